/*
 * Dagger factory for GetFilters. get combines a FiltersRepository and a ParseReleaseYears from
 * their providers through MobileSearchModule.provideGetFiltersUseCase. Its dependencies match
 * those of the GetFilteredProjectsCount factory, so the same providers can feed both use cases.
 */
package ru.lorveren.moretv.mobilesearch.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.mobilesearch.data.FiltersRepository;
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetFilters;
import ru.lorveren.moretv.mobilesearch.domain.use_case.ParseReleaseYears;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MobileSearchModule_ProvideGetFiltersUseCaseFactory implements Factory<GetFilters> {
  public final MobileSearchModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<ParseReleaseYears> parseReleaseYearsProvider;

  public MobileSearchModule_ProvideGetFiltersUseCaseFactory(MobileSearchModule module,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<ParseReleaseYears> parseReleaseYearsProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.parseReleaseYearsProvider = parseReleaseYearsProvider;
  }

  @Override
  public GetFilters get() {
    // Each call asks both providers again and calls the module again; nothing is kept between
    // calls.
    return provideGetFiltersUseCase(module, filtersRepositoryProvider.get(), parseReleaseYearsProvider.get());
  }

  public static MobileSearchModule_ProvideGetFiltersUseCaseFactory create(MobileSearchModule module,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<ParseReleaseYears> parseReleaseYearsProvider) {
    // create only stores the module and the providers; nothing is fetched until get.
    return new MobileSearchModule_ProvideGetFiltersUseCaseFactory(module, filtersRepositoryProvider, parseReleaseYearsProvider);
  }

  public static GetFilters provideGetFiltersUseCase(MobileSearchModule instance,
      FiltersRepository filtersRepository, ParseReleaseYears parseReleaseYears) {
    // NullPointerException is thrown if the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetFiltersUseCase(filtersRepository, parseReleaseYears));
  }
}
