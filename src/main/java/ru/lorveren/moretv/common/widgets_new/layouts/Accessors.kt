package ru.lorveren.moretv.common.widgets_new.layouts

import android.view.View
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow

/*
 * Call forms of the properties in UtilsKt.kt, for callers that use accessor names.
 */

fun View.setHidden(value: Boolean) {
    isHidden = value
}

fun View.getFrame(): Rect = frame

fun Collection<LayoutWindow>.getActive(): List<LayoutWindow> = active
