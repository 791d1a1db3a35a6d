/*
 * Starts the app's foreground service through shell commands, then shows the Compose UI. On
 * Android 13 and newer it first runs the notification-permission command, and only then the
 * service launch command. versionInstallCallback turns a typed version number into one of two
 * things: a long toast telling the user to turn off auto-updates, or a call to the view model to
 * install that version.
 */
package com.zalrinex.mayaupdater

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import com.zalrinex.common.shell.ShellExecutor
import com.zalrinex.common.utils.ServiceActions
import com.zalrinex.mayaupdater.ui.viewmodels.MainViewModel
import com.zalrinex.mayaupdater.util.ShellCommands
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The service is launched before the UI is set, and it runs on every onCreate, so
        // recreating the activity runs the launch commands again.
        launchForegroundService()
        enableEdgeToEdge()
        setContent {
            UpdaterApp()
        }
    }

    private fun launchForegroundService() {
        // The notification command runs only from API 33 (TIRAMISU), the release that added the
        // post-notifications runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ShellExecutor.runCommand(ShellCommands.getPostNotificationsCmd(this))
        }
        ShellExecutor.runCommand(ShellCommands.getServiceLaunchCmd(this, ServiceActions.START_BY_ACTIVITY))
    }
}

@Composable
fun UpdaterApp() = ComposableSingletonsMainActivityKt.mainScreen()

/**
 * Installs the typed version unless auto-updates are on: the service would soon replace it.
 */
fun versionInstallCallback(context: Context, model: MainViewModel, isUsingAutoUpdates: Boolean): (Int) -> Unit =
    { version ->
        if (isUsingAutoUpdates)
            Toast.makeText(context, "Отключите автообновления, чтобы установить версию $version", Toast.LENGTH_LONG).show()
        else model.installVersion(version)
    }
