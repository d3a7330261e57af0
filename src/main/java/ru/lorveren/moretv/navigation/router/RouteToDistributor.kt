/*
 * Shows the screen for one distributor, by id, on top of the given stack without popping anything
 * first.
 */
package ru.lorveren.moretv.navigation.router

import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.modules.distributors.ui.DistributorBone
import ru.lorveren.moretv.navigation.NavigationStack

fun routeToDistributor(navigationStack: NavigationStack, distributorId: Int) {
    navigationStack.run {
        show(DistributorBone(distributorId))
    }
}
