/*
 * Pops the stack back to its root, then shows the deeplink error screen from the first phalanx
 * left on the stack.
 */
package ru.lorveren.moretv.navigation.router

import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.modules.featuring.DeeplinkErrorBone
import ru.lorveren.moretv.navigation.NavigationStack

fun routeToDeeplinkError(navigationStack: NavigationStack) {
    navigationStack.run {
        popToRoot()

        phalanxes[0].show(DeeplinkErrorBone())
    }
}
