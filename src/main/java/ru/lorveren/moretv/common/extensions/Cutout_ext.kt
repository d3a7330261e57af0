/*
 * Classifies the first top-edge cutout rectangle by its horizontal position relative to the decor
 * view width.
 */
package ru.lorveren.moretv.common.extensions

import android.view.DisplayCutout
import android.view.View

fun DisplayCutout.topCutoutDescription(decorView: View?): CutoutDescription {
    val topCutout = boundingRects.firstOrNull { it.top == 0 }
    val position: CutoutPosition = when {
        topCutout == null -> CutoutPosition.none
        // Checked before left, so with decor width 1080 a rect from 900 to 1080, or a full-width
        // one, counts as right.
        decorView != null && topCutout.right == decorView.width -> CutoutPosition.right
        topCutout.left == 0 -> CutoutPosition.left
        else -> CutoutPosition.center
    }
    return CutoutDescription(position, this)
}
