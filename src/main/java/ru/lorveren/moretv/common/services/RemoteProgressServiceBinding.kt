/*
 * Builds RemoteProgressService for Kodein from three repositories resolved from the container:
 * tracks, projects and season tracks.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.modules.player.progress.RemoteProgressService
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository

internal object RemoteProgressServiceBinding : (NoArgSimpleBindingKodein<*>) -> RemoteProgressService {
    /**
     * The repositories are passed positionally in the order tracks, projects, season tracks.
     * Swapping two of them changes which constructor parameter receives which repository. Each
     * must already be bound when this runs.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): RemoteProgressService =
            RemoteProgressService(
                    binding.instance<TracksRepository>(),
                    binding.instance<ProjectsRepository>(),
                    binding.instance<SeasonsTracksRepository>()
            )
}
