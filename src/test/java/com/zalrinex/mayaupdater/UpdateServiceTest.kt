package com.zalrinex.mayaupdater

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zalrinex.common.utils.ServiceActions
import com.zalrinex.mayaupdater.data.VersionsState
import com.zalrinex.mayaupdater.data.local.UpdatesLocalSource
import com.zalrinex.mayaupdater.service.UpdateService
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateServiceTest {
    @get:Rule
    val server = UpdateServerRule()

    private fun startService(isUsingAutoUpdates: Boolean): UpdateService {
        UpdatesLocalSource(ApplicationProvider.getApplicationContext()).setIsToAutoUpdate(isUsingAutoUpdates)
        server.archive(5, "app-5.apk" to "a")
        server.start()
        return Robolectric.buildService(UpdateService::class.java, Intent(ServiceActions.START_BY_ACTIVITY.name))
            .create().startCommand(0, 1).get()
    }

    @Test
    fun withAutoUpdatesOnInstallsNewerVersionInForeground() {
        val service = startService(isUsingAutoUpdates = true)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        val deadline = System.currentTimeMillis() + 10_000
        while (service.updatesRepository.versionsState.value.currentVersion != 5 && System.currentTimeMillis() < deadline)
            Thread.sleep(50)
        assertEquals(5, service.updatesRepository.versionsState.value.currentVersion)
        // The downloaded archive's file is closed by the time it is installed
        val archive = UpdatesLocalSource(service).getTempArchiveFile(false).let { File(it.parentFile!!.canonicalFile, it.name).path }
        assertTrue(File("/proc/self/fd").listFiles()!!.none {
            runCatching { Files.readSymbolicLink(it.toPath()).toString() }.getOrDefault("").startsWith(archive)
        })
    }

    @Test
    fun withAutoUpdatesOffInstallsNothingAndStopEndsService() {
        val service = startService(isUsingAutoUpdates = false)
        Thread.sleep(500)
        assertEquals(VersionsState(), service.updatesRepository.versionsState.value)
        service.onStartCommand(Intent(ServiceActions.STOP.name), 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
