/*
 * Supplies the ParseReleaseYears use case from FilteredProjectsModule.provideParseReleaseYears,
 * which needs no inputs; the filtered-projects repository factory in this package takes this type
 * as a dependency.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorveren.moretv.mobilesearch.domain.use_case.ParseReleaseYears;

public final class FilteredProjectsModule_ProvideParseReleaseYearsFactory implements Factory<ParseReleaseYears> {
  public final FilteredProjectsModule module;

  public FilteredProjectsModule_ProvideParseReleaseYearsFactory(FilteredProjectsModule module) {
    this.module = module;
  }

  @Override
  public ParseReleaseYears get() {
    return provideParseReleaseYears(module);
  }

  public static FilteredProjectsModule_ProvideParseReleaseYearsFactory create(
      FilteredProjectsModule module) {
    return new FilteredProjectsModule_ProvideParseReleaseYearsFactory(module);
  }

  public static ParseReleaseYears provideParseReleaseYears(FilteredProjectsModule instance) {
    // Throws NullPointerException if the module returns null, so the repository never receives a
    // null parser through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideParseReleaseYears());
  }
}
