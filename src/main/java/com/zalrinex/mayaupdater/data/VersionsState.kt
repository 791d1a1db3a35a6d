/*
 * Immutable snapshot of update state: versions, busy flags, last status, per-server connection
 * results and timestamps, all defaulting to zero, empty or idle.
 */
package com.zalrinex.mayaupdater.data

data class VersionsState(
    val currentVersion: Int = 0,
    val latestVersion: Int = 0,
    val isCheckingUpdates: Boolean = false,
    val isInstallingUpdates: Boolean = false,
    val updatesStatus: UpdatesStatus = UpdatesStatus.SERVER_NO_REQUESTS,
    val connections: List<Pair<ServerIP, Boolean>> = emptyList(),
    val currentlyConnecting: ServerIP? = null,
    val lastUpdatesCheck: Long = 0,
    val lastUpdatesInstall: Long = 0,
)
