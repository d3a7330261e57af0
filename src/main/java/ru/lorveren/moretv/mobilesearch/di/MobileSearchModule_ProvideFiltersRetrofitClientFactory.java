/*
 * Dagger factory for FiltersApiInterface. get fetches an OkHttpClient and a ConfigRepository from
 * their providers and passes both to MobileSearchModule.provideFiltersRetrofitClient, which
 * decides how they are combined.
 */
package ru.lorveren.moretv.mobilesearch.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.lorveren.moretv.data.repository.ConfigRepository;
import ru.lorveren.moretv.mobilesearch.data.remote.FiltersApiInterface;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MobileSearchModule_ProvideFiltersRetrofitClientFactory implements Factory<FiltersApiInterface> {
  public final MobileSearchModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public MobileSearchModule_ProvideFiltersRetrofitClientFactory(MobileSearchModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public FiltersApiInterface get() {
    // The providers are read left to right on every call, the HTTP client before the
    // configuration, and the result is not cached here.
    return provideFiltersRetrofitClient(module, okHttpClientProvider.get(), configRepositoryProvider.get());
  }

  public static MobileSearchModule_ProvideFiltersRetrofitClientFactory create(
      MobileSearchModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // create only stores the module and the providers; nothing is fetched until get.
    return new MobileSearchModule_ProvideFiltersRetrofitClientFactory(module, okHttpClientProvider, configRepositoryProvider);
  }

  public static FiltersApiInterface provideFiltersRetrofitClient(MobileSearchModule instance,
      OkHttpClient okHttpClient, ConfigRepository configRepository) {
    // Throws NullPointerException if the module returns null for the API interface.
    return Preconditions.checkNotNullFromProvides(instance.provideFiltersRetrofitClient(okHttpClient, configRepository));
  }
}
