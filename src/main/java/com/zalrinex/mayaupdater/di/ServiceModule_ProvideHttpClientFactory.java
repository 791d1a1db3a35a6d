/*
 * Supplies the HttpClient from ServiceModule.provideHttpClient. The factory holds no state, so
 * create returns one shared instance, and each get calls the module method again.
 */
package com.zalrinex.mayaupdater.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

public final class ServiceModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  @Override
  public HttpClient get() {
    return provideHttpClient();
  }

  public static ServiceModule_ProvideHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpClient provideHttpClient() {
    // A null from the module method is rejected with an exception here rather than passed into the
    // graph.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideHttpClient());
  }

  /**
   * The shared instance is created only when create first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final ServiceModule_ProvideHttpClientFactory INSTANCE = new ServiceModule_ProvideHttpClientFactory();
  }
}
