/*
 * Wraps the Wink menu info fragment in a node that owns its view-model store and clears that store
 * when orphaned.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.presintation.menu

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class WinkInfoOnMenuBone: Phalanx(), ViewModelStoreOwner {

    private val fragment = WinkInfoOnMenuFragment()
    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onOrphaned() {
        viewModelStore.clear()
        super.onOrphaned()
    }

    /**
     * Returns the one fragment built with the bone, never a new one.
     */
    override val seed: () -> WinkInfoOnMenuFragment = { fragment }
}
