/*
 * Supplies GoogleStorePurchaseService from
 * KodeinAlternativeModule.provideGooglePlayPurchaseService, feeding it the Application and an
 * AnalyticService. The factory keeps both providers with the module. get resolves them in that
 * order and delegates to the static method, which throws if the module returns null. Since the
 * AnalyticService comes from a provider, this binding cannot be built unless that provider can
 * produce a value.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.analytics_api.AnalyticService;
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService;

/**
 * Bound as GoogleStorePurchaseService, the type that the PurchaseService binding consumes. The Google
 * Play part of the name appears only in the module method.
 */
public final class KodeinAlternativeModule_ProvideGooglePlayPurchaseServiceFactory implements Factory<GoogleStorePurchaseService> {
  public final KodeinAlternativeModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AnalyticService> analyticServiceProvider;

  public KodeinAlternativeModule_ProvideGooglePlayPurchaseServiceFactory(
      KodeinAlternativeModule module, Provider<Application> applicationProvider,
      Provider<AnalyticService> analyticServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.analyticServiceProvider = analyticServiceProvider;
  }

  @Override
  public GoogleStorePurchaseService get() {
    // Application is resolved before AnalyticService, so a failure in the application provider
    // means the analytics provider is never asked.
    return provideGooglePlayPurchaseService(module, applicationProvider.get(), analyticServiceProvider.get());
  }

  public static KodeinAlternativeModule_ProvideGooglePlayPurchaseServiceFactory create(
      KodeinAlternativeModule module, Provider<Application> applicationProvider,
      Provider<AnalyticService> analyticServiceProvider) {
    return new KodeinAlternativeModule_ProvideGooglePlayPurchaseServiceFactory(module, applicationProvider, analyticServiceProvider);
  }

  public static GoogleStorePurchaseService provideGooglePlayPurchaseService(KodeinAlternativeModule instance,
      Application application, AnalyticService analyticService) {
    // The module method's result is checked for null, which turns a null into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGooglePlayPurchaseService(application, analyticService));
  }
}
