/*
 * Supplies a TracksRepository to Dagger by resolving an AuthService and a PurchaseService from
 * their providers and passing them to KodeinRepositoryModule.provideTracksRepository. The module
 * and both providers are fixed at construction. Each get() call resolves the dependencies again
 * and asks the module again, and the result is not kept here.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.common.services.authService.AuthService;
import ru.lorveren.moretv.purchase_api.PurchaseService;
import ru.lorveren.moretv.common.services.repos.TracksRepository;

public final class KodeinRepositoryModule_ProvideTracksRepositoryFactory implements Factory<TracksRepository> {
  public final KodeinRepositoryModule module;

  public final Provider<AuthService> authServiceProvider;

  public final Provider<PurchaseService> purchaseServiceProvider;

  public KodeinRepositoryModule_ProvideTracksRepositoryFactory(KodeinRepositoryModule module,
      Provider<AuthService> authServiceProvider, Provider<PurchaseService> purchaseServiceProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
  }

  @Override
  public TracksRepository get() {
    // Java evaluates the arguments left to right, so the auth provider is resolved before the
    // purchase provider. If either provider throws, the call stops before the module runs.
    return provideTracksRepository(module, authServiceProvider.get(), purchaseServiceProvider.get());
  }

  public static KodeinRepositoryModule_ProvideTracksRepositoryFactory create(
      KodeinRepositoryModule module, Provider<AuthService> authServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider) {
    return new KodeinRepositoryModule_ProvideTracksRepositoryFactory(module, authServiceProvider, purchaseServiceProvider);
  }

  public static TracksRepository provideTracksRepository(KodeinRepositoryModule instance,
      AuthService authService, PurchaseService purchaseService) {
    // A null from the module becomes a NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideTracksRepository(authService, purchaseService));
  }
}
