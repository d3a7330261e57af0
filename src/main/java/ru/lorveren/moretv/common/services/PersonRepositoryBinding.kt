/*
 * Kodein binding function that constructs a new PersonRepository on every call and needs nothing
 * from the binding context.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.PersonRepository

internal object PersonRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> PersonRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): PersonRepository =
        PersonRepository()
}
