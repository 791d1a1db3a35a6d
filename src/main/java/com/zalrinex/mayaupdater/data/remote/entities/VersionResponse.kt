/*
 * Serializable name and URL pair, decodable with kotlinx.serialization.
 */
package com.zalrinex.mayaupdater.data.remote.entities

import kotlinx.serialization.Serializable

@Serializable
data class VersionResponse(
    val name: String,
    val url: String
)
