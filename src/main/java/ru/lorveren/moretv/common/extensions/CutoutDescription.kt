/*
 * Pairs a classified cutout position with its source DisplayCutout.
 */
package ru.lorveren.moretv.common.extensions

import android.view.DisplayCutout

class CutoutDescription(val cutoutPosition: CutoutPosition, val safeInset: DisplayCutout)
