/*
 * Navigation node for the wheel-of-fortune screen: it builds one fragment holding the offer and
 * prolongation ids, and returns that same instance from every seed call. Its own ViewModelStore
 * keeps view models alive across fragment view recreation.
 */
package ru.lorveren.moretv.wheel_of_fortune.presentation

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx

class WheelOfFortuneBone(
    offerId: Int?,
    prolongationId: Int?,
) : Phalanx(), ViewModelStoreOwner {

    private val fragment = WheelOfFortuneFragment().apply {
        arguments = bundleOf(
            WheelOfFortuneArguments.ARG_OFFER_ID to offerId,
            WheelOfFortuneArguments.ARG_PROLONGATION_ID to prolongationId
        )
    }

    override val viewModelStore = ViewModelStore()

    override val seed: () -> WheelOfFortuneFragment = { fragment }

    override fun onOrphaned() {
        // Cleared before the parent call, so view models scoped to this bone end only when it is
        // orphaned.
        viewModelStore.clear()
        super.onOrphaned()
    }
}
