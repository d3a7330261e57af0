/*
 * Dagger factory for FiltersRepository. MobileSearchModule.provideFiltersRepository builds it from
 * a FiltersApiInterface that is fetched through apiProvider each time get runs.
 */
package ru.lorveren.moretv.mobilesearch.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.mobilesearch.data.FiltersRepository;
import ru.lorveren.moretv.mobilesearch.data.remote.FiltersApiInterface;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MobileSearchModule_ProvideFiltersRepositoryFactory implements Factory<FiltersRepository> {
  public final MobileSearchModule module;

  public final Provider<FiltersApiInterface> apiProvider;

  public MobileSearchModule_ProvideFiltersRepositoryFactory(MobileSearchModule module,
      Provider<FiltersApiInterface> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FiltersRepository get() {
    // Each get makes a new module call; nothing is cached in this class.
    return provideFiltersRepository(module, apiProvider.get());
  }

  public static MobileSearchModule_ProvideFiltersRepositoryFactory create(MobileSearchModule module,
      Provider<FiltersApiInterface> apiProvider) {
    return new MobileSearchModule_ProvideFiltersRepositoryFactory(module, apiProvider);
  }

  public static FiltersRepository provideFiltersRepository(MobileSearchModule instance,
      FiltersApiInterface api) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // dependency.
    return Preconditions.checkNotNullFromProvides(instance.provideFiltersRepository(api));
  }
}
