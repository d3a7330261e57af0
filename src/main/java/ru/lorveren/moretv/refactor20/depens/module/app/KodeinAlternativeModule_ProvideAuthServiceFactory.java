/*
 * Supplies AuthService by resolving an AppSettingsService and passing it to
 * KodeinAlternativeModule.provideAuthService. Unlike the Application-based factories, its only
 * input is another service binding, so building an AuthService first requires that
 * AppSettingsService provider to succeed.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.common.services.authService.AuthService;
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService;

public final class KodeinAlternativeModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  public final KodeinAlternativeModule module;

  public final Provider<AppSettingsService> appSettingsServiceProvider;

  public KodeinAlternativeModule_ProvideAuthServiceFactory(KodeinAlternativeModule module,
      Provider<AppSettingsService> appSettingsServiceProvider) {
    this.module = module;
    this.appSettingsServiceProvider = appSettingsServiceProvider;
  }

  @Override
  public AuthService get() {
    // appSettingsServiceProvider is resolved on each call before the module method runs; if it
    // throws, no AuthService is built.
    return provideAuthService(module, appSettingsServiceProvider.get());
  }

  public static KodeinAlternativeModule_ProvideAuthServiceFactory create(
      KodeinAlternativeModule module, Provider<AppSettingsService> appSettingsServiceProvider) {
    return new KodeinAlternativeModule_ProvideAuthServiceFactory(module, appSettingsServiceProvider);
  }

  public static AuthService provideAuthService(KodeinAlternativeModule instance,
      AppSettingsService appSettingsService) {
    // A null AuthService from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService(appSettingsService));
  }
}
