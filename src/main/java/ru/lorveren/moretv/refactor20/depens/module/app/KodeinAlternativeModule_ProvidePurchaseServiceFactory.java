/*
 * Builds the PurchaseService binding by resolving every stored provider and passing the results,
 * with the module, to KodeinAlternativeModule.providePurchaseService. The constructor or the
 * static create stores one provider per input. get resolves them and delegates to the static
 * providePurchaseService, which rejects a null result. Building a PurchaseService therefore
 * depends on every one of these providers succeeding.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.purchase_api.PurchaseService;
import ru.lorveren.moretv.purchase_api.SeaBillingService;
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService;
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository;
import ru.lorveren.moretv.user_api.UserService;

/**
 * PurchaseService combines five dependencies. SeaBillingService and GoogleStorePurchaseService each come
 * from their own provider, with their own Application lookup.
 */
public final class KodeinAlternativeModule_ProvidePurchaseServiceFactory implements Factory<PurchaseService> {
  public final KodeinAlternativeModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<SeaBillingService> seaBillingServiceProvider;

  /**
   * The field name drops the Google part of the type; it holds the provider for the
   * GoogleStorePurchaseService argument of providePurchaseService.
   */
  public final Provider<GoogleStorePurchaseService> storePurchaseServiceProvider;

  public final Provider<UserService> userServiceProvider;

  /**
   * Named preferencesRepositoryProvider but typed for PreferencesStorageRepository; it feeds the
   * last argument of the module method.
   */
  public final Provider<PreferencesStorageRepository> preferencesRepositoryProvider;

  public KodeinAlternativeModule_ProvidePurchaseServiceFactory(KodeinAlternativeModule module,
      Provider<Application> applicationProvider,
      Provider<SeaBillingService> seaBillingServiceProvider,
      Provider<GoogleStorePurchaseService> storePurchaseServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<PreferencesStorageRepository> preferencesRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.seaBillingServiceProvider = seaBillingServiceProvider;
    this.storePurchaseServiceProvider = storePurchaseServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public PurchaseService get() {
    // Providers are asked strictly left to right: Application, SeaBillingService,
    // GoogleStorePurchaseService, UserService, then PreferencesStorageRepository. An exception
    // from any of them stops the call before the later ones are resolved and before the module
    // method runs.
    return providePurchaseService(module, applicationProvider.get(), seaBillingServiceProvider.get(), storePurchaseServiceProvider.get(), userServiceProvider.get(), preferencesRepositoryProvider.get());
  }

  public static KodeinAlternativeModule_ProvidePurchaseServiceFactory create(
      KodeinAlternativeModule module, Provider<Application> applicationProvider,
      Provider<SeaBillingService> seaBillingServiceProvider,
      Provider<GoogleStorePurchaseService> storePurchaseServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<PreferencesStorageRepository> preferencesRepositoryProvider) {
    return new KodeinAlternativeModule_ProvidePurchaseServiceFactory(module, applicationProvider, seaBillingServiceProvider, storePurchaseServiceProvider, userServiceProvider, preferencesRepositoryProvider);
  }

  public static PurchaseService providePurchaseService(KodeinAlternativeModule instance,
      Application application, SeaBillingService seaBillingService,
      GoogleStorePurchaseService storePurchaseService, UserService userService,
      PreferencesStorageRepository preferencesRepository) {
    // Arguments reach the module method in the same order as the parameters, and a null
    // PurchaseService result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseService(application, seaBillingService, storePurchaseService, userService, preferencesRepository));
  }
}
