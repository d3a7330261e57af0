// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.Wrist

/** A fragment that shows a bone. */
interface FragmentSibling<T : Bone> : BoneSibling<T>

/** A screen fragment. */
interface ScreenInterface<T : Bone> : FragmentSibling<T>

/**
 * A sibling that places the fragments of its bone's children in a container view of managerProvider's manager.
 * The default refreshUI hands onRefresh to the bone's own sibling (the host), when this object is a delegate of it.
 */
interface ContainerFragmentSibling<T : Bone> : FragmentSibling<T> {
    val containerId: Int
    var managerProvider: (() -> FragmentManager)?
    var transactionSetup: ((FragmentTransaction, Fragment) -> Unit)?

    override fun refreshUI() {
        val host = bone.sibling
        if (host != null && host !== this) host.onRefresh() else onRefresh()
    }
}

/** Shows a finger's fingertip. */
interface FingerNavigatorInterface<T : Finger> : FragmentSibling<T> {
    val containerId: Int
    var managerProvider: (() -> FragmentManager)?
    var transactionSetup: (FragmentTransaction, Fragment) -> Unit
}

/** Shows a wrist's active finger. */
interface WristNavigatorInterface<T : Wrist> : ContainerFragmentSibling<T>

/** Shows a spine's vertebrae (an activity implements it). */
interface SpineNavigatorInterface<T : Spine> : BoneSibling<T> {
    val containerId: Int
    var managerProvider: (() -> FragmentManager)?
    var transactionSetup: (FragmentTransaction, Fragment) -> Unit
}
