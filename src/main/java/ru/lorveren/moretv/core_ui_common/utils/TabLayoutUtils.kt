/*
 * Adjusts the layout of a single tab by reaching into the TabLayout's first child, the linear
 * strip that holds each tab view, and editing that tab's LinearLayout parameters.
 */
package ru.lorveren.moretv.core_ui_common.utils

import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

fun TabLayout.setTabWidthAsWrapContent(tabPosition: Int) {
    with((getChildAt(0) as LinearLayout).getChildAt(tabPosition) as LinearLayout) {
        val layoutParams = layoutParams as LinearLayout.LayoutParams
        // Zero weight stops the tab from sharing spare width, so it wraps its content.
        layoutParams.weight = 0F
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        setLayoutParams(layoutParams)
    }
}

fun TabLayout.setTabWeight(tabPosition: Int, weight: Float) {
    with((getChildAt(0) as LinearLayout).getChildAt(tabPosition) as LinearLayout) {
        val layoutParams = layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = weight
        setLayoutParams(layoutParams)
    }
}
