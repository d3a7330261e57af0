/*
 * Sends a whitelisted subset of GoogleAnalyticsEvent types to Firebase Analytics. post logs every
 * Google event it receives. Only the four event classes checked below are actually sent, after
 * their parameters are extended with the current user id and copied into a Bundle as strings.
 * bootstrap has nothing to do, because the Firebase instance is obtained when the provider is
 * constructed.
 */
package ru.lorveren.moretv.common.analytics.thot.analyticProviders.googleAnalytics

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import ru.lorveren.moretv.analytics_api.AnalyticProvider
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.analytics_api.events.google.GoogleAnalyticsEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.BaseTariffAvailableEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.ModifierAvailableEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.PromoLongTariffsAvailableEvent
import ru.lorveren.moretv.common.analytics.googleAnalytics.events.ShowEmojiBannerFirebaseEvent
import ru.lorveren.moretv.user_api.UserService

class GoogelAnalyticsProvider(
    baseContext: Application,
    private val userService: UserService
) : AnalyticProvider {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(baseContext)


    override fun post(event: AnalyticEvent) {
        if (event is GoogleAnalyticsEvent) {

            android.util.Log.d(
                "MORE_ANALYTICS",
                "!!! Google: ${event::class.java.simpleName}(name:${event.name})"
            )

            // Any other GoogleAnalyticsEvent stops after the debug log above and never reaches
            // Firebase.
            if (event is ShowEmojiBannerFirebaseEvent
                || event is ModifierAvailableEvent
                || event is BaseTariffAvailableEvent
                || event is PromoLongTariffsAvailableEvent
            ) {
                var params = event.googleAnalyticsParams

                val user = userService.currentUser
                // Uses -1 when no user is logged in, matching the AppMetrica provider's
                // convention.
                params = params.plus("userId" to (user?.id ?: -1))

                val bundle = Bundle()
                params.forEach {
                    // Every value is sent as its toString text, so numeric parameters arrive in
                    // Firebase as strings, not numbers.
                    bundle.putString(it.key, it.value.toString())
                }

                android.util.Log.d(
                    "MORE_ANALYTICS",
                    "Google: ${event::class.java.simpleName}(name:${event.name}, parameters:$params)!!!"
                )

                firebaseAnalytics.logEvent(event.name, bundle)
            }

        }
    }

    /**
     * Intentionally empty, because the Firebase instance is created with the provider.
     */
    override fun bootstrap() {
    }
}
