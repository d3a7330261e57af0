/*
 * A screen spec that can build its own Screen through produceScreen.
 */
package ru.lorveren.moretv.navigation.router

interface ActiveScreenSpec: ScreenSpec  {
    fun produceScreen() : Screen<*>
}
