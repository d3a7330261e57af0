/*
 * Kodein binding function that creates a new CastRepository on each invocation, ignoring the
 * binding context it receives.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.CastRepository

internal object CastRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> CastRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): CastRepository =
        CastRepository()
}
