/*
 * Holds shared compile-time constants used by the project cover layout.
 */
package ru.lorveren.moretv.project.presentation.utils

object ProjectCoverConstants {
    const val IMPRESSION_OVERLAY_ANIMATION_DELAY = 300
    const val TABLET_COVER_HEIGHT = 422
    const val MOBILE_COVER_ASPECT_RATIO = 0.89285713f
}
