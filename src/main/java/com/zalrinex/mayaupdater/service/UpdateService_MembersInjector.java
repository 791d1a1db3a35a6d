/*
 * Fills the updatesRepository field of an UpdateService that already exists. injectMembers asks
 * the stored provider for a repository and hands it to the static setter, which assigns the field
 * directly.
 */
package com.zalrinex.mayaupdater.service;

import com.zalrinex.mayaupdater.repository.UpdatesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateService_MembersInjector implements MembersInjector<UpdateService> {
  private final Provider<UpdatesRepository> updatesRepositoryProvider;

  public UpdateService_MembersInjector(Provider<UpdatesRepository> updatesRepositoryProvider) {
    this.updatesRepositoryProvider = updatesRepositoryProvider;
  }

  public static MembersInjector<UpdateService> create(
      Provider<UpdatesRepository> updatesRepositoryProvider) {
    return new UpdateService_MembersInjector(updatesRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateService instance) {
    injectUpdatesRepository(instance, updatesRepositoryProvider.get());
  }

  public static void injectUpdatesRepository(UpdateService instance,
      UpdatesRepository updatesRepository) {
    // Assigning the field directly means it cannot be private and must be visible from this
    // package. It stays unset until injectMembers or this method runs.
    instance.updatesRepository = updatesRepository;
  }
}
