/*
 * A focusable horizontal row in the filter list that shows a label, a check mark and a selected
 * state. Setting isSelectedView shows or hides the check mark and copies the value into the view's
 * own selected state. Setting menuItemText writes the label. On each focus change the row runs the
 * focus animation and repaints its background, and focus takes precedence over selection.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.current_filter.adapter

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.core_ui_common.utils.getDp
import ru.lorveren.moretv.databinding.ItemCategoryListBinding

class FilterCategoryView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrSet, defStyle) {
    private val binding = ItemCategoryListBinding.inflate(context.getLayoutInflater(), this)
    /**
     * Scale factor passed to startFocusAnimation whenever focus is gained or lost.
     */
    private val expandRate: Float = 1.06f
    var isSelectedView: Boolean = false
        set(value) {
            field = value
            binding.checkedImageView.visibility = if (value) VISIBLE else GONE
            isSelected = value
        }
    var menuItemText: String? = null
        set(value) {
            field = value
            binding.menuItemText.text = value
        }

    init {
        orientation = HORIZONTAL
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Padding is 24 dp on the sides and 16 dp on top and bottom, each converted to pixels by
        // getDp.
        val padding = 24.getDp()
        setPadding(
            padding,
            16.getDp(),
            padding,
            16.getDp()
        )
        isFocusable = true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        startFocusAnimation(gainFocus, expandRate)
        // The check mark is set again from isSelectedView, so it matches the selection after focus
        // moves.
        binding.checkedImageView.visibility = if (isSelectedView) VISIBLE else GONE
        setBackgroundColor(
            ResourcesCompat.getColor(
                context.resources,
                getBackgroundColor(gainFocus),
                null
            )
        )
    }

    /**
     * Background order is focus, then selection, then the default. A focused selected row is
     * blue_on_focus; when focus leaves, it becomes selected, and an unselected row becomes
     * dark_l2.
     */
    private fun getBackgroundColor(gainFocus: Boolean) = when {
        gainFocus -> R.color.blue_on_focus
        isSelectedView -> R.color.selected
        else -> R.color.dark_l2
    }
}
