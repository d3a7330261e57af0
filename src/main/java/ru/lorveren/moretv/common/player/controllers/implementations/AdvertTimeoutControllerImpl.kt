/*
 * Limits how often ads run by storing, in app settings, the moment after which the next ad may
 * start; resetTimeout pushes it one period from now.
 */
package ru.lorveren.moretv.common.player.controllers.implementations

import org.joda.time.DateTime
import org.joda.time.Period
import ru.lorveren.moretv.common.extensions.getAdRunWillBeAllowed
import ru.lorveren.moretv.common.extensions.setAdRunWillBeAllowed
import ru.lorveren.moretv.common.player.controllers.AdvertTimeoutController
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

class AdvertTimeoutControllerImpl(
    private val appSettingsService: AppSettingsService,
    private val periodWithoutAdvert: Period
) : AdvertTimeoutController {
    override fun resetTimeout() {
        appSettingsService.setAdRunWillBeAllowed(DateTime.now().plus(periodWithoutAdvert))
    }

    override fun shouldAdStart(): Boolean {
        // With no stored moment, an ad may start at once.
        val adRunWillBeAllowed = appSettingsService.getAdRunWillBeAllowed() ?: return true
        // The comparison is strict, so the stored instant itself still blocks.
        return DateTime.now() > adRunWillBeAllowed
    }
}
