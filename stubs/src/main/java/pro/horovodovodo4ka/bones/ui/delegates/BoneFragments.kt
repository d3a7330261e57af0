// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.delegates

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling

/**
 * Fragment work shared by the navigators. Each bone's fragment carries the bone's tag, so a fragment the system
 * re-created is found again; a DialogFragment is added without a container (it shows its dialog).
 */
internal object BoneFragments {

    fun isOurs(fragment: Fragment): Boolean = fragment.tag?.startsWith("bones:") == true

    @Suppress("UNCHECKED_CAST")
    fun link(bone: Bone, sibling: BoneSibling<*>) {
        (sibling as BoneSibling<Bone>).bone = bone
        bone.sibling = sibling
    }

    fun fragmentFor(bone: Bone, manager: FragmentManager): Fragment? {
        val found = manager.findFragmentByTag(bone.bonesTag)
        if (found is BoneSibling<*> && !found.isRemoving) {
            if (bone.sibling !== found) link(bone, found)
            return found
        }
        val sibling = bone.sibling ?: bone.seed?.invoke()?.also { link(bone, it) } ?: return null
        return sibling as? Fragment
    }

    /** Adds, re-attaches or shows the fragment; true when something changed. */
    fun show(transaction: FragmentTransaction, fragment: Fragment, bone: Bone, containerId: Int): Boolean = when {
        // a detached fragment is not added either: it comes back by attach (an add would leave it detached)
        fragment.isDetached -> {
            transaction.attach(fragment)
            true
        }
        !fragment.isAdded -> {
            if (fragment is DialogFragment) transaction.add(fragment, bone.bonesTag)
            else transaction.add(containerId, fragment, bone.bonesTag)
            true
        }
        fragment.isHidden -> {
            transaction.show(fragment)
            true
        }
        else -> false
    }

    /**
     * Runs build in a transaction of manager, then host.onRefresh(). While the manager's state is saved the work waits
     * for executePendingTransactions (run when the host resumes).
     */
    fun commit(
        navigator: NavigatorDelayedTransactions,
        manager: FragmentManager,
        host: BoneSibling<*>?,
        retry: () -> Unit,
        build: (FragmentTransaction) -> Unit
    ) {
        if (manager.isDestroyed) return
        if (manager.isStateSaved) {
            post(navigator, retry)
            (host as? LifecycleOwner)?.let { NavigatorDelayedTransactions.executeOnResume(it) }
            return
        }
        runCatching { manager.executePendingTransactions() }
        val transaction = manager.beginTransaction()
        build(transaction)
        transaction.runOnCommit { host?.onRefresh() }
        try {
            transaction.commitNow()
        } catch (e: IllegalStateException) {
            // called while this manager runs its own transactions
            transaction.commit()
        }
    }
}
