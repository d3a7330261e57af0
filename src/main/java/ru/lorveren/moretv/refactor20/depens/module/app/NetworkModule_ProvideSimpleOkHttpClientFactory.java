/*
 * Produces an OkHttpClient from NetworkModule.provideSimpleOkHttpClient using a ConfigRepository,
 * a StormWallService and the Application, with no AuthRepository involved. create() and the
 * constructor only store the module and the providers. The work happens in get(), which resolves
 * the three providers on every call and hands them to the static provideSimpleOkHttpClient.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.lorveren.moretv.common.services.stormwall.StormWallService;
import ru.lorveren.moretv.data.repository.ConfigRepository;

public final class NetworkModule_ProvideSimpleOkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<StormWallService> stormWallServiceProvider;

  public final Provider<Application> contextProvider;

  public NetworkModule_ProvideSimpleOkHttpClientFactory(NetworkModule module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StormWallService> stormWallServiceProvider, Provider<Application> contextProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
    this.stormWallServiceProvider = stormWallServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolution order follows the argument list: config, then the StormWall service, then the
    // Application.
    return provideSimpleOkHttpClient(module, configRepositoryProvider.get(), stormWallServiceProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideSimpleOkHttpClientFactory create(NetworkModule module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StormWallService> stormWallServiceProvider, Provider<Application> contextProvider) {
    return new NetworkModule_ProvideSimpleOkHttpClientFactory(module, configRepositoryProvider, stormWallServiceProvider, contextProvider);
  }

  /**
   * Because this method is static, it can be called directly with dependencies already in hand,
   * bypassing the providers. It still throws NullPointerException when the module returns null.
   */
  public static OkHttpClient provideSimpleOkHttpClient(NetworkModule instance,
      ConfigRepository configRepository, StormWallService stormWallService, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleOkHttpClient(configRepository, stormWallService, context));
  }
}
