/*
 * Dagger factory that obtains an AuthApiInterface from AuthModule.provideAuthRetrofitClient,
 * supplying an OkHttpClient and a ConfigRepository resolved from providers. get resolves both
 * providers and calls the module method on every call. The static create and
 * provideAuthRetrofitClient let generated code either build the factory or call the module
 * directly.
 */
package ru.lorveren.moretv.authorization.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.lorveren.moretv.authorization.data.remote.AuthApiInterface;
import ru.lorveren.moretv.data.repository.ConfigRepository;

public final class AuthModule_ProvideAuthRetrofitClientFactory implements Factory<AuthApiInterface> {
  public final AuthModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public AuthModule_ProvideAuthRetrofitClientFactory(AuthModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public AuthApiInterface get() {
    // Each call resolves both providers again. Any caching comes from the providers or a scoping
    // wrapper, not from this class.
    return provideAuthRetrofitClient(module, okHttpClientProvider.get(), configRepositoryProvider.get());
  }

  public static AuthModule_ProvideAuthRetrofitClientFactory create(AuthModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new AuthModule_ProvideAuthRetrofitClientFactory(module, okHttpClientProvider, configRepositoryProvider);
  }

  public static AuthApiInterface provideAuthRetrofitClient(AuthModule instance,
      OkHttpClient okHttpClient, ConfigRepository configRepository) {
    // A null from the module method becomes a NullPointerException here instead of being handed to
    // classes that depend on the API.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRetrofitClient(okHttpClient, configRepository));
  }
}
