/*
 * Bones node that owns one fragment and the ViewModelStore holding its view models, so they are
 * tied to the node rather than the fragment.
 */
package ru.lorveren.moretv.privacy_agreement.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class PrivacyAndAgreementBone : Phalanx(), ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()
    private val fragment: PrivacyAndAgreementFragment = PrivacyAndAgreementFragment()

    /**
     * The seed returns the same fragment instance on every call.
     */
    override val seed = { fragment }

    override fun onOrphaned() {
        viewModelStore.clear()
        super.onOrphaned()
    }
}
