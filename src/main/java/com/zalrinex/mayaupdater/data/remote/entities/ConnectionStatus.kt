/*
 * Pairs a server IP with the current state of its connection.
 */
package com.zalrinex.mayaupdater.data.remote.entities

import com.zalrinex.mayaupdater.data.ServerIP

data class ConnectionStatus(
    val ip: ServerIP,
    val status: IpStatus
)
