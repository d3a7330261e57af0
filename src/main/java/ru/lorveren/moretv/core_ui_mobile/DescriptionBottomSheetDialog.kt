/*
 * A bottom sheet dialog that sets margins on the Material sheet container after each
 * setContentView. The top margin is set in every case, with a larger value on tablets, and left
 * and right margins are set only on tablets. Both overrides call super first, because that call
 * places the view inside the container that applyMargins looks up. If the container is not found,
 * nothing changes.
 */
package ru.lorveren.moretv.core_ui_mobile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.core_ui_common.utils.getDp

class DescriptionBottomSheetDialog: BottomSheetDialog {
    constructor(
        context: Context,
        themeId: Int,
    ) : super(context, themeId)


    override fun setContentView(view: View) {
        super.setContentView(view)
        applyMargins()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        applyMargins()
    }

    //Отступы для шторки с описанием
    private fun applyMargins() {
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            // The cast assumes the sheet sits in a CoordinatorLayout; any other params type throws
            // ClassCastException.
            val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
            // On a phone the top margin becomes PHONE_TOP_PADDING (84) passed through getDp.
            layoutParams.topMargin =
                (if (context.isTablet) TABLET_TOP_PADDING else PHONE_TOP_PADDING).getDp()

            if (context.isTablet) {
                layoutParams.leftMargin = LEFT_RIGHT_PADDING_40.getDp()
                layoutParams.rightMargin = LEFT_RIGHT_PADDING_40.getDp()
            }
            // Reassigning the params requests a new layout, so the changed margins take effect.
            it.layoutParams = layoutParams
        }
    }

    private companion object {
        const val PHONE_TOP_PADDING = 84
        const val TABLET_TOP_PADDING = 100
        const val LEFT_RIGHT_PADDING_40 = 110
    }
}
