/*
 * Builds a ProjectsRepository from an AuthService and a PurchaseService resolved through
 * providers, handing both to KodeinRepositoryModule.provideProjectsRepository. The factory only
 * stores references at construction. The lookup and the module call happen on each get, and the
 * static helper enforces a non-null result.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.common.services.authService.AuthService;
import ru.lorveren.moretv.purchase_api.PurchaseService;
import ru.lorveren.moretv.common.services.repos.ProjectsRepository;

public final class KodeinRepositoryModule_ProvideProjectsRepositoryFactory
    implements Factory<ProjectsRepository> {
  public final KodeinRepositoryModule module;

  public final Provider<AuthService> authServiceProvider;

  public final Provider<PurchaseService> purchaseServiceProvider;

  public KodeinRepositoryModule_ProvideProjectsRepositoryFactory(
      KodeinRepositoryModule module, Provider<AuthService> authServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
  }

  @Override
  public ProjectsRepository get() {
    // The auth service is requested before the purchase service; if the first provider throws, the
    // second is never asked.
    return provideProjectsRepository(module, authServiceProvider.get(), purchaseServiceProvider.get());
  }

  public static KodeinRepositoryModule_ProvideProjectsRepositoryFactory create(
      KodeinRepositoryModule module, Provider<AuthService> authServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider) {
    return new KodeinRepositoryModule_ProvideProjectsRepositoryFactory(module, authServiceProvider, purchaseServiceProvider);
  }

  public static ProjectsRepository provideProjectsRepository(KodeinRepositoryModule module,
      AuthService authService, PurchaseService purchaseService) {
    // checkNotNullFromProvides converts a null module result into a NullPointerException instead
    // of letting it reach the caller.
    return Preconditions.checkNotNullFromProvides(module.provideProjectsRepository(authService, purchaseService));
  }
}
