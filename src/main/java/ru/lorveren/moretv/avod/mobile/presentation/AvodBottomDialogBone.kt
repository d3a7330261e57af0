/*
 * Pairs a bottom-sheet popup with two caller-supplied callbacks. closeDialog and openPaywall each
 * run their own callback first and then cancel the sheet through the attached fragment.
 */
package ru.lorveren.moretv.avod.mobile.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import ru.lorveren.moretv.avod.common.presentation.AvodPopupBone

class AvodBottomDialogBone(
    val title: String,
    private val onClickCloseAction: () -> Unit,
    private val onClickBuyAction: () -> Unit,
) : AvodPopupBone(), ViewModelStoreOwner {

    /**
     * Builds a new AvodBottomDialogFragment each time it is invoked.
     */
    override val seed = { AvodBottomDialogFragment() }

    /**
     * One store per bone instance, exposed because the bone is a ViewModelStoreOwner.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun closeDialog() {
        onClickCloseAction()
        dialogClose()
    }

    override fun openPaywall() {
        onClickBuyAction()
        dialogClose()
    }

    /**
     * The cast fails unless the bone's sibling is an AvodBottomDialogFragment.
     */
    private fun dialogClose() {
        (sibling as AvodBottomDialogFragment).dialogClose()
    }
}
