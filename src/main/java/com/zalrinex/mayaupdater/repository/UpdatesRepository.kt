package com.zalrinex.mayaupdater.repository

import com.zalrinex.mayaupdater.data.VersionsState
import com.zalrinex.mayaupdater.domain.UpdatesState
import kotlinx.coroutines.flow.StateFlow

/**
 * The update state that the screen and UpdateService share, and the jobs that change it.
 */
interface UpdatesRepository {
    val versionsState: StateFlow<VersionsState>
    val updatesInstallationState: StateFlow<UpdatesState>
    val isUsingAutoUpdates: StateFlow<Boolean>

    suspend fun checkForUpdates()

    /** Installs the latest version that the last check found. */
    suspend fun installUpdates()

    /** Installs the given version, the updater APK included. */
    suspend fun installVersion(version: Int)

    fun toggleAutoUpdates()
}
