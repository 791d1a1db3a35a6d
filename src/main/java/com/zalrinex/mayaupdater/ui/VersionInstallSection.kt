package com.zalrinex.mayaupdater.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zalrinex.uielements.elements.ButtonStrict
import com.zalrinex.uielements.elements.Spacer8

/**
 * Installs the version the user types. A field that holds no number installs nothing.
 */
@Composable
fun VersionInstallSection(versionInstallCallback: (Int) -> Unit) {
    var version by remember { mutableStateOf("") }

    Text(text = "Установка версии", style = MaterialTheme.typography.titleMedium)
    Spacer8()
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            modifier = Modifier.weight(1f),
            value = version,
            onValueChange = { version = it },
            label = { Text("Номер версии") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
        Spacer(modifier = Modifier.width(16.dp))
        ButtonStrict(
            onClick = { version.trim().toIntOrNull()?.let(versionInstallCallback) },
            content = { Text("Установить") }
        )
    }
}
