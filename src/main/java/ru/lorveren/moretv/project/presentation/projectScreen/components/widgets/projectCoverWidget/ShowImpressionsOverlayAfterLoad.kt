/*
 * Waits for any running data load, then shows the impressions overlay with no extra delay.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

internal suspend fun ProjectCoverWidgetController.showImpressionsOverlayAfterLoad() {
    loadDataJob?.join()
    showImpressionsOverlay()
}
