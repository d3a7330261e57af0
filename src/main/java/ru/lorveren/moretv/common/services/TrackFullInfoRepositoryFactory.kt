/*
 * Binding function that assembles a TrackFullInfoRepository from six other repositories. It
 * resolves each of them inline from the direct container and passes them straight into the
 * constructor. It builds nothing itself, so every one of those repository types needs an untagged
 * binding first.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository

internal object TrackFullInfoRepositoryFactory : (NoArgSimpleBindingKodein<*>)->TrackFullInfoRepository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): TrackFullInfoRepository {

        // Kotlin evaluates the arguments left to right, so the lookups run in the listed order and
        // the first unbound type stops construction. If SeasonsTracksRepository is bound through
        // its factory, TracksRepository is requested again there; whether both requests get the
        // same object depends on how it is bound.
        return TrackFullInfoRepository(
                ctx.dkodein.Instance(TT(object : TypeReference<ProjectsRepository>() {}), null),
                ctx.dkodein.Instance(TT(object : TypeReference<TracksRepository>() {}), null),
                ctx.dkodein.Instance(TT(object : TypeReference<SeasonsRepository>() {}), null),
                ctx.dkodein.Instance(TT(object : TypeReference<CurrentTrackRepository>() {}), null),
                ctx.dkodein.Instance(TT(object : TypeReference<ProjectSeasonsRepository>() {}), null),
                ctx.dkodein.Instance(TT(object : TypeReference<SeasonsTracksRepository>() {}), null)
                )
    }
}
