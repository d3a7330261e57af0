/*
 * Creates a HorusEventPrefsBuffer for Kodein that is backed by the AppSettingsService resolved
 * from the binding context.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.analytics.horus.buffer.HorusEventPrefsBuffer
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

internal object HorusEventPrefsBufferBinding : (NoArgSimpleBindingKodein<*>) -> HorusEventPrefsBuffer {
    /**
     * AppSettingsService must already be bound in the container, or this lookup fails.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): HorusEventPrefsBuffer =
            HorusEventPrefsBuffer(binding.instance<AppSettingsService>())
}
