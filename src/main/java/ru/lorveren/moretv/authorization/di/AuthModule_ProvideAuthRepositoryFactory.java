/*
 * Dagger factory that builds an AuthRepository by resolving an auth API, app settings and a config
 * repository from their providers and passing them to AuthModule.provideAuthRepository. Each get
 * call queries every provider and calls the module method again, so whether instances are shared
 * depends on those providers and on any wrapper around this factory. A null returned by the module
 * method fails at once instead of reaching dependents.
 */
package ru.lorveren.moretv.authorization.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.authorization.data.AuthRepository;
import ru.lorveren.moretv.authorization.data.remote.AuthApiInterface;
import ru.lorveren.moretv.data.datasource.local.AppSettings;
import ru.lorveren.moretv.data.repository.ConfigRepository;

public final class AuthModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  public final AuthModule module;

  public final Provider<AuthApiInterface> authApiProvider;

  public final Provider<AppSettings> appSettingsProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public AuthModule_ProvideAuthRepositoryFactory(AuthModule module,
      Provider<AuthApiInterface> authApiProvider, Provider<AppSettings> appSettingsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Providers are resolved in argument order (API, settings, config), each time get is called.
   */
  @Override
  public AuthRepository get() {
    return provideAuthRepository(module, authApiProvider.get(), appSettingsProvider.get(), configRepositoryProvider.get());
  }

  public static AuthModule_ProvideAuthRepositoryFactory create(AuthModule module,
      Provider<AuthApiInterface> authApiProvider, Provider<AppSettings> appSettingsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new AuthModule_ProvideAuthRepositoryFactory(module, authApiProvider, appSettingsProvider, configRepositoryProvider);
  }

  /**
   * Static, so generated code can call the module method with already resolved arguments without
   * creating a factory; get delegates here.
   */
  public static AuthRepository provideAuthRepository(AuthModule instance,
      AuthApiInterface authApi, AppSettings appSettings, ConfigRepository configRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(authApi, appSettings, configRepository));
  }
}
