/*
 * Goes back to the main screen by popping the stack to its root.
 */
package ru.lorveren.moretv.navigation.router

import ru.lorveren.moretv.navigation.NavigationStack

fun routeToMain(navigationStack: NavigationStack) {
    navigationStack.run {
        popToRoot()
    }
}
