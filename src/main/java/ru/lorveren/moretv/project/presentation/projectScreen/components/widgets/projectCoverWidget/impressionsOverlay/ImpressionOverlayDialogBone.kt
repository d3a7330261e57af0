/*
 * Holds the impression, two display flags and four click callbacks for the impressions overlay,
 * and hands them to the fragment that its seed lambda creates.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.impressionsOverlay

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression

class ImpressionOverlayDialogBone(
    val impression: Impression,
    val hasAvod: Boolean,
    val playButtonVisible: Boolean,
    val onOutsideClick: () -> Unit,
    val onLikeClick: () -> Unit,
    val onDislikeClick: () -> Unit,
    val onCrossClick: () -> Unit
) : Phalanx() {

    /**
     * Each call builds a new fragment, which reads the bone's fields back through its bone
     * property.
     */
    override val seed = { ImpressionsOverlayDialogFragment() }
}
