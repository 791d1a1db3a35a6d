package com.zalrinex.mayaupdater.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zalrinex.mayaupdater.domain.UpdatesState
import com.zalrinex.uielements.elements.Spacer8

@Composable
fun DrawUpdatesDialog(state: UpdatesState, onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onDismissRequest) { Text("Закрыть") } },
        title = { Text("Обновление до версии ${state.version ?: "?"}") },
        text = {
            Column {
                Text("Загрузка: ${state.finished}%")
                if (state.isInstalling) Text("Установка…")
                state.installedPackages.forEach { (packageName, isSuccess) ->
                    Spacer8()
                    Text(
                        text = "$packageName: ${if (isSuccess) "установлен" else "ошибка"}",
                        color = if (isSuccess) Color.Green else Color.Red
                    )
                }
                if (state.nothingToInstallError) {
                    Spacer8()
                    Text("Ошибка: в архиве нет пакетов для установки", color = Color.Red)
                }
            }
        }
    )
}
