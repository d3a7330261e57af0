/*
 * Sends analytics to Firebase Analytics. The user id and user properties pass straight through.
 * post turns a FirebaseEvent's parameter map into a typed bundle and logs it under the event's
 * name; any other AnalyticEvent is dropped without a call.
 */
package ru.lorveren.moretv.analytics.firebase

import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson

import ru.lorveren.moretv.analytics_api.events.AnalyticEvent

class FirebaseAnalyticsProvider {
    private val firebase = Firebase.analytics
    private val gson = Gson()

    fun setUserUid(value: String?) {
        firebase.setUserId(value)
    }

    fun setUserCustomProperties(@FirebaseUserProperty key: String, value: String?) {
        firebase.setUserProperty(key, value)
    }

    /**
     * Boolean properties are stored as text, so true becomes "true".
     */
    fun setUserCustomProperties(@FirebaseUserProperty key: String, value: Boolean) {
        firebase.setUserProperty(key, value.toString())
    }

    fun post(event: AnalyticEvent) {
        if(event is FirebaseEvent) {
            val name = event.name
            val builder = ParametersBuilder()
            event.params
                .entries
                .forEach {
                    // Each value is narrowed to a type the bundle accepts: Int 3 becomes Long 3,
                    // Float 1.5f becomes Double 1.5, and false becomes "false". A null value
                    // reaches the JSON branch and is sent as "null".
                    when(it.value) {
                        is String -> builder.param(it.key, it.value as String)
                        is Long -> builder.param(it.key, it.value as Long)
                        is Boolean -> builder.param(it.key, (it.value as Boolean).toString())
                        is Float -> builder.param(it.key, (it.value as Float).toDouble())
                        is Int -> builder.param(it.key, (it.value as Int).toLong())
                        // Any other value is sent as its JSON form
                        else -> builder.param(it.key, gson.toJson(it.value))
                    }
                }
            firebase.logEvent(name, builder.bundle)
        }
    }

}
