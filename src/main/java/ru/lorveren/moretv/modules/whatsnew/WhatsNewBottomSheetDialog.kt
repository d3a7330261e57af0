/*
 * Bottom sheet dialog that adjusts the margins of the sheet's FrameLayout container after either
 * setContentView overload hands the view to the superclass. The top margin is always set; on
 * tablets, as reported by isTablet(), the sheet also gets equal left and right insets.
 */
package ru.lorveren.moretv.modules.whatsnew

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.R

import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.isTablet

class WhatsNewBottomSheetDialog(context: Context, themeId: Int) : BottomSheetDialog(context, themeId) {

    override fun setContentView(view: View) {
        super.setContentView(view)
        applyMargins()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        applyMargins()
    }

    /**
     * Does nothing if the container is not found. The cast requires the container's params to be
     * CoordinatorLayout.LayoutParams. Assigning layoutParams back at the end makes the changed
     * margins take effect.
     */
    fun applyMargins() {
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { frameLayout ->
            (frameLayout.layoutParams as CoordinatorLayout.LayoutParams).let { params ->
                params.topMargin = (if (context.isTablet()) 100 else 84).getDp()
                // Side margins change only on tablets; other devices keep their existing left and
                // right margins.
                if (context.isTablet()) {
                    params.leftMargin = 110.getDp()
                    params.rightMargin = 110.getDp()
                }

                frameLayout.layoutParams = params
            }
        }
    }
}
