/*
 * After a one-second pause, waits out any pending data load, then shows the impressions overlay.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import kotlinx.coroutines.delay

internal suspend fun ProjectCoverWidgetController.delayAndShowImpressionsOverlay() {
    delay(1000)
    loadDataJob?.join()
    showImpressionsOverlay()
}
