/*
 * Bone behind AvodDialog that reports AVOD popup progress to ProjectBone: creating it sets
 * Pending, and closing sets Cancel after cancelling the dialog.
 */
package ru.lorveren.moretv.ui.avodPopup

import ru.lorveren.moretv.common.models.remote.AvodPopup
import ru.lorveren.moretv.common.ui.avodPopup.AvodPopupBone
import ru.lorveren.moretv.modules.project.ProjectBone
import ru.lorveren.moretv.modules.project.controller.states.AvodScreenState

class AvodDialogBone(
        val title: String,
        private val avodPopup: AvodPopup,
        private val projectBone: ProjectBone
) : AvodPopupBone() {

    override val seed: () -> AvodDialog = {
        AvodDialog()
    }

    init {
        projectBone.updateAvodScreenState(AvodScreenState.Pending)
    }

    override fun closeDialog() {
        dialogClose()
        projectBone.updateAvodScreenState(AvodScreenState.Cancel)
    }

    override fun openPaywall() {
        // Picks the next state from showPaywall; for example, false gives CheckCanShowWebview. The
        // state is published before the dialog is cancelled.
        val avodScreenState = if (avodPopup.showPaywall()) {
            AvodScreenState.OpenPaywall
        } else {
            AvodScreenState.CheckCanShowWebview
        }

        projectBone.updateAvodScreenState(avodScreenState)
        dialogClose()
    }

    /**
     * The unchecked cast requires the attached sibling to be an AvodDialog.
     */
    private fun dialogClose() {
        (sibling as AvodDialog).dialogClose()
    }
}
