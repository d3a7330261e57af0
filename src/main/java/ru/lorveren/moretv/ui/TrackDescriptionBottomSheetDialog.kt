/*
 * Bottom sheet dialog that pushes its sheet down from the top of the screen, and on tablets also
 * in from both sides, each time content is set. Both setContentView overloads call the base class
 * first and only then change the margins on the sheet's frame.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.core.utils.isTablet

import ru.eltebex.chat_gui.R

class TrackDescriptionBottomSheetDialog(context: Context, themeId: Int) :
    BottomSheetDialog(context, themeId) {

    /**
     * Margins are applied after super, because the base dialog places the view in its sheet frame
     * during that call.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        applyMargins()
    }

    override fun setContentView(view: View, layoutParams: ViewGroup.LayoutParams?) {
        super.setContentView(view, layoutParams)
        applyMargins()
    }

    private fun applyMargins() {

        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {

            // Assumes the sheet frame sits in a CoordinatorLayout. The changed params are assigned
            // back to the view so that the new margins are applied.
            it.layoutParams = (it.layoutParams as CoordinatorLayout.LayoutParams).apply {

                // Values are converted by getDp. A tablet gets 100 on top and 110 on each side,
                // while a phone gets 84 on top and keeps its side margins.
                topMargin = (if (context.isTablet()) 100 else 84).getDp()
                if (context.isTablet()) {
                    leftMargin = 110.getDp()
                    rightMargin = 110.getDp()
                }
            }
        }
    }
}
