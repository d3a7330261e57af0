/*
 * Builds a SeasonsTracksRepository from a TracksRepository, an AuthService, a PurchaseService and
 * a PreferencesStorageRepository. All four are resolved from providers at get time and passed to
 * KodeinRepositoryModule.provideSeasonsTracksRepository. The constructor and create store only
 * references, so none of the four dependencies exists until get is called. get delegates to the
 * static helper, which rejects a null module result; nothing is cached, so each call repeats the
 * work.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.common.services.authService.AuthService;
import ru.lorveren.moretv.purchase_api.PurchaseService;
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository;
import ru.lorveren.moretv.common.services.repos.TracksRepository;
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository;

public final class KodeinRepositoryModule_ProvideSeasonsTracksRepositoryFactory
    implements Factory<SeasonsTracksRepository> {
  public final KodeinRepositoryModule module;

  /**
   * Held as a Provider rather than an instance, so the tracks repository is obtained on each get
   * call, and whether it is shared depends on the supplying provider.
   */
  public final Provider<TracksRepository> tracksRepositoryProvider;

  public final Provider<AuthService> authServiceProvider;

  public final Provider<PurchaseService> purchaseServiceProvider;

  public final Provider<PreferencesStorageRepository> preferencesRepositoryProvider;

  public KodeinRepositoryModule_ProvideSeasonsTracksRepositoryFactory(
      KodeinRepositoryModule module, Provider<TracksRepository> tracksRepositoryProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<PreferencesStorageRepository> preferencesRepositoryProvider) {
    this.module = module;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.authServiceProvider = authServiceProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public SeasonsTracksRepository get() {
    // Arguments are evaluated left to right: tracks, auth, purchase, preferences. An exception
    // from an earlier provider means the later ones are not queried and the module method does not
    // run.
    return provideSeasonsTracksRepository(module, tracksRepositoryProvider.get(), authServiceProvider.get(), purchaseServiceProvider.get(), preferencesRepositoryProvider.get());
  }

  public static KodeinRepositoryModule_ProvideSeasonsTracksRepositoryFactory create(
      KodeinRepositoryModule module, Provider<TracksRepository> tracksRepositoryProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<PreferencesStorageRepository> preferencesRepositoryProvider) {
    return new KodeinRepositoryModule_ProvideSeasonsTracksRepositoryFactory(module, tracksRepositoryProvider, authServiceProvider, purchaseServiceProvider, preferencesRepositoryProvider);
  }

  public static SeasonsTracksRepository provideSeasonsTracksRepository(
      KodeinRepositoryModule module, TracksRepository tracksRepository, AuthService authService,
      PurchaseService purchaseService, PreferencesStorageRepository preferencesRepository) {
    // Throws NullPointerException when the module returns null, so a repository returned from here
    // is never null.
    return Preconditions.checkNotNullFromProvides(module.provideSeasonsTracksRepository(tracksRepository, authService, purchaseService, preferencesRepository));
  }
}
