/*
 * Builds an action that, once run on a TvScreenBone listener, routes it to the given channel.
 */
package ru.lorveren.moretv.navigation.router

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.tvscreen.presentation.TvScreenBone

fun routeToOnline(channel: ScheduleEvent): TvScreenBone.Listener.() -> Unit {
    return {
        this.routeToChannel(channel)
    }
}
