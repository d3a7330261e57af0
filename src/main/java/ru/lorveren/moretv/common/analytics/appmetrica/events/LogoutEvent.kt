/*
 * Logout analytics event whose screen and name depend on which Interactive value started the
 * logout.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive

class LogoutEvent(
    val interactive : Interactive
) : BaseAppMetricaEvent() {
    override val screen: String = when (this.interactive) {
        Interactive.user -> "profile"
        else -> ""
    }
    override val block: String = "default"
    /**
     * Interactive.user gives logoff and the profile screen. Any other value gives auto_logoff and
     * skips the profile screen.
     */
    override val name: String = if (interactive == Interactive.user) "logoff" else "auto_logoff"




}
