/*
 * Builds the main updater screen: it gets MainViewModel from Hilt, collects its version,
 * installation and auto-update flows as lifecycle-aware state, and lays them out in one centered
 * column. Buttons and the toggle call back into the view model, whose flows then drive
 * recomposition. A local flag, set when a download starts and cleared on dismissal, decides
 * whether the updates dialog is shown.
 */
package com.zalrinex.mayaupdater

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalrinex.mayaupdater.ui.DrawUpdatesDialog
import com.zalrinex.mayaupdater.ui.ShowAppVersionsState
import com.zalrinex.mayaupdater.ui.ShowAutoUpdatesOption
import com.zalrinex.mayaupdater.ui.ShowConnectionStatus
import com.zalrinex.mayaupdater.ui.ShowUpdatesManualOptions
import com.zalrinex.mayaupdater.ui.VersionInstallSection
import com.zalrinex.mayaupdater.ui.theme.MayaAccessibilityTheme
import com.zalrinex.mayaupdater.ui.viewmodels.MainViewModel
import com.zalrinex.uielements.elements.Spacer16
import com.zalrinex.uielements.elements.Spacer8

internal object ComposableSingletonsMainActivityKt {
    /**
     * The dialog flag is kept with remember, so it survives recomposition but is lost if the
     * composition is recreated, for example after a configuration change.
     */
    internal val mainScreen: @Composable () -> Unit = {
        val context = LocalContext.current
        val model = hiltViewModel<MainViewModel>()
        val versionsState by model.versionsState.collectAsStateWithLifecycle()
        val updatesState by model.updatesInstallationState.collectAsStateWithLifecycle()
        val isUsingAutoUpdates by model.isUsingAutoUpdates.collectAsStateWithLifecycle()
        val showUpdatesDialog = remember { mutableStateOf(false) }

        MayaAccessibilityTheme {
            // Keying the effect on this value reruns it only when isDownloading changes: false to
            // true sets the flag, while true to false reruns it without clearing the flag, so the
            // dialog stays until dismissed.
            val isDownloading = updatesState.isDownloading
            // Open the updates dialog as soon as a download starts
            LaunchedEffect(isDownloading) {
                if (updatesState.isDownloading) {
                    showUpdatesDialog.value = true
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(50.dp))

                ShowConnectionStatus(versionsState = versionsState)
                Spacer16()
                HorizontalDivider()
                Spacer16()
                ShowAppVersionsState(versionsState = versionsState)
                Spacer8()
                // Method references hand the view model's functions straight to the buttons, with
                // no extra logic here.
                ShowUpdatesManualOptions(
                    versionsState = versionsState,
                    onCheckVersions = model::checkForUpdates,
                    onInstallUpdates = model::installUpdates
                )
                Spacer8()
                // The toggle only asks the model to flip the setting; the switch shows whatever
                // isUsingAutoUpdates emits next.
                ShowAutoUpdatesOption(
                    isUsingAutoUpdates = isUsingAutoUpdates,
                    onValueChanged = { model.onAutoUpdatesOptionToggle() }
                )
                Spacer16()
                VersionInstallSection(versionInstallCallback = versionInstallCallback(context = context, model = model, isUsingAutoUpdates = isUsingAutoUpdates))
            }
        }

        if (showUpdatesDialog.value) {
            // Dismissing clears only the local flag; during the same download the effect key is
            // unchanged, so the dialog reopens only after isDownloading goes false and then true
            // again.
            DrawUpdatesDialog(
                state = updatesState,
                onDismissRequest = { showUpdatesDialog.value = false }
            )
        }
    }
}
