/*
 * Reports a player error with a Sirena link and the exception's message, both taken once from the
 * exception when the event is built.
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.BaseGoogleAnalyticsEvent
import ru.lorveren.moretv.common.player.SirenaException

class SirenaExceptionEvent(override val trackId: Int,
                           override val sessionId: String,
                           override val name: String = "player_sirena_error",
                           exception: Exception
) : BaseGoogleAnalyticsEvent {

    /**
     * Only a SirenaException supplies a URL; any other exception yields "Undefined".
     */
    val sirenaLink = if (exception is SirenaException) exception.sirenaUrl
         else "Undefined"

    /**
     * Falls back to an empty string when the exception has no localized message, so the map never
     * receives null.
     */
    val errorMessage: String = exception.localizedMessage ?: ""

    /**
     * Must stay below sirenaLink and errorMessage, because properties initialise in declaration
     * order. Both values are cut to 99 characters.
     */
    override val googleAnalyticsParams = super.googleAnalyticsParams + mapOf(
            "sirenaLink" to sirenaLink.take(99),
            "exception" to errorMessage.take(99)
    )

}
