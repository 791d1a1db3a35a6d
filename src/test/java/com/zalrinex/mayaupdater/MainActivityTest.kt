package com.zalrinex.mayaupdater

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.zalrinex.mayaupdater.data.ServerIP
import com.zalrinex.mayaupdater.data.local.UpdatesLocalSource
import com.zalrinex.mayaupdater.data.remote.UpdatesRemoteSource
import com.zalrinex.mayaupdater.di.ServiceModule
import com.zalrinex.mayaupdater.repository.UpdatesRepoImpl
import com.zalrinex.mayaupdater.ui.viewmodels.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// A tall screen, so that the version-install section is on it
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class MainActivityTest {
    @get:Rule
    val server = UpdateServerRule()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val model get() = ViewModelProvider(compose.activity)[MainViewModel::class.java]

    private fun press(text: String) {
        compose.onNodeWithText(text).performClick()
        waitWhileBusy()
    }

    private fun waitWhileBusy() {
        compose.waitUntil(10_000) { model.versionsState.value.run { !isCheckingUpdates && !isInstallingUpdates } }
        compose.waitForIdle()
    }

    // The dialog opens when the screen sees the download running, so the archive is held back
    // until the dialog is up, as a download over a network would take a while.
    private fun pressInstallUpdates() {
        server.holdRequests = true
        compose.onNodeWithText("Обновляться").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Закрыть").fetchSemanticsNodes().isNotEmpty() }
        server.releaseRequests()
        waitWhileBusy()
    }

    private fun shows(text: String) = compose.onNodeWithText(text, substring = true).assertExists()

    // A repository built anew, as after a restart of the app
    private fun restartedRepository() = compose.activity.application.let {
        UpdatesRepoImpl(it, UpdatesLocalSource(it), UpdatesRemoteSource(ServiceModule.provideHttpClient()))
    }

    @Test
    fun startShowsMainScreen() {
        listOf("V36.2", "Обновления: Не активен", "Текущая: 0 | Актуальная: 0", "Проверка от: никогда", "Обновление от: никогда")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Обновляться").assertIsNotEnabled()
    }

    @Test
    fun checkVersionsShowsServerAnswerAndKeepsItsTime() {
        server.archive(3, "app-3.apk" to "a")
        server.start()
        press("Проверить версии")
        shows("Актуальная: 3")
        shows("Обновления: Ответ получен")
        compose.onNodeWithText("Обновляться").assertIsEnabled()
        assertEquals(model.versionsState.value.lastUpdatesCheck, restartedRepository().versionsState.value.lastUpdatesCheck)
        assertNotEquals(0L, model.versionsState.value.lastUpdatesCheck)
    }

    @Test
    fun checkVersionsWithNoServerShowsErrorAndEveryServerFailed() {
        press("Проверить версии")
        shows("Обновления: Ошибка")
        assertEquals(ServerIP.entries.map { it to false }, model.versionsState.value.connections)
        ServerIP.entries.forEach { shows(it.ip) }
    }

    @Test
    fun installUpdatesInstallsEveryApkManagerLastAndDialogStaysUntilDismissed() {
        server.archive(3, "manager-3.apk" to "m", "app-3.apk" to "a", "updater-0.apk" to "u")
        server.start()
        press("Проверить версии")
        pressInstallUpdates()
        assertEquals(listOf("app-3.apk" to true, "manager-3.apk" to true), model.updatesInstallationState.value.installedPackages)
        shows("manager-3.apk: установлен")
        shows("Загрузка: 100%")
        shows("Обновления: Успешно установлено")
        shows("Текущая: 3 | Актуальная: 3")
        assertEquals(3, restartedRepository().versionsState.value.currentVersion)
        compose.onNodeWithText("Закрыть").performClick()
        compose.onNodeWithText("manager-3.apk", substring = true).assertDoesNotExist()
    }

    @Test
    fun installUpdatesReportsBrokenApkThenArchiveWithoutApks() {
        server.archive(3, "app-3.apk" to "")
        server.start()
        press("Проверить версии")
        pressInstallUpdates()
        shows("Обновления: Ошибка при установке")
        shows("app-3.apk: ошибка")
        shows("Текущая: 0")
        server.archive(4, "notes.txt" to "no packages here")
        press("Проверить версии")
        pressInstallUpdates()
        assertTrue(model.updatesInstallationState.value.nothingToInstallError)
        shows("нет пакетов для установки")
        shows("Текущая: 0")
    }

    @Test
    fun installVersionInstallsOlderTypedVersionWithItsUpdaterAndIgnoresEmptyField() {
        server.archive(2, "updater-2.apk" to "u", "app-2.apk" to "a")
        server.archive(3, "app-3.apk" to "a")
        server.start()
        press("Проверить версии")
        press("Обновляться")
        shows("Текущая: 3")
        press("Установить")
        assertEquals(3, model.updatesInstallationState.value.version)
        compose.onNode(hasSetTextAction()).performTextInput("2")
        press("Установить")
        assertEquals(listOf("app-2.apk" to true, "updater-2.apk" to true), model.updatesInstallationState.value.installedPackages)
        shows("Текущая: 2")
    }

    @Test
    fun autoUpdatesCheckboxIsStoredAndBlocksVersionInstall() {
        compose.onNode(isToggleable()).performClick().assertIsOn()
        assertTrue(restartedRepository().isUsingAutoUpdates.value)
        compose.onNode(hasSetTextAction()).performTextInput("2")
        press("Установить")
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertNull(model.updatesInstallationState.value.version)
    }
}
