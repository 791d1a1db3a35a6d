/*
 * Tells Hilt to supply UpdatesRepoImpl wherever UpdatesRepository is injected, across the whole
 * app.
 */
package com.zalrinex.mayaupdater.di

import com.zalrinex.mayaupdater.repository.UpdatesRepoImpl
import com.zalrinex.mayaupdater.repository.UpdatesRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class BinderModule {

    /**
     * UpdatesRepoImpl must itself be injectable for this binding to resolve.
     */
    @Binds
    abstract fun bindsUpdatesRepo(repository: UpdatesRepoImpl): UpdatesRepository
}
