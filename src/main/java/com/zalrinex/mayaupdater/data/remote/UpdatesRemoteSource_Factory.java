/*
 * Builds UpdatesRemoteSource objects: get asks the stored provider for an HttpClient on each call
 * and hands it to newInstance, so each call constructs a fresh source around whatever client the
 * provider returns.
 */
package com.zalrinex.mayaupdater.data.remote;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class UpdatesRemoteSource_Factory implements Factory<UpdatesRemoteSource> {
  private final Provider<HttpClient> clientProvider;

  public UpdatesRemoteSource_Factory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UpdatesRemoteSource get() {
    return newInstance(clientProvider.get());
  }

  public static UpdatesRemoteSource_Factory create(Provider<HttpClient> clientProvider) {
    return new UpdatesRemoteSource_Factory(clientProvider);
  }

  public static UpdatesRemoteSource newInstance(HttpClient client) {
    return new UpdatesRemoteSource(client);
  }
}
