/*
 * Known server host:port pairs, each turned into a plain-HTTP base URL.
 */
package com.zalrinex.mayaupdater.data

enum class ServerIP(val ip: String) {
    EXTERNAL("203.0.113.10:55558"),
    LOCAL("192.168.88.140:8080"),
    VPN("10.0.0.0:8080"),
    ;

    fun toBaseUrl() = "http://$ip"
}
