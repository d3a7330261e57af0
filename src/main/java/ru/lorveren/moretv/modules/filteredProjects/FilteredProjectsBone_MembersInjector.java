/*
 * Places a FilteredProjectsRepository into a FilteredProjectsBone by direct field assignment,
 * storing whatever value is passed, including null.
 */
package ru.lorveren.moretv.modules.filteredProjects;

import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.FilteredProjectsRepository;

public final class FilteredProjectsBone_MembersInjector {
  public static void injectFilteredProjectsRepository(FilteredProjectsBone instance,
      FilteredProjectsRepository filteredProjectsRepository) {
    instance.filteredProjectsRepository = filteredProjectsRepository;
  }
}
