/*
 * Kodein binding function that returns a newly constructed FiltersService with no container
 * dependencies.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FiltersServiceBinding : (NoArgSimpleBindingKodein<*>) -> FiltersService {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): FiltersService =
        FiltersService()
}
