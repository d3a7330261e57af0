/*
 * Builds a FilteredProjectsApiInterface from an OkHttpClient and a ConfigRepository via
 * FilteredProjectsModule.provideFilteredProjectsRetrofitClient. The result has the type of the api
 * input that the filtered-projects repository factory in this package takes. Each get() resolves
 * both providers and calls the module again.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.lorveren.moretv.data.repository.ConfigRepository;

public final class FilteredProjectsModule_ProvideFilteredProjectsRetrofitClientFactory implements Factory<FilteredProjectsApiInterface> {
  public final FilteredProjectsModule module;

  /**
   * Which OkHttpClient arrives here depends on how this provider is wired; this class accepts any
   * client.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public FilteredProjectsModule_ProvideFilteredProjectsRetrofitClientFactory(
      FilteredProjectsModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public FilteredProjectsApiInterface get() {
    // The client is resolved before the config repository, and a failure in either one stops the
    // module call.
    return provideFilteredProjectsRetrofitClient(module, okHttpClientProvider.get(), configRepositoryProvider.get());
  }

  public static FilteredProjectsModule_ProvideFilteredProjectsRetrofitClientFactory create(
      FilteredProjectsModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new FilteredProjectsModule_ProvideFilteredProjectsRetrofitClientFactory(module, okHttpClientProvider, configRepositoryProvider);
  }

  public static FilteredProjectsApiInterface provideFilteredProjectsRetrofitClient(
      FilteredProjectsModule instance, OkHttpClient okHttpClient,
      ConfigRepository configRepository) {
    // A null API from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFilteredProjectsRetrofitClient(okHttpClient, configRepository));
  }
}
