/*
 * Kodein binding function producing a fresh PageLinkRepository per call, with the binding context
 * passed in but never read.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.PageLinkRepository

internal object PageLinkRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> PageLinkRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): PageLinkRepository =
        PageLinkRepository()
}
