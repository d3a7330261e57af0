/*
 * Produces an OkHttpClient from NetworkModule.provideOkHttpClientWithAuthenticator, feeding it an
 * AuthRepository, a ConfigRepository, a StormWallService and the Application. The module and the
 * four providers are stored by the constructor or by create(). Every get() resolves all four and
 * then calls the module, so nothing is cached here. Compared with the simple-client factory beside
 * it, the only extra input is the AuthRepository.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.lorveren.moretv.authorization.data.AuthRepository;
import ru.lorveren.moretv.common.services.stormwall.StormWallService;
import ru.lorveren.moretv.data.repository.ConfigRepository;

public final class NetworkModule_ProvideOkHttpClientWithAuthenticatorFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<StormWallService> stormWallServiceProvider;

  /**
   * Supplies the Application instance that the module receives as its context argument.
   */
  public final Provider<Application> contextProvider;

  public NetworkModule_ProvideOkHttpClientWithAuthenticatorFactory(NetworkModule module,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StormWallService> stormWallServiceProvider, Provider<Application> contextProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.stormWallServiceProvider = stormWallServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved in argument order: auth, config, StormWall, then Application. An
    // exception from any of them stops the call before the module is reached.
    return provideOkHttpClientWithAuthenticator(module, authRepositoryProvider.get(), configRepositoryProvider.get(), stormWallServiceProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientWithAuthenticatorFactory create(
      NetworkModule module, Provider<AuthRepository> authRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StormWallService> stormWallServiceProvider, Provider<Application> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientWithAuthenticatorFactory(module, authRepositoryProvider, configRepositoryProvider, stormWallServiceProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttpClientWithAuthenticator(NetworkModule instance,
      AuthRepository authRepository, ConfigRepository configRepository,
      StormWallService stormWallService, Application context) {
    // A null client from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientWithAuthenticator(authRepository, configRepository, stormWallService, context));
  }
}
