package com.zalrinex.mayaupdater.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {
    /**
     * When this JVM property holds a host:port, every request goes there over plain HTTP instead of
     * to the addresses the code names. Tests and the host set it; on a device it is never set.
     */
    private const val SERVER_OVERRIDE_PROPERTY = "mayaupdater.server"

    @Provides
    @Singleton
    fun provideHttpClient(): HttpClient = HttpClient(OkHttp) {
        install(ContentNegotiation) { json() }
        install(HttpTimeout)
        System.getProperty(SERVER_OVERRIDE_PROPERTY)?.let { server ->
            val host = server.substringBefore(":")
            val port = server.substringAfter(":").toInt()
            install(createClientPlugin("ServerOverride") {
                onRequest { request, _ ->
                    request.url.protocol = URLProtocol.HTTP
                    request.url.host = host
                    request.url.port = port
                }
            })
        }
    }
}
