/*
 * Kodein binding function that returns a fresh SliderRepository on each call, taking nothing from
 * the container it is given.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.SliderRepository

internal object SliderRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> SliderRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): SliderRepository =
        SliderRepository()
}
