/*
 * Supplies the FiltersHolder from FilteredProjectsModule.provideFiltersHolder, which takes no
 * inputs; the clear-filters factory and the repository factory in this package both take a
 * FiltersHolder.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder;

public final class FilteredProjectsModule_ProvideFiltersHolderFactory implements Factory<FiltersHolder> {
  public final FilteredProjectsModule module;

  public FilteredProjectsModule_ProvideFiltersHolderFactory(FilteredProjectsModule module) {
    this.module = module;
  }

  @Override
  public FiltersHolder get() {
    // Each call reaches the module again, so any sharing of one holder between those consumers has
    // to come from the module or from the provider that wraps this factory.
    return provideFiltersHolder(module);
  }

  public static FilteredProjectsModule_ProvideFiltersHolderFactory create(
      FilteredProjectsModule module) {
    return new FilteredProjectsModule_ProvideFiltersHolderFactory(module);
  }

  public static FiltersHolder provideFiltersHolder(FilteredProjectsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFiltersHolder());
  }
}
