package com.zalrinex.mayaupdater.repository

import android.content.Context
import android.util.Log
import com.zalrinex.common.log.LogTags
import com.zalrinex.mayaupdater.data.UpdatesStatus
import com.zalrinex.mayaupdater.data.VersionsState
import com.zalrinex.mayaupdater.data.local.UpdatesLocalSource
import com.zalrinex.mayaupdater.data.remote.UpdatesRemoteSource
import com.zalrinex.mayaupdater.data.remote.entities.IpStatus
import com.zalrinex.mayaupdater.domain.UpdatesState
import com.zalrinex.mayaupdater.util.NoApksToInstallException
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

@Singleton
class UpdatesRepoImpl @Inject constructor(
    @ApplicationContext app: Context,
    private val localSource: UpdatesLocalSource,
    private val remoteSource: UpdatesRemoteSource,
) : UpdatesRepository {
    private val _versionsState = MutableStateFlow(localSource.initialSetup(VersionsState()))
    override val versionsState = _versionsState.asStateFlow()

    private val _updatesInstallationState = MutableStateFlow(UpdatesState())
    override val updatesInstallationState = _updatesInstallationState.asStateFlow()

    private val _isUsingAutoUpdates = MutableStateFlow(localSource.getIsToAutoUpdate())
    override val isUsingAutoUpdates = _isUsingAutoUpdates.asStateFlow()

    // The archive URL from the last server answer
    private var updatesUrl: String? = null

    // The busy flags are set before the work leaves the caller's thread, so the buttons are
    // disabled at once.
    override suspend fun checkForUpdates() {
        _versionsState.update { it.copy(isCheckingUpdates = true, connections = emptyList()) }
        withContext(Dispatchers.IO) { checkServers() }
    }

    private suspend fun checkServers() {
        val response = remoteSource.getAvailableVersion { (ip, status) ->
            _versionsState.update {
                if (status == IpStatus.CONNECTING) it.copy(currentlyConnecting = ip)
                else it.copy(currentlyConnecting = null, connections = it.connections + (ip to (status == IpStatus.SUCCESS)))
            }
        }
        updatesUrl = response?.url
        val now = System.currentTimeMillis()
        localSource.setLastUpdatesCheck(now)
        _versionsState.update {
            it.copy(
                isCheckingUpdates = false,
                latestVersion = response?.name?.toIntOrNull() ?: it.latestVersion,
                updatesStatus = if (response != null) UpdatesStatus.SERVER_RESPONSE_OK else UpdatesStatus.SERVER_RESPONSE_ERROR,
                lastUpdatesCheck = now,
            )
        }
    }

    override suspend fun installUpdates() = install(updatesUrl, null, versionsState.value.latestVersion)

    override suspend fun installVersion(version: Int) = install(null, version, version)

    private suspend fun install(url: String?, version: Int?, newVersion: Int) {
        _versionsState.update { it.copy(isInstallingUpdates = true) }
        _updatesInstallationState.value =
            UpdatesState(isDownloading = true, startTime = System.currentTimeMillis(), version = newVersion)
        withContext(Dispatchers.IO) { downloadAndInstall(url, version, newVersion) }
    }

    private suspend fun downloadAndInstall(url: String?, version: Int?, newVersion: Int) {
        val onPackageInstalled = { success: Boolean, packageName: String ->
            _updatesInstallationState.update { it.copy(installedPackages = it.installedPackages + (packageName to success)) }
        }
        var status = UpdatesStatus.INSTALL_ERROR
        try {
            remoteSource.downloadUpdates(url, version, localSource.getTempArchiveFile()) { progress ->
                _updatesInstallationState.update { it.copy(finished = progress) }
            }
            _updatesInstallationState.update { it.copy(isDownloading = false, isInstalling = true) }
            val results = localSource.installApplications(isVersionInstall = version != null, onPackageInstalled)
            if (results.isSuccess) {
                val now = System.currentTimeMillis()
                localSource.setLastUpdatesInstall(newVersion, now)
                _versionsState.update { it.copy(currentVersion = newVersion, lastUpdatesInstall = now) }
                status = UpdatesStatus.INSTALL_SUCCESS
                // The updater replaces this app, so it goes last of all
                results.updaterApk?.let { onPackageInstalled(localSource.installPackage(it), it.name) }
            }
        } catch (e: NoApksToInstallException) {
            _updatesInstallationState.update { it.copy(nothingToInstallError = true) }
        } catch (e: Exception) {
            Log.e(LogTags.ERROR_TAG, "Updates install failed", e)
        } finally {
            _updatesInstallationState.update { it.copy(isDownloading = false, isInstalling = false) }
            _versionsState.update { it.copy(isInstallingUpdates = false, updatesStatus = status) }
        }
    }

    override fun toggleAutoUpdates() {
        val isToAutoUpdate = !_isUsingAutoUpdates.value
        localSource.setIsToAutoUpdate(isToAutoUpdate)
        _isUsingAutoUpdates.value = isToAutoUpdate
    }
}
