/*
 * Kodein binding function that builds a new NoChannelStreamsRepository on each invocation; the
 * constructor takes no arguments, so the container is left untouched.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.NoChannelStreamsRepository

internal object NoChannelStreamsRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> NoChannelStreamsRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): NoChannelStreamsRepository =
        NoChannelStreamsRepository()
}
