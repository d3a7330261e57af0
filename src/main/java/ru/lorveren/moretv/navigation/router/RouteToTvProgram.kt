/*
 * Returns an action that opens the TV program screen when run on a listener.
 */
package ru.lorveren.moretv.navigation.router

import ru.lorveren.moretv.tvscreen.presentation.TvScreenBone

fun routeToTvProgram(): TvScreenBone.Listener.() -> Unit {
    return {
        routeToTvProgramScreen()
    }
}
