/*
 * Produces a CurrentTrackRepository by resolving a ProgressService from its provider and passing
 * it to KodeinRepositoryModule.provideCurrentTrackRepository. get does no caching, so each call
 * builds through the module again, and the static helper turns a null result into a
 * NullPointerException.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.common.modules.player.progress.ProgressService;
import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository;

public final class KodeinRepositoryModule_ProvideCurrentTrackRepositoryFactory
    implements Factory<CurrentTrackRepository> {
  public final KodeinRepositoryModule module;

  public final Provider<ProgressService> progressServiceProvider;

  public KodeinRepositoryModule_ProvideCurrentTrackRepositoryFactory(
      KodeinRepositoryModule module, Provider<ProgressService> progressServiceProvider) {
    this.module = module;
    this.progressServiceProvider = progressServiceProvider;
  }

  @Override
  public CurrentTrackRepository get() {
    // The provider is queried on every get call, so whether the ProgressService is shared or fresh
    // depends on that provider, not on this class.
    return provideCurrentTrackRepository(module, progressServiceProvider.get());
  }

  public static KodeinRepositoryModule_ProvideCurrentTrackRepositoryFactory create(
      KodeinRepositoryModule module, Provider<ProgressService> progressServiceProvider) {
    return new KodeinRepositoryModule_ProvideCurrentTrackRepositoryFactory(module, progressServiceProvider);
  }

  public static CurrentTrackRepository provideCurrentTrackRepository(
      KodeinRepositoryModule module, ProgressService progressService) {
    return Preconditions.checkNotNullFromProvides(module.provideCurrentTrackRepository(progressService));
  }
}
