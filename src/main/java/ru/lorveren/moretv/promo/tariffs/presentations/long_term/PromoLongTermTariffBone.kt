/*
 * Navigation bone for the long-term tariff screen. It owns the view model store its fragment uses
 * and relays state changes to an optional callback. When orphaned, it clears its view models
 * before running the close action.
 */
package ru.lorveren.moretv.promo.tariffs.presentations.long_term

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx

class PromoLongTermTariffBone(
    private val tariffPeriod: String,
    private val onCloseAction: () -> Unit
) : Phalanx(), ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val fragment = PromoLongTermTariffFragment().apply {
        arguments = bundleOf("arg::tariff_period" to tariffPeriod)
    }
    /**
     * The seed returns the same prebuilt fragment on every call.
     */
    override val seed: () -> PromoLongTermTariffFragment = { fragment }

    var boneCallback: OnBoneStateChanged? = null
    override fun onStateChange(state: BoneStateValue) {
        boneCallback?.onStateChange(state)
        super.onStateChange(state)
    }

    override fun onOrphaned() {
        viewModelStore.clear()
        onCloseAction()
        super.onOrphaned()
    }
}
