/*
 * Builds UpdatesRepoImpl objects for Dagger. The factory keeps one Provider for each constructor
 * argument. On each get call it asks every provider for a value and passes the three values to the
 * constructor. The static create method wraps three providers into a factory. newInstance lets
 * callers that already hold the values skip the providers.
 */
package com.zalrinex.mayaupdater.repository;

import android.content.Context;

import com.zalrinex.mayaupdater.data.local.UpdatesLocalSource;
import com.zalrinex.mayaupdater.data.remote.UpdatesRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatesRepoImpl_Factory implements Factory<UpdatesRepoImpl> {
  private final Provider<Context> appProvider;

  private final Provider<UpdatesLocalSource> localSourceProvider;

  private final Provider<UpdatesRemoteSource> remoteSourceProvider;

  public UpdatesRepoImpl_Factory(Provider<Context> appProvider,
      Provider<UpdatesLocalSource> localSourceProvider,
      Provider<UpdatesRemoteSource> remoteSourceProvider) {
    this.appProvider = appProvider;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public UpdatesRepoImpl get() {
    // The providers are read in the same order as the constructor parameters (app context, local
    // source, remote source), so each value lands in its matching slot.
    return newInstance(appProvider.get(), localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static UpdatesRepoImpl_Factory create(Provider<Context> appProvider,
      Provider<UpdatesLocalSource> localSourceProvider,
      Provider<UpdatesRemoteSource> remoteSourceProvider) {
    return new UpdatesRepoImpl_Factory(appProvider, localSourceProvider, remoteSourceProvider);
  }

  public static UpdatesRepoImpl newInstance(Context app, UpdatesLocalSource localSource,
      UpdatesRemoteSource remoteSource) {
    return new UpdatesRepoImpl(app, localSource, remoteSource);
  }
}
