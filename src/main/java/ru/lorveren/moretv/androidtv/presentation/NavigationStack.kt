/*
 * A Finger rooted at the given bone, shown through TvNavigationStackFragment.
 */
package ru.lorveren.moretv.androidtv.presentation

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Finger

open class NavigationStack(rootPhalanx: Bone) : Finger(rootPhalanx) {
    override val seed: () -> TvNavigationStackFragment = { TvNavigationStackFragment() }
}
