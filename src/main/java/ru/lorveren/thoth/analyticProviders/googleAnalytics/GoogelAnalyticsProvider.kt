/*
 * Forwards events that implement GoogleAnalyticsEvent to Firebase Analytics, using the
 * FirebaseAnalytics instance obtained for the given Application at construction. Every other event
 * is ignored, and bootstrap does nothing.
 */
package ru.lorveren.thoth.analyticProviders.googleAnalytics

import android.app.Application
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import ru.lorveren.thoth.analyticEvents.AnalyticEvent
import ru.lorveren.thoth.analyticEvents.GoogleAnalyticsEvent
import ru.lorveren.thoth.analyticProviders.AnalyticProvider

class GoogelAnalyticsProvider(baseContext: Application): AnalyticProvider{
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(baseContext)

    override fun post(event: AnalyticEvent) {
        if(event !is GoogleAnalyticsEvent)return
        val bundle = Bundle()
        for((key, value) in event.googleAnalyticsParams){
           // Every value is stored with toString, so the number 42 arrives as the text "42".
           bundle.putString(key,value.toString())
        }

        firebaseAnalytics.logEvent(event.name,bundle)
    }

    override fun bootstrap() {

    }
}
