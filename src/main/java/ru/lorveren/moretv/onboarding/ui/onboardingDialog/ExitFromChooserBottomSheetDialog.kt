/*
 * Bottom sheet dialog that adjusts the Material sheet container each time content is set through
 * either setContentView overload. The top margin is larger on tablets, and on tablets the sheet
 * also gets a fixed width.
 */
package ru.lorveren.moretv.onboarding.ui.onboardingDialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.extensions.getDp

class ExitFromChooserBottomSheetDialog(context: Context, themeId: Int) :
    BottomSheetDialog(context, themeId) {

    override fun setContentView(view: View) {
        super.setContentView(view)
        applyMargins()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        applyMargins()
    }

    private fun applyMargins() {
        // The container exists only after super.setContentView has built the sheet, so this runs
        // afterwards; if the container is absent, nothing changes.
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.topMargin = getDp(if (context.isTablet()) 100 else 84)
            if (context.isTablet()) {
                layoutParams.width = getDp(436)
            }
            // Reassigning layoutParams makes the view pick up the changed margin and width on its
            // next layout.
            it.layoutParams = layoutParams
        }
    }
}
