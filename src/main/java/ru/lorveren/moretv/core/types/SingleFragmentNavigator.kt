/*
 * Shows the one child fragment of a SingleHolderBone in a container, or clears the fragment
 * manager when there is no child. refreshUI gets the manager from managerProvider. If the state is
 * already saved, it defers the work through post; otherwise it runs the work at once. The work
 * takes the container and setup from the bone's sibling navigator and then calls the inherited
 * refreshUI after the transaction commits. bone is lateinit, so it must be set before refreshUI
 * runs.
 */
package ru.lorveren.moretv.core.types

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import pro.horovodovodo4ka.bones.ui.delegates.NavigatorDelayedTransactions
import pro.horovodovodo4ka.bones.ui.delegates.post
import ru.lorveren.moretv.core.customviews.SingleHolderBone

class SingleFragmentNavigator<T : SingleHolderBone>(override val containerId: Int) : SingleFragmentNavigationInterface<T>, NavigatorDelayedTransactions {

    override lateinit var bone: T
    override var managerProvider: (() -> FragmentManager)? = null
    override var transactionSetup: ((FragmentTransaction, Fragment) -> Unit)? = null

    override fun refreshUI() {
        fun execute() {
            // The manager is read again because a posted run happens later, when the provider may
            // return null.
            val manager = managerProvider?.invoke() ?: return
            val sibling = bone.sibling as SingleFragmentNavigationInterface<*>
            val fragment = (sibling.bone as SingleHolderBone).child?.sibling as? Fragment

            if (fragment != null) {
                manager.beginTransaction().also { transaction ->
                    sibling.transactionSetup?.invoke(transaction, fragment)
                    transaction.replace(sibling.containerId, fragment)
                        .runOnCommit {
                            super<SingleFragmentNavigationInterface>.refreshUI()
                        }
                        .commit()
                }
            } else {
                // This branch removes every fragment the manager holds and commits with commitNow,
                // so they are gone before refreshUI returns.
                manager.beginTransaction().also { transaction ->
                    manager.fragments.forEach {
                        transaction.remove(it)
                    }
                    transaction.runOnCommit {
                        super<SingleFragmentNavigationInterface>.refreshUI()
                    }
                        .commitNow()
                }
            }
        }

        // nothing to do without a fragment manager
        val manager = this.managerProvider?.invoke() ?: return

        // transactions can't run after the state is saved, so they are deferred
        if (manager.isStateSaved)
            post(this) { execute() }
        else
            execute()
    }
}
