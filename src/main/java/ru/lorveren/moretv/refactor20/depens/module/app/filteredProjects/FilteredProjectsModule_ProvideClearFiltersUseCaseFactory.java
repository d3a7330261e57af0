/*
 * Builds the ClearFilters use case by resolving a FiltersHolder and passing it to
 * FilteredProjectsModule.provideClearFiltersUseCase. It is built through its public constructor,
 * and each get() asks the module again.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder;
import ru.lorveren.moretv.mobilesearch.domain.use_case.ClearFilters;

public final class FilteredProjectsModule_ProvideClearFiltersUseCaseFactory implements Factory<ClearFilters> {
  public final FilteredProjectsModule module;

  public final Provider<FiltersHolder> filtersHolderProvider;

  public FilteredProjectsModule_ProvideClearFiltersUseCaseFactory(FilteredProjectsModule module,
      Provider<FiltersHolder> filtersHolderProvider) {
    this.module = module;
    this.filtersHolderProvider = filtersHolderProvider;
  }

  @Override
  public ClearFilters get() {
    // The holder provider is resolved on every call; whether the same holder comes back depends on
    // how that provider was built.
    return provideClearFiltersUseCase(module, filtersHolderProvider.get());
  }

  public static ClearFilters provideClearFiltersUseCase(FilteredProjectsModule instance,
      FiltersHolder filtersHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideClearFiltersUseCase(filtersHolder));
  }
}
