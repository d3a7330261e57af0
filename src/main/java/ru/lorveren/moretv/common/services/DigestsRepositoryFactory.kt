/*
 * Binding function that builds a DigestsRepository. The context argument is only there to match
 * the binding signature and is never read.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.repos.DigestsRepository

internal object DigestsRepositoryFactory : (NoArgSimpleBindingKodein<*>)->DigestsRepository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): DigestsRepository {

        return DigestsRepository()
    }
}
