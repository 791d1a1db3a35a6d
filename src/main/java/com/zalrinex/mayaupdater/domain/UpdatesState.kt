/*
 * Immutable snapshot of download and install progress; the defaults describe an idle state, an
 * empty package list and no version.
 */
package com.zalrinex.mayaupdater.domain

data class UpdatesState(
    val isDownloading: Boolean = false,
    val startTime: Long = 0,
    val finished: Int = 0,
    val installedPackages: List<Pair<String, Boolean>> = listOf(),
    val isInstalling: Boolean = false,
    val nothingToInstallError: Boolean = false,
    val version: Int? = null
)
