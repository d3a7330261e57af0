/*
 * Builds the current-track repository for a singleton binding and hands it the ProgressService
 * resolved from the same container. That service must therefore be resolvable whenever the
 * repository is first requested.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository

internal object CurrentTrackRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> CurrentTrackRepository {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): CurrentTrackRepository {
        return CurrentTrackRepository(
            singleton.instance<ProgressService>()
        )
    }
}
