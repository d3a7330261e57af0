// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.delegates

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import pro.horovodovodo4ka.bones.Wrist
import pro.horovodovodo4ka.bones.ui.WristNavigatorInterface

/**
 * Shows the wrist's active finger in containerId. Other fingers' fragments are hidden when retainInactive
 * (they keep their views, which their callers hold), removed otherwise.
 */
class WristNavigator<T : Wrist>(
    override val containerId: Int,
    private val retainInactive: Boolean = false
) : WristNavigatorInterface<T>, NavigatorDelayedTransactions {

    override lateinit var bone: T
    override var managerProvider: (() -> FragmentManager)? = null
    override var transactionSetup: ((FragmentTransaction, Fragment) -> Unit)? = null

    override fun refreshUI() {
        val manager = managerProvider?.invoke() ?: return
        if (!this::bone.isInitialized) return
        val wrist = bone
        val host = wrist.sibling as? WristNavigatorInterface<*> ?: this
        BoneFragments.commit(this, manager, wrist.sibling, ::refreshUI) { transaction ->
            val active = wrist.activeBone
            val fragment = BoneFragments.fragmentFor(active, manager) ?: return@commit
            val fingerTags = wrist.fingers.map { it.bonesTag }
            manager.fragments.filter { BoneFragments.isOurs(it) && it !== fragment }.forEach {
                if (retainInactive && it.tag in fingerTags) {
                    if (!it.isHidden) transaction.hide(it)
                } else {
                    transaction.remove(it)
                }
            }
            if (BoneFragments.show(transaction, fragment, active, host.containerId)) {
                host.transactionSetup?.invoke(transaction, fragment)
            }
        }
    }
}
