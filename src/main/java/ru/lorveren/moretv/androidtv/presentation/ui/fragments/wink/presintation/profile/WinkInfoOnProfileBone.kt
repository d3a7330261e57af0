/*
 * Hosts the Wink profile info screen as a navigation node that hands out one fragment instance and
 * owns the ViewModel store its screen model lives in.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.presintation.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class WinkInfoOnProfileBone : Phalanx(), ViewModelStoreOwner {

    override val seed: () -> WinkInfoOnProfileFragment = { fragment }
    private val fragment = WinkInfoOnProfileFragment()

    private val _viewModelStore = ViewModelStore()
    override val viewModelStore: ViewModelStore get() = _viewModelStore

    /**
     * Clears the stored ViewModels before the node detaches.
     */
    override fun onOrphaned() {
        _viewModelStore.clear()
        super.onOrphaned()
    }
}
