/*
 * An analytics event, not a Throwable, carrying a track id and session id under the default name
 * "player_drm_error".
 */
package ru.lorveren.moretv.common.analytics.googleAnalytics.events

import ru.lorveren.moretv.analytics_api.events.google.BaseGoogleAnalyticsEvent

class DrmFormaException(override val trackId: Int,
                        override val sessionId: String,
                        override val name: String = "player_drm_error") : BaseGoogleAnalyticsEvent
