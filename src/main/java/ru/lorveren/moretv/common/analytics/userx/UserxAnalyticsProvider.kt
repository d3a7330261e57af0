/*
 * Forwards UserxEvent instances to UserX with every parameter value turned into a string, and
 * ignores all other events and every event on TV.
 */
package ru.lorveren.moretv.common.analytics.userx

import pro.userx.UserX

import ru.lorveren.moretv.common.App
import ru.lorveren.thoth.analyticEvents.AnalyticEvent
import ru.lorveren.thoth.analyticProviders.AnalyticProvider

class UserxAnalyticsProvider : AnalyticProvider {

    override fun bootstrap() {}

    override fun post(event: AnalyticEvent) {
        if (event is UserxEvent) {
            runIfMobile {
                // Each value is converted with toString before the map is copied into a HashMap,
                // so an Int 3 is sent as "3".
                event.metricaParams.map { it.key to it.value.toString() }
                    .toMap().let {
                        UserX.addEvent(event.name, HashMap(it))
                    }
            }
        }
    }

    companion object {

        fun runIfMobile(action: () -> Unit) {
            if (App.isTV) return
            action.invoke()
        }
    }

}
