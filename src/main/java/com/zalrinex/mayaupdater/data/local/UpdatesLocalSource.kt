/*
 * Keeps the updater's on-device state. The installed version, the check and install timestamps and
 * the auto-update flag live in private shared preferences, while update APKs are unpacked from a
 * tar archive in an app-private directory. initialSetup seeds a VersionsState from those
 * preferences. installApplications waits for the archive at the path getTempArchiveFile gives,
 * extracts it, and installs each APK through pm via ShellExecutor, but it hands an updater APK
 * back in InstallResults instead of installing it. The version stored by setLastUpdatesInstall is
 * what isUpdaterInstallNeeded compares against.
 */
package com.zalrinex.mayaupdater.data.local

import android.content.Context
import android.text.TextUtils
import com.zalrinex.common.shell.ShellExecutor
import com.zalrinex.mayaupdater.data.VersionsState
import com.zalrinex.mayaupdater.data.local.entities.InstallResults
import com.zalrinex.mayaupdater.util.NoApksToInstallException
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay

@Singleton
class UpdatesLocalSource @Inject constructor(@ApplicationContext private val app: Context) {
    companion object {
        const val UPDATES_PREFS = "updates_prefs"
        private const val LAST_UPDATES_CHECK = "last_updates_check"
        private const val LAST_UPDATES_INSTALL = "last_updates_install"
        private const val CURRENT_VERSION_PREF = "current_version_pref"
        private const val IS_AUTO_UPDATE = "is_auto_update"
        private const val CURRENT_VERSION_DEFAULT = 0
        private const val UPDATES_DIR_NAME = "updates"
        private const val UPDATES_ARCHIVE_NAME = "updates.tar"
    }

    /**
     * Lazy, so the preferences file is opened on first use rather than when the singleton is
     * built.
     */
    private val prefs by lazy {
        app.getSharedPreferences(UPDATES_PREFS, Context.MODE_PRIVATE)
    }

    fun initialSetup(state: VersionsState): VersionsState {
        val currentVersion =
            prefs.getInt(CURRENT_VERSION_PREF, CURRENT_VERSION_DEFAULT)
        // latestVersion starts equal to currentVersion, so no update looks pending until
        // latestVersion is changed elsewhere.
        return state.copy(
            currentVersion = currentVersion,
            latestVersion = currentVersion,
            lastUpdatesCheck = prefs.getLong(LAST_UPDATES_CHECK, 0),
            lastUpdatesInstall = prefs.getLong(LAST_UPDATES_INSTALL, 0)
        )
    }

    /**
     * mkdir creates only this one level, which is enough because it sits directly under filesDir;
     * its result is not checked.
     */
    private fun getUpdatesDir(): File {
        val file = File("${app.filesDir.absolutePath}/$UPDATES_DIR_NAME")
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    /**
     * With the default clear=true, any earlier archive is deleted so the caller starts on a fresh
     * path; installApplications passes false to keep the archive already written.
     */
    fun getTempArchiveFile(clear: Boolean = true): File {
        return File("${getUpdatesDir().absolutePath}/$UPDATES_ARCHIVE_NAME")
            .apply {
                if (exists() && clear)
                    delete()

            }
    }

    suspend fun installApplications(
        isVersionInstall: Boolean = false,
        onPackageInstalled: (success: Boolean, packageName: String) -> Unit,
    ): InstallResults {
        val updatesArchive = getTempArchiveFile(false)
        val updatesDir = getUpdatesDir()

        // Wait until the archive has been written
        while (!updatesArchive.exists())
            // Polls every 100 ms with no time limit, so the call stays suspended until the file
            // appears or the coroutine is cancelled.
            delay(100)

        // APKs left from an earlier run are removed first, so only files from this archive are
        // installed.
        updatesDir.listFiles()?.forEach { if (it.extension == "apk") it.delete() }
        ShellExecutor.runCommand("tar -xf ${updatesArchive.absolutePath} -C ${updatesDir.absolutePath}")
        // The archive is deleted after extraction, so a later call waits again until a new archive
        // is written.
        updatesArchive.delete()

        val files = updatesDir.listFiles()?.filter { it.extension == "apk" } ?: listOf()
        if (files.isEmpty())
            throw NoApksToInstallException()
        var installSuccess = true
        var updaterPackage: File? = null
        // Packages whose names start with "manager" are installed last
        for (apk in files
            .sortedBy { it.name.startsWith("manager") }) {
            // An updater APK is deferred, not installed. If there are several, the last one seen
            // wins, and one that is not needed resets the value to null.
            if (apk.name.startsWith("updater")) updaterPackage =
                if (isVersionInstall || isUpdaterInstallNeeded(apk.name)) apk else null
            else {
                val success = installPackage(apk).also {
                    onPackageInstalled(it, apk.name)
                }
                // The first failed install stops the loop, skipping the remaining packages and
                // reporting overall failure.
                if (!success) {
                    installSuccess = false
                    break
                }
            }
        }
        return InstallResults(installSuccess, updaterPackage)
    }

    /**
     * Takes the text after the last dash, up to the first dot, as a version. For example,
     * "updater-42.apk" gives "42", so 42 is compared with a stored version of 41 and the result is
     * true. A name like "updater.apk" gives "updater", which is not all digits, so the result is
     * false.
     */
    private fun isUpdaterInstallNeeded(updaterApkName: String) =
        updaterApkName.substringAfterLast("-")
            .substringBefore(".")
            .takeIf { TextUtils.isDigitsOnly(it) }
            ?.toInt()
            ?.let { updaterApkVersion ->
                prefs.getInt(CURRENT_VERSION_PREF, CURRENT_VERSION_DEFAULT) < updaterApkVersion
            } ?: false

    /**
     * pm flags: -i sets this app as installer, -t allows test packages, -r replaces an existing
     * install, -d allows a downgrade; the result is the command's success flag.
     */
    fun installPackage(apk: File) =
        ShellExecutor.runCommand("pm install -i ${app.packageName} -t -r -d ${apk.absolutePath}").isSuccess


    fun setLastUpdatesCheck(timestamp: Long) =
        prefs.edit().putLong(LAST_UPDATES_CHECK, timestamp).apply()

    /**
     * The version and the timestamp are written in a single edit; apply commits asynchronously.
     */
    fun setLastUpdatesInstall(currentVersion: Int, timestamp: Long) =
        prefs
            .edit()
            .putInt(CURRENT_VERSION_PREF, currentVersion)
            .putLong(LAST_UPDATES_INSTALL, timestamp)
            .apply()

    fun setIsToAutoUpdate(isToAutoUpdate: Boolean) =
        prefs.edit().putBoolean(IS_AUTO_UPDATE, isToAutoUpdate).apply()

    /**
     * Reads false until setIsToAutoUpdate has stored a value.
     */
    fun getIsToAutoUpdate() = prefs.getBoolean(IS_AUTO_UPDATE, false)
}
