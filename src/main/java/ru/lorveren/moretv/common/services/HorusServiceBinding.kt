/*
 * Creates a HorusService for Kodein around the event buffer resolved from the container.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.analytics.horus.buffer.HorusEventBuffer
import ru.lorveren.moretv.common.analytics.horus.services.HorusService

internal object HorusServiceBinding : (NoArgSimpleBindingKodein<*>) -> HorusService {
    /**
     * The buffer is requested as HorusEventBuffer, so whichever implementation the container binds
     * under that type is passed in.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): HorusService =
            HorusService(binding.instance<HorusEventBuffer>())
}
