/*
 * Holds a popup's title and two callbacks, and owns its own ViewModelStore. Closing the dialog or
 * opening the paywall runs the matching callback first, then navigates back.
 */
package ru.lorveren.moretv.avod.tv.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.avod.common.presentation.AvodPopupBone

class TvAvodBone(
    val title: String,
    private val buyClickAction: () -> Unit,
    private val closeClickAction: () -> Unit
) : AvodPopupBone(), ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    override val seed: () -> TvAvodFragment = {
        TvAvodFragment()
    }

    override fun closeDialog() {
        closeClickAction()
        goBack()
    }

    override fun openPaywall() {
        buyClickAction()
        goBack()
    }
}
