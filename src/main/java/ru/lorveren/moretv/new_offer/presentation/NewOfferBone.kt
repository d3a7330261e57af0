/*
 * Bones navigation node that owns one NewOfferFragment and a ViewModelStore, so the screen's view
 * model lives as long as this node.
 */
package ru.lorveren.moretv.new_offer.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx

class NewOfferBone : Phalanx(), ViewModelStoreOwner {

    private val fragment: NewOfferFragment = NewOfferFragment()

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * The seed returns the same fragment instance every time.
     */
    override val seed: () -> NewOfferFragment = { fragment }

    override fun onOrphaned() {
        // View models are released before the base orphan handling runs.
        viewModelStore.clear()
        super.onOrphaned()
    }
}
