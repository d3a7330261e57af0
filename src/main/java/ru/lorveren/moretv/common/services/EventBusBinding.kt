/*
 * Kodein binding function returning a new EventBus per call, with no dependencies taken from the
 * container.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.eventbus.EventBus

internal object EventBusBinding : (NoArgSimpleBindingKodein<*>) -> EventBus {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): EventBus =
        EventBus()
}
