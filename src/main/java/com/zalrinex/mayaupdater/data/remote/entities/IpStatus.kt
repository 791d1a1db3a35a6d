/*
 * Lists the three states a server connection check can report.
 */
package com.zalrinex.mayaupdater.data.remote.entities

enum class IpStatus {
    CONNECTING,
    SUCCESS,
    FAIL
}
