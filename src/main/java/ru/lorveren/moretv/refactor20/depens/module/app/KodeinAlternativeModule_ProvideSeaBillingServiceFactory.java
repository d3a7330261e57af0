/*
 * Supplies SeaBillingService by passing the Application from contextProvider to
 * KodeinAlternativeModule.provideSeaBillingService. get resolves the Application each time and
 * delegates to the static provideSeaBillingService, the single place in this class where the
 * module method is invoked.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.purchase_api.SeaBillingService;

public final class KodeinAlternativeModule_ProvideSeaBillingServiceFactory implements Factory<SeaBillingService> {
  public final KodeinAlternativeModule module;

  public final Provider<Application> contextProvider;

  public KodeinAlternativeModule_ProvideSeaBillingServiceFactory(KodeinAlternativeModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SeaBillingService get() {
    // Each call runs the module method again; this class keeps no instance between calls.
    return provideSeaBillingService(module, contextProvider.get());
  }

  public static KodeinAlternativeModule_ProvideSeaBillingServiceFactory create(
      KodeinAlternativeModule module, Provider<Application> contextProvider) {
    return new KodeinAlternativeModule_ProvideSeaBillingServiceFactory(module, contextProvider);
  }

  public static SeaBillingService provideSeaBillingService(KodeinAlternativeModule instance,
      Application context) {
    // Null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSeaBillingService(context));
  }
}
