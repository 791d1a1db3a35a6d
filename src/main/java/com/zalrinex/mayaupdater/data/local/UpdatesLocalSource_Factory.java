/*
 * Builds UpdatesLocalSource objects: get resolves a Context from the stored provider on each call
 * and passes it to newInstance, so every call constructs a new object.
 */
package com.zalrinex.mayaupdater.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatesLocalSource_Factory implements Factory<UpdatesLocalSource> {
  private final Provider<Context> appProvider;

  public UpdatesLocalSource_Factory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public UpdatesLocalSource get() {
    return newInstance(appProvider.get());
  }

  public static UpdatesLocalSource_Factory create(Provider<Context> appProvider) {
    return new UpdatesLocalSource_Factory(appProvider);
  }

  /**
   * Static path that can be used with a Context already in hand, without any provider.
   */
  public static UpdatesLocalSource newInstance(Context app) {
    return new UpdatesLocalSource(app);
  }
}
