/*
 * Navigation unit for the prolongation screen. It creates one fragment carrying its arguments and
 * serves as the view-model store owner, clearing stored view models when it is orphaned.
 */
package ru.lorveren.moretv.subscription.prolongation.presentation

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx

class ProlongationBone(
    private val modifierId: Int,
    private val showCancelSubscription: Boolean
) : Phalanx(), ViewModelStoreOwner {

    private val fragment = ProlongationFragment().apply {
        arguments = bundleOf(
            ProlongationArguments.MODIFIER_ID to modifierId,
            ProlongationArguments.SHOW_CANCEL_SUBSCRIPTION to showCancelSubscription
        )
    }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * Hands out the same fragment instance on every invocation.
     */
    override val seed = { fragment }

    override fun onOrphaned() {
        // Clears the store before the superclass handling, so this bone's view models end along
        // with it.
        viewModelStore.clear()
        super.onOrphaned()
    }
}
