/*
 * Builds the "exp_emoji" event, whose only parameter is the signed-in user's id, looked up when
 * the parameters are read rather than when the event is created.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.events.google.GoogleAnalyticsEvent
import ru.lorveren.moretv.user_api.UserService

class ShowEmojiBannerFirebaseEvent : GoogleAnalyticsEvent, KodeinGlobalAware {

    override val name = "exp_emoji"

    // -1 when no user is signed in
    val userId: Int
        get() {
            // Resolved from the global Kodein container on every access, so each read of params or
            // googleAnalyticsParams queries UserService again.
            val userService: UserService by instance()
            return userService.currentUser?.id ?: -1
        }

    override val googleAnalyticsParams: Map<String, Any>
        get() = params

    override val params: Map<String, Any>
        get() = mapOf("userId" to userId)
}
