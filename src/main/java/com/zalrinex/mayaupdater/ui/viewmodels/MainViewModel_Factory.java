/*
 * Creates MainViewModel for Dagger. On each get call it takes an UpdatesRepository from the stored
 * provider and passes it to the constructor. create wraps a provider in a new factory. newInstance
 * builds the view model from a repository the caller already has.
 */
package com.zalrinex.mayaupdater.ui.viewmodels;

import com.zalrinex.mayaupdater.repository.UpdatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<UpdatesRepository> updatesRepositoryProvider;

  public MainViewModel_Factory(Provider<UpdatesRepository> updatesRepositoryProvider) {
    this.updatesRepositoryProvider = updatesRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(updatesRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<UpdatesRepository> updatesRepositoryProvider) {
    return new MainViewModel_Factory(updatesRepositoryProvider);
  }

  public static MainViewModel newInstance(UpdatesRepository updatesRepository) {
    return new MainViewModel(updatesRepository);
  }
}
