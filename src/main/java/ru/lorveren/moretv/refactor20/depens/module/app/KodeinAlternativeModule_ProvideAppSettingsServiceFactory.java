/*
 * Supplies AppSettingsService by passing the Application from contextProvider to
 * KodeinAlternativeModule.provideAppSettingsService. get resolves the Application each time and
 * routes through the static provideAppSettingsService, so whether callers share one service
 * depends on the binding's scoping rather than on this class.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService;

public final class KodeinAlternativeModule_ProvideAppSettingsServiceFactory implements Factory<AppSettingsService> {
  public final KodeinAlternativeModule module;

  public final Provider<Application> contextProvider;

  public KodeinAlternativeModule_ProvideAppSettingsServiceFactory(KodeinAlternativeModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettingsService get() {
    return provideAppSettingsService(module, contextProvider.get());
  }

  public static KodeinAlternativeModule_ProvideAppSettingsServiceFactory create(
      KodeinAlternativeModule module, Provider<Application> contextProvider) {
    return new KodeinAlternativeModule_ProvideAppSettingsServiceFactory(module, contextProvider);
  }

  public static AppSettingsService provideAppSettingsService(KodeinAlternativeModule instance,
      Application context) {
    // Null from the module method is rejected with a NullPointerException before the service
    // reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettingsService(context));
  }
}
