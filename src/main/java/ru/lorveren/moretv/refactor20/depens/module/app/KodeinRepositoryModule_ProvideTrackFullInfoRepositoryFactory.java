/*
 * Assembles a TrackFullInfoRepository from six other repositories: projects, tracks, seasons,
 * current track, project seasons and seasons tracks. The constructor and create only record the
 * module and the six providers. get resolves each provider and passes the results, in a fixed
 * order, to the static provideTrackFullInfoRepository, which calls
 * KodeinRepositoryModule.provideTrackFullInfoRepository and rejects a null result. No instance is
 * cached, so every get call repeats the lookups and the module call.
 */
package ru.lorveren.moretv.refactor20.depens.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository;
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository;
import ru.lorveren.moretv.common.services.repos.ProjectsRepository;
import ru.lorveren.moretv.common.services.repos.SeasonsRepository;
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository;
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository;
import ru.lorveren.moretv.common.services.repos.TracksRepository;

public final class KodeinRepositoryModule_ProvideTrackFullInfoRepositoryFactory
    implements Factory<TrackFullInfoRepository> {
  public final KodeinRepositoryModule module;

  /**
   * All six dependencies are kept as providers, so they are resolved lazily in get rather than
   * when the factory is built.
   */
  public final Provider<ProjectsRepository> projectsRepositoryProvider;

  public final Provider<TracksRepository> tracksRepositoryProvider;

  public final Provider<SeasonsRepository> seasonsRepositoryProvider;

  public final Provider<CurrentTrackRepository> currentTrackRepositoryProvider;

  public final Provider<ProjectSeasonsRepository> projectSeasonsRepositoryProvider;

  /**
   * This provider is named seasonTrackRepositoryProvider but is passed to the
   * seasonsTracksRepository parameter of the static helper; its position in the argument list, not
   * its name, decides where it lands.
   */
  public final Provider<SeasonsTracksRepository> seasonTrackRepositoryProvider;

  public KodeinRepositoryModule_ProvideTrackFullInfoRepositoryFactory(
      KodeinRepositoryModule module, Provider<ProjectsRepository> projectsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<SeasonsRepository> seasonsRepositoryProvider,
      Provider<CurrentTrackRepository> currentTrackRepositoryProvider,
      Provider<ProjectSeasonsRepository> projectSeasonsRepositoryProvider,
      Provider<SeasonsTracksRepository> seasonTrackRepositoryProvider) {
    this.module = module;
    this.projectsRepositoryProvider = projectsRepositoryProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.seasonsRepositoryProvider = seasonsRepositoryProvider;
    this.currentTrackRepositoryProvider = currentTrackRepositoryProvider;
    this.projectSeasonsRepositoryProvider = projectSeasonsRepositoryProvider;
    this.seasonTrackRepositoryProvider = seasonTrackRepositoryProvider;
  }

  @Override
  public TrackFullInfoRepository get() {
    // Providers are queried left to right in the order the fields are declared; an exception from
    // any one of them stops the remaining lookups and the module call.
    return provideTrackFullInfoRepository(module, projectsRepositoryProvider.get(), tracksRepositoryProvider.get(), seasonsRepositoryProvider.get(), currentTrackRepositoryProvider.get(), projectSeasonsRepositoryProvider.get(), seasonTrackRepositoryProvider.get());
  }

  /**
   * Gives the same result as the constructor; the provider arguments are matched by position, so
   * they must follow the declared order.
   */
  public static KodeinRepositoryModule_ProvideTrackFullInfoRepositoryFactory create(
      KodeinRepositoryModule module, Provider<ProjectsRepository> projectsRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<SeasonsRepository> seasonsRepositoryProvider,
      Provider<CurrentTrackRepository> currentTrackRepositoryProvider,
      Provider<ProjectSeasonsRepository> projectSeasonsRepositoryProvider,
      Provider<SeasonsTracksRepository> seasonTrackRepositoryProvider) {
    return new KodeinRepositoryModule_ProvideTrackFullInfoRepositoryFactory(module, projectsRepositoryProvider, tracksRepositoryProvider, seasonsRepositoryProvider, currentTrackRepositoryProvider, projectSeasonsRepositoryProvider, seasonTrackRepositoryProvider);
  }

  public static TrackFullInfoRepository provideTrackFullInfoRepository(KodeinRepositoryModule module,
      ProjectsRepository projectsRepository, TracksRepository tracksRepository,
      SeasonsRepository seasonsRepository, CurrentTrackRepository currentTrackRepository,
      ProjectSeasonsRepository projectSeasonsRepository,
      SeasonsTracksRepository seasonsTracksRepository) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so a
    // repository returned from here or from get is never null.
    return Preconditions.checkNotNullFromProvides(module.provideTrackFullInfoRepository(projectsRepository, tracksRepository, seasonsRepository, currentTrackRepository, projectSeasonsRepository, seasonsTracksRepository));
  }
}
