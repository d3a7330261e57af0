/*
 * Model with required countdown and point, plus optional caption, poster and badge.
 */
package ru.lorveren.moretv.common.models

class AutoSwitch(
    val countdown: Int,
    val point: Int,
    val caption: String?,
    val projectPosterUrl: String?,
    val captionV2: String?,
    val badge: Badge?,
) {
}
