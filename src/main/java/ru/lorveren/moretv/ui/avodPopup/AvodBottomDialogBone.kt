/*
 * Bone for the bottom sheet AVOD offer that drives ProjectBone's AvodScreenState: Pending on
 * creation, Cancel on close, and a paywall or webview check on the gift action.
 */
package ru.lorveren.moretv.ui.avodPopup

import ru.lorveren.moretv.common.models.remote.AvodPopup
import ru.lorveren.moretv.common.ui.avodPopup.AvodPopupBone
import ru.lorveren.moretv.modules.project.ProjectBone
import ru.lorveren.moretv.modules.project.controller.states.AvodScreenState

class AvodBottomDialogBone(
        val title: String,
        private val avodPopup: AvodPopup,
        private val projectBone: ProjectBone
) : AvodPopupBone() {

    override val seed: () -> AvodBottomDialog = {
        AvodBottomDialog()
    }

    init {
        projectBone.updateAvodScreenState(AvodScreenState.Pending)
    }

    override fun closeDialog() {
        dialogClose()
        projectBone.updateAvodScreenState(AvodScreenState.Cancel)
    }

    override fun openPaywall() {
        // showPaywall true gives OpenPaywall and false gives CheckCanShowWebview; the state is set
        // before the sheet is cancelled, while closeDialog cancels first.
        val avodScreenState = if (avodPopup.showPaywall()) {
            AvodScreenState.OpenPaywall
        } else {
            AvodScreenState.CheckCanShowWebview
        }

        projectBone.updateAvodScreenState(avodScreenState)
        dialogClose()
    }

    private fun dialogClose() {
        (sibling as AvodBottomDialog).dialogClose()
    }
}
