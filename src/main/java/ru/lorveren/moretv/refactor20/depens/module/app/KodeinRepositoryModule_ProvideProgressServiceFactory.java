/*
 * Assembles a ProgressService from a UserService and three content repositories by resolving each
 * provider and passing the results to KodeinRepositoryModule.provideProgressService. The
 * constructor and create only record the module and the providers; the dependency lookup is
 * deferred until get, which delegates to the static provideProgressService for the null check.
 * Every get call repeats both the lookup and the module call.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.common.modules.player.progress.ProgressService;
import ru.lorveren.moretv.common.services.repos.ProjectsRepository;
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository;
import ru.lorveren.moretv.common.services.repos.TracksRepository;
import ru.lorveren.moretv.user_api.UserService;

public final class KodeinRepositoryModule_ProvideProgressServiceFactory
    implements Factory<ProgressService> {
  public final KodeinRepositoryModule module;

  /**
   * Providers are held unresolved, so none of these dependencies is created when the factory
   * itself is constructed.
   */
  public final Provider<UserService> userServiceProvider;

  public final Provider<TracksRepository> tracksRepositoryProvider;

  public final Provider<ProjectsRepository> projectsRepositoryProvider;

  public final Provider<SeasonsTracksRepository> seasonsTracksRepositoryProvider;

  public KodeinRepositoryModule_ProvideProgressServiceFactory(
      KodeinRepositoryModule module, Provider<UserService> userServiceProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<ProjectsRepository> projectsRepositoryProvider,
      Provider<SeasonsTracksRepository> seasonsTracksRepositoryProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.projectsRepositoryProvider = projectsRepositoryProvider;
    this.seasonsTracksRepositoryProvider = seasonsTracksRepositoryProvider;
  }

  @Override
  public ProgressService get() {
    // Arguments are evaluated left to right: user service, tracks, projects, seasons tracks; an
    // exception from any provider stops the rest and skips the module call.
    return provideProgressService(module, userServiceProvider.get(), tracksRepositoryProvider.get(), projectsRepositoryProvider.get(), seasonsTracksRepositoryProvider.get());
  }

  public static KodeinRepositoryModule_ProvideProgressServiceFactory create(
      KodeinRepositoryModule module, Provider<UserService> userServiceProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<ProjectsRepository> projectsRepositoryProvider,
      Provider<SeasonsTracksRepository> seasonsTracksRepositoryProvider) {
    return new KodeinRepositoryModule_ProvideProgressServiceFactory(module, userServiceProvider, tracksRepositoryProvider, projectsRepositoryProvider, seasonsTracksRepositoryProvider);
  }

  public static ProgressService provideProgressService(KodeinRepositoryModule module,
      UserService userService, TracksRepository tracksRepository,
      ProjectsRepository projectsRepository, SeasonsTracksRepository seasonsTracksRepository) {
    // NullPointerException is thrown if the module yields null, so a ProgressService obtained here
    // is never null.
    return Preconditions.checkNotNullFromProvides(module.provideProgressService(userService, tracksRepository, projectsRepository, seasonsTracksRepository));
  }
}
