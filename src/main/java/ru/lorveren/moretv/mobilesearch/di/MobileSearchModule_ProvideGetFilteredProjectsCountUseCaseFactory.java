/*
 * Dagger factory for GetFilteredProjectsCount, built by MobileSearchModule from a
 * FiltersRepository and a ParseReleaseYears. It needs the same two dependencies as the GetFilters
 * factory. FiltersRepository is the type that MobileSearchModule_ProvideFiltersRepositoryFactory
 * produces.
 */
package ru.lorveren.moretv.mobilesearch.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.mobilesearch.data.FiltersRepository;
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetFilteredProjectsCount;
import ru.lorveren.moretv.mobilesearch.domain.use_case.ParseReleaseYears;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MobileSearchModule_ProvideGetFilteredProjectsCountUseCaseFactory implements Factory<GetFilteredProjectsCount> {
  public final MobileSearchModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<ParseReleaseYears> parseReleaseYearsProvider;

  public MobileSearchModule_ProvideGetFilteredProjectsCountUseCaseFactory(
      MobileSearchModule module, Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<ParseReleaseYears> parseReleaseYearsProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.parseReleaseYearsProvider = parseReleaseYearsProvider;
  }

  @Override
  public GetFilteredProjectsCount get() {
    // The repository is read before the year parser, each from its provider on every call, and no
    // result is cached.
    return provideGetFilteredProjectsCountUseCase(module, filtersRepositoryProvider.get(), parseReleaseYearsProvider.get());
  }

  public static MobileSearchModule_ProvideGetFilteredProjectsCountUseCaseFactory create(
      MobileSearchModule module, Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<ParseReleaseYears> parseReleaseYearsProvider) {
    // create only stores the module and the providers; both stay unread until get.
    return new MobileSearchModule_ProvideGetFilteredProjectsCountUseCaseFactory(module, filtersRepositoryProvider, parseReleaseYearsProvider);
  }

  public static GetFilteredProjectsCount provideGetFilteredProjectsCountUseCase(
      MobileSearchModule instance, FiltersRepository filtersRepository,
      ParseReleaseYears parseReleaseYears) {
    // A null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetFilteredProjectsCountUseCase(filtersRepository, parseReleaseYears));
  }
}
