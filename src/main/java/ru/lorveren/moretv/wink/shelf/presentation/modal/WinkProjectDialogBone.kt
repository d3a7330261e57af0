/*
 * Mirrors the bottom bone but seeds a dialog fragment and offers no close method. It owns a
 * ViewModelStore that is cleared only when the bone is orphaned.
 */
package ru.lorveren.moretv.wink.shelf.presentation.modal

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx

class WinkProjectDialogBone(position: Int) : Phalanx(), ViewModelStoreOwner {
    private val fragment = WinkProjectDialogFragment().apply {
        // The position travels to the fragment in its arguments under the "arg::position" key.
        arguments = bundleOf("arg::position" to position)
    }

    override val seed = { fragment }
    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onOrphaned() {
        super.onOrphaned()
        viewModelStore.clear()
    }
}
