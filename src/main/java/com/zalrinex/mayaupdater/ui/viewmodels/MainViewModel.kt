package com.zalrinex.mayaupdater.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrinex.mayaupdater.repository.UpdatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val updatesRepository: UpdatesRepository
) : ViewModel() {
    val versionsState = updatesRepository.versionsState
    val updatesInstallationState = updatesRepository.updatesInstallationState
    val isUsingAutoUpdates = updatesRepository.isUsingAutoUpdates

    fun checkForUpdates() {
        viewModelScope.launch { updatesRepository.checkForUpdates() }
    }

    fun installUpdates() {
        viewModelScope.launch { updatesRepository.installUpdates() }
    }

    fun installVersion(version: Int) {
        viewModelScope.launch { updatesRepository.installVersion(version) }
    }

    fun onAutoUpdatesOptionToggle() = updatesRepository.toggleAutoUpdates()
}
