/*
 * Bottom sheet dialog that reapplies margins to the sheet frame whenever content is set. This
 * makes the sheet sit lower on all devices and narrower on tablets.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.R
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.isTablet

class DescriptionBottomSheetDialog constructor(context: Context, themeId: Int) : BottomSheetDialog(context, themeId) {

    /**
     * Runs after super so that the sheet frame holding the new view exists when margins are
     * applied.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        applyMargins()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        applyMargins()
    }

    /**
     * Does nothing if no sheet frame is found. For example, a tablet gets a top margin of 100.dp
     * and side margins of 110.dp, while a phone gets 84.dp on top and keeps its side margins.
     */
    fun applyMargins() {
        val view = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (null != view) {
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            params.topMargin = (if (context.isTablet()) 100 else 84).dp
            if (context.isTablet()) {
                params.leftMargin = 110.dp
                params.rightMargin = 110.dp
            }
            view.layoutParams = params
        }
    }
}
