/*
 * Kodein binding function creating a new ResumePlaybackRepository per invocation; its constructor
 * takes no arguments, so the binding context is unused.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.ResumePlaybackRepository

internal object ResumePlaybackRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> ResumePlaybackRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): ResumePlaybackRepository =
        ResumePlaybackRepository()
}
