/*
 * Holds the project cover widget's fixed overlay delay, mobile aspect ratio and tablet height.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

object ProjectCoverConstants {
    const val IMPRESSION_OVERLAY_ANIMATION_DELAY = 300
    const val MOBILE_COVER_ASPECT_RATIO: Float = 0.89285713f
    const val TABLET_COVER_HEIGHT = 422
}
