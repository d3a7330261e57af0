/*
 * A Finger rooted at rootPhalanx whose seed builds a new NavigationStackFragment on each call.
 */
package ru.lorveren.moretv.navigation

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Finger

open class NavigationStack(rootPhalanx: Bone) : Finger(rootPhalanx) {
    override val seed: () -> NavigationStackFragment = {
        NavigationStackFragment()
    }
}
