/*
 * Builds the UserApiInterface by passing an OkHttpClient and a ConfigRepository to
 * NetworkModule.provideFiltersRetrofitClient. Instances are built through the public constructor,
 * and each get() resolves both providers and calls the module anew.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.lorveren.moretv.core.api.UserApiInterface;
import ru.lorveren.moretv.data.repository.ConfigRepository;

public final class NetworkModule_ProvideFiltersRetrofitClientFactory implements Factory<UserApiInterface> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public NetworkModule_ProvideFiltersRetrofitClientFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public UserApiInterface get() {
    // The client is resolved before the config repository because arguments are evaluated left to
    // right.
    return provideFiltersRetrofitClient(module, clientProvider.get(), configRepositoryProvider.get());
  }

  public static UserApiInterface provideFiltersRetrofitClient(NetworkModule instance,
      OkHttpClient client, ConfigRepository configRepository) {
    // A null from the module is turned into a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFiltersRetrofitClient(client, configRepository));
  }
}
