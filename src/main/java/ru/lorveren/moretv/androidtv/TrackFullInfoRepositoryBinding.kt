/*
 * Kodein provider that assembles TrackFullInfoRepository from six repositories resolved from the
 * container: projects, tracks, seasons, current track, project seasons and seasons-tracks.
 * VodItemFactoryBinding depends on the singleton it yields.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository

internal object TrackFullInfoRepositoryBinding :
    (NoArgSimpleBindingKodein<*>) -> TrackFullInfoRepository {
    /**
     * None of the six repositories is bound in dataIoc, so the container must get them elsewhere;
     * the first absent one aborts construction.
     */
    override fun invoke(it: NoArgSimpleBindingKodein<*>): TrackFullInfoRepository =
        TrackFullInfoRepository(
            it.instance<ProjectsRepository>(),
            it.instance<TracksRepository>(),
            it.instance<SeasonsRepository>(),
            it.instance<CurrentTrackRepository>(),
            it.instance<ProjectSeasonsRepository>(),
            it.instance<SeasonsTracksRepository>()
        )
}
