/*
 * Builds an AdvertTimeoutControllerImpl for a Kodein binding, pulling AppSettingsService from the
 * container and fixing the period without adverts at three minutes.
 */
package ru.lorveren.moretv.modules.app

import com.github.debop.kodatimes.minutes
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.player.controllers.implementations.AdvertTimeoutControllerImpl
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

internal object AdvertTimeoutControllerBinding : (NoArgSimpleBindingKodein<*>) -> AdvertTimeoutControllerImpl {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): AdvertTimeoutControllerImpl {
        // The window is a literal here, not a value read from AppSettingsService.
        return AdvertTimeoutControllerImpl(
            appSettingsService = binding.instance<AppSettingsService>(),
            periodWithoutAdvert = 3.minutes()
        )
    }
}
