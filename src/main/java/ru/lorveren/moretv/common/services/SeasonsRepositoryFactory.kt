/*
 * Returns a new SeasonsRepository that takes no dependencies from the container, although the
 * binding receiver is still passed in.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.repos.SeasonsRepository

internal object SeasonsRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> SeasonsRepository {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): SeasonsRepository {
        return SeasonsRepository()
    }
}
