/*
 * Acts as a navigation node that supplies one fragment and owns the ViewModelStore for its view
 * models, so they survive fragment recreation and are cleared only when the bone is orphaned.
 */
package ru.lorveren.moretv.new_offer_tv.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx

internal class NewOfferTvBone : Phalanx(),
    ViewModelStoreOwner {

    private val fragment = NewOfferTvFragment()
    /**
     * Hands back the same fragment instance on every call.
     */
    override val seed: () -> NewOfferTvFragment = { fragment }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onOrphaned() {
        viewModelStore.clear()
        super.onOrphaned()
    }
}
