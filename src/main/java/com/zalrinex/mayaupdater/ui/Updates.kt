/*
 * Renders parts of an updater screen as stateless composables that read a VersionsState and pass
 * user actions back through callbacks. The connection block colors the update status and each
 * connection's address, then shows the address being connected to, if any. The versions block
 * shows the current and latest versions and the last check and install times. The buttons and
 * checkbox keep no state, so nothing changes on screen until the caller updates VersionsState or
 * the flag it passes in.
 */
package com.zalrinex.mayaupdater.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrinex.common.utils.TimeStampToString.toDateTime
import com.zalrinex.mayaupdater.data.UpdatesStatus
import com.zalrinex.mayaupdater.data.VersionsState
import com.zalrinex.uielements.elements.ButtonStrict
import com.zalrinex.uielements.elements.Spacer8

@Composable
fun ShowConnectionStatus(versionsState: VersionsState) {

    Column(
        modifier = Modifier.heightIn(min = 100.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "V36.2")
        with(versionsState) {

            val statusDesc = updatesStatus.desc
            // The when is used as a value, so it must cover every UpdatesStatus; a new status
            // needs a color branch here or the code won't compile.
            val statusColor = when (updatesStatus) {
                UpdatesStatus.SERVER_NO_REQUESTS -> Color.Blue
                UpdatesStatus.SERVER_RESPONSE_ERROR -> Color.Red
                UpdatesStatus.SERVER_RESPONSE_OK -> Color.Green
                UpdatesStatus.INSTALL_SUCCESS -> Color.Green
                UpdatesStatus.INSTALL_ERROR -> Color.Red
            }
            Text(text = "Обновления: $statusDesc", color = statusColor)

            // Each entry is split into its config and online flag: green means online and red
            // means offline, with an 8dp gap before each address.
            connections.forEach { (config, isOnline) ->
                Spacer8()
                Text(text = config.ip, color = if (isOnline) Color.Green else Color.Red)
            }
            Spacer8()

            // While no connection attempt is running this is null and the line is left out.
            currentlyConnecting?.let { config ->
                Text(text = "Подключаем: ${config.ip}", color = Color.Blue)
            }

        }
    }
}

@Composable
fun ShowAppVersionsState(versionsState: VersionsState) {

    Text(
        text = "Версии приложений:",
        style = MaterialTheme.typography.titleMedium
    )
    Spacer(Modifier.height(8.dp))
    Text(text = "Текущая: ${versionsState.currentVersion} | Актуальная: ${versionsState.latestVersion}")
    Spacer(Modifier.height(8.dp))
    // A timestamp of 0 means the event never happened and shows the "never" label; any other value
    // is formatted with toDateTime.
    val lastCheck =
        if (versionsState.lastUpdatesCheck == 0L) "никогда"
        else versionsState.lastUpdatesCheck.toDateTime()
    val lastInstall =
        if (versionsState.lastUpdatesInstall == 0L) "никогда"
        else versionsState.lastUpdatesInstall.toDateTime()
    Row { Text(text = "Проверка от: $lastCheck") }
    Spacer(Modifier.height(8.dp))
    Row { Text(text = "Обновление от: $lastInstall") }
}

@Composable
fun ShowUpdatesManualOptions(
    versionsState: VersionsState,
    onCheckVersions: () -> Unit,
    onInstallUpdates: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Both buttons take weight 1f, so they split the row width evenly around the 16dp spacer.
        ButtonStrict(
            modifier = Modifier.weight(1f),
            enabled = !versionsState.isCheckingUpdates,
            onClick = onCheckVersions,
            content = { Text("Проверить версии") }
        )
        Spacer(modifier = Modifier.width(16.dp))
        ButtonStrict(
            modifier = Modifier.weight(1f),
            enabled = !(versionsState.isInstallingUpdates || versionsState.currentVersion >= versionsState.latestVersion),
            onClick = onInstallUpdates,
            content = { Text("Обновляться") }
        )
    }
}

@Composable
fun ShowAutoUpdatesOption(isUsingAutoUpdates: Boolean, onValueChanged: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = "Автообновления")
        // The checkbox only reflects isUsingAutoUpdates; a tap calls onValueChanged, and the box
        // flips only once the caller passes the new value back.
        Checkbox(
            checked = isUsingAutoUpdates,
            onCheckedChange = onValueChanged
        )
    }
}
