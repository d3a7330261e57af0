/*
 * Hosts a single TvConnectionFragment and acts as the ViewModelStoreOwner for its view models,
 * clearing them when the bone is orphaned.
 */
package ru.lorveren.moretv.tvconnection.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy

class TvConnectionBone : Phalanx(), ViewModelStoreOwner {

    var boneStateCallback: OnBoneStateChanged? = null
    /**
     * Created once, so seed always returns the same fragment instance.
     */
    private val fragment: TvConnectionFragment = TvConnectionFragment()

    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store

    override val seed: () -> TvConnectionFragment = { fragment }

    override fun onOrphaned() {
        super.onOrphaned()
        store.clear()
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        (state as? Primacy)?.let {
            boneStateCallback?.boneStateChanged(it.value)
        }
    }
}
