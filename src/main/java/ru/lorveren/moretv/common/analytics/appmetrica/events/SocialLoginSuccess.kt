/*
 * Describes a successful social network login on the authorisation screen, sending the given
 * SocNetType's name as the value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.services.authService.socnet.SocNetType

class SocialLoginSuccess(socNetType: SocNetType) : BaseAppMetricaEvent() {
    override val screen = "authorisation"
    override val block = "default"
    override val name = "login"
    override val eventValue = socNetType.name
}
