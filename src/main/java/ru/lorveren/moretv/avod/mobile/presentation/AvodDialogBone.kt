/*
 * Pairs AvodDialogFragment with two caller-supplied callbacks. closeDialog and openPaywall each
 * run their callback and then cancel the dialog via the fragment.
 */
package ru.lorveren.moretv.avod.mobile.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import ru.lorveren.moretv.avod.common.presentation.AvodPopupBone

class AvodDialogBone(
    val title: String,
    private val onClickCloseAction: () -> Unit,
    private val onClickBuyAction: () -> Unit,
) : AvodPopupBone(), ViewModelStoreOwner {

    /**
     * Creates a fresh AvodDialogFragment per invocation.
     */
    override val seed = { AvodDialogFragment() }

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
     * The cast fails unless the sibling is an AvodDialogFragment.
     */
    private fun dialogClose() {
        (sibling as AvodDialogFragment).dialogClose()
    }
}
