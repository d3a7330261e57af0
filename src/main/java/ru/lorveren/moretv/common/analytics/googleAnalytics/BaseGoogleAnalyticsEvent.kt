package ru.lorveren.moretv.common.analytics.googleAnalytics

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.analytics.thot.analyticEvents.GoogleAnalyticsEvent
import ru.lorveren.moretv.common.services.userservice.UserService

interface BaseGoogleAnalyticsEvent : GoogleAnalyticsEvent, KodeinGlobalAware {
    /**
     * params is a getter, so userId and the other values are read again on every access.
     */
    override val googleAnalyticsParams: Map<String, Any?>
        get() = params

    /**
     * все аналитики требуют framend ид клиента
     */
    val sessionId: String

    /**
     * все аналитики требуют ид трека
     */
    val trackId: Int

    /**
     * базовые параметры для всех событий
     */
    val params: Map<String, Any>
        get() = mapOf(
                "trackId" to trackId,
                "userId" to userId,
                "sessionId" to sessionId
        )

    /**
     * ид текущего пользователя или -1, если пользователя нет
     */
    val userId: Int
        get() {
            // Resolved from the global Kodein container on every userId read; no user gives -1.
            val userService: UserService by instance()
            return userService.currentUser?.id ?: -1
        }
}
