/*
 * Wraps a bottom sheet fragment in a Phalanx that hands that fragment out as its seed. It also
 * owns the ViewModelStore the fragment's view model is kept in, so that view model is tied to the
 * bone rather than to the fragment.
 */
package ru.lorveren.moretv.wink.shelf.presentation.modal

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx

class WinkProjectBottomBone(position: Int) : Phalanx(), ViewModelStoreOwner {
    private val fragment = WinkProjectBottomFragment().apply {
        arguments = bundleOf("arg::position" to position)
    }

    override val seed = { fragment }
    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onOrphaned() {
        super.onOrphaned()
        // The store is cleared only once the bone is orphaned, after the base handling runs.
        viewModelStore.clear()
    }

    /**
     * Lets holders of the bone cancel the sheet without reaching into the fragment.
     */
    fun close() = fragment.dialogClose()
}
