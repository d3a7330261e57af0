/*
 * Supplies a ProjectSeasonsRepository straight from
 * KodeinRepositoryModule.provideProjectSeasonsRepository; the module method takes no arguments, so
 * the only state held is the module reference.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository;

public final class KodeinRepositoryModule_ProvideProjectSeasonsRepositoryFactory
    implements Factory<ProjectSeasonsRepository> {
  public final KodeinRepositoryModule module;

  public KodeinRepositoryModule_ProvideProjectSeasonsRepositoryFactory(
      KodeinRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ProjectSeasonsRepository get() {
    return provideProjectSeasonsRepository(module);
  }

  public static KodeinRepositoryModule_ProvideProjectSeasonsRepositoryFactory create(
      KodeinRepositoryModule module) {
    return new KodeinRepositoryModule_ProvideProjectSeasonsRepositoryFactory(module);
  }

  public static ProjectSeasonsRepository provideProjectSeasonsRepository(
      KodeinRepositoryModule module) {
    // Each get call invokes the module again with no caching here, and a null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProjectSeasonsRepository());
  }
}
