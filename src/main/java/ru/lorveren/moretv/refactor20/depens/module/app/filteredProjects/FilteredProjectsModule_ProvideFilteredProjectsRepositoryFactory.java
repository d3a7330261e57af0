/*
 * Assembles a FilteredProjectsRepository from three inputs: the FilteredProjectsApiInterface, a
 * FiltersHolder and the ParseReleaseYears use case. All three are passed to
 * FilteredProjectsModule.provideFilteredProjectsRepository. The same module also supplies each of
 * these three types through other factories in this package. Each get() resolves all three
 * providers again and rebuilds the repository, and nothing is cached here.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder;
import ru.lorveren.moretv.mobilesearch.domain.use_case.ParseReleaseYears;

public final class FilteredProjectsModule_ProvideFilteredProjectsRepositoryFactory implements Factory<FilteredProjectsRepository> {
  public final FilteredProjectsModule module;

  /**
   * Yields the API interface, the same type the module's retrofit-client factory produces.
   */
  public final Provider<FilteredProjectsApiInterface> apiProvider;

  public final Provider<FiltersHolder> filtersHolderProvider;

  public final Provider<ParseReleaseYears> parseReleaseYearsProvider;

  public FilteredProjectsModule_ProvideFilteredProjectsRepositoryFactory(
      FilteredProjectsModule module, Provider<FilteredProjectsApiInterface> apiProvider,
      Provider<FiltersHolder> filtersHolderProvider,
      Provider<ParseReleaseYears> parseReleaseYearsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.filtersHolderProvider = filtersHolderProvider;
    this.parseReleaseYearsProvider = parseReleaseYearsProvider;
  }

  @Override
  public FilteredProjectsRepository get() {
    // The API is resolved first, then the holder, then the year parser, matching Java's
    // left-to-right argument evaluation.
    return provideFilteredProjectsRepository(module, apiProvider.get(), filtersHolderProvider.get(), parseReleaseYearsProvider.get());
  }

  public static FilteredProjectsModule_ProvideFilteredProjectsRepositoryFactory create(
      FilteredProjectsModule module, Provider<FilteredProjectsApiInterface> apiProvider,
      Provider<FiltersHolder> filtersHolderProvider,
      Provider<ParseReleaseYears> parseReleaseYearsProvider) {
    return new FilteredProjectsModule_ProvideFilteredProjectsRepositoryFactory(module, apiProvider, filtersHolderProvider, parseReleaseYearsProvider);
  }

  public static FilteredProjectsRepository provideFilteredProjectsRepository(
      FilteredProjectsModule instance, FilteredProjectsApiInterface api, FiltersHolder filtersHolder,
      ParseReleaseYears parseReleaseYears) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFilteredProjectsRepository(api, filtersHolder, parseReleaseYears));
  }
}
