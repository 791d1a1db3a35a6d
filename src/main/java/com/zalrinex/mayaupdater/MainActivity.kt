package com.zalrinex.mayaupdater

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.zalrinex.common.shell.ShellExecutor
import com.zalrinex.common.utils.ServiceActions
import com.zalrinex.mayaupdater.util.ShellCommands
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchForegroundService()
        enableEdgeToEdge()
        setContent {
            UpdaterApp()
        }
    }

    private fun launchForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ShellExecutor.runCommand(ShellCommands.getPostNotificationsCmd(this))
        }
        ShellExecutor.runCommand(ShellCommands.getServiceLaunchCmd(this, ServiceActions.START_BY_ACTIVITY))
    }
}
