// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.delegates

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.ui.SpineNavigatorInterface

/**
 * Shows every vertebra of the spine in containerId, each presented one over the ones before it (dialog fragments as
 * dialogs); fragments of dismissed vertebrae are removed. Fragments it did not add are left alone.
 */
class SpineNavigator<T : Spine>(override val containerId: Int = android.R.id.content) :
    SpineNavigatorInterface<T>, NavigatorDelayedTransactions {

    override lateinit var bone: T
    override var managerProvider: (() -> FragmentManager)? = null
    override var transactionSetup: (FragmentTransaction, Fragment) -> Unit = { _, _ -> }

    override fun refreshUI() {
        val manager = managerProvider?.invoke() ?: return
        if (!this::bone.isInitialized) return
        val spine = bone
        val host = spine.sibling as? SpineNavigatorInterface<*> ?: this
        BoneFragments.commit(this, manager, spine.sibling, ::refreshUI) { transaction ->
            val shown = spine.vertebrae.mapNotNull { vertebra ->
                BoneFragments.fragmentFor(vertebra, manager)?.let { vertebra to it }
            }
            manager.fragments.filter { BoneFragments.isOurs(it) && shown.none { (_, f) -> f === it } }
                .forEach { transaction.remove(it) }
            var top: Fragment? = null
            shown.forEach { (vertebra, fragment) ->
                if (BoneFragments.show(transaction, fragment, vertebra, host.containerId)) top = fragment
            }
            top?.let { host.transactionSetup(transaction, it) }
        }
    }
}
