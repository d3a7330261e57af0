/*
 * Supplies a FavouritesRepository by fetching an AnalyticService from its provider at get time and
 * delegating to KodeinRepositoryModule.provideFavouritesRepository. The constructor and create
 * only store references; the construction work happens in get, and each call repeats it.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.analytics_api.AnalyticService;
import ru.lorveren.moretv.common.services.favouritesservice.FavouritesRepository;

public final class KodeinRepositoryModule_ProvideFavouritesRepositoryFactory
    implements Factory<FavouritesRepository> {
  public final KodeinRepositoryModule module;

  public final Provider<AnalyticService> analyticServiceProvider;

  public KodeinRepositoryModule_ProvideFavouritesRepositoryFactory(
      KodeinRepositoryModule module, Provider<AnalyticService> analyticServiceProvider) {
    this.module = module;
    this.analyticServiceProvider = analyticServiceProvider;
  }

  @Override
  public FavouritesRepository get() {
    return provideFavouritesRepository(module, analyticServiceProvider.get());
  }

  public static KodeinRepositoryModule_ProvideFavouritesRepositoryFactory create(
      KodeinRepositoryModule module, Provider<AnalyticService> analyticServiceProvider) {
    return new KodeinRepositoryModule_ProvideFavouritesRepositoryFactory(module, analyticServiceProvider);
  }

  public static FavouritesRepository provideFavouritesRepository(KodeinRepositoryModule module,
      AnalyticService analyticService) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get or of this helper receive either a non-null repository or an exception.
    return Preconditions.checkNotNullFromProvides(module.provideFavouritesRepository(analyticService));
  }
}
