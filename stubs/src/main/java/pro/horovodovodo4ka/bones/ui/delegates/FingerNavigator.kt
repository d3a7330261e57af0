// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.delegates

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.ui.FingerNavigatorInterface

/**
 * Shows the finger's fingertip in containerId; lower phalanxes' fragments are detached (kept), popped ones removed.
 * Container id and transaction setup are read from the bone's sibling (the host) when it is a FingerNavigatorInterface.
 */
class FingerNavigator<T : Finger>(override val containerId: Int) :
    FingerNavigatorInterface<T>, NavigatorDelayedTransactions {

    override lateinit var bone: T
    override var managerProvider: (() -> FragmentManager)? = null
    override var transactionSetup: (FragmentTransaction, Fragment) -> Unit = { _, _ -> }

    override fun refreshUI() {
        val manager = managerProvider?.invoke() ?: return
        if (!this::bone.isInitialized) return
        val finger = bone
        val host = finger.sibling as? FingerNavigatorInterface<*> ?: this
        BoneFragments.commit(this, manager, finger.sibling, ::refreshUI) { transaction ->
            val tip = finger.fingertip
            val fragment = BoneFragments.fragmentFor(tip, manager) ?: return@commit
            val stackTags = finger.phalanxes.map { it.bonesTag }
            manager.fragments.filter { BoneFragments.isOurs(it) && it !== fragment }.forEach {
                when {
                    it.tag !in stackTags -> transaction.remove(it)
                    it !is DialogFragment && !it.isDetached -> transaction.detach(it)
                }
            }
            if (BoneFragments.show(transaction, fragment, tip, host.containerId)) host.transactionSetup(transaction, fragment)
        }
    }
}
