/*
 * Focusable filter chip that shows a label and an icon whose tint depends on whether a filter with
 * an id is attached. The text first comes from the text XML attribute, then setDataSource replaces
 * it with the source's label. The tint rule is applied both in setDataSource and on every focus
 * change.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.common.models.FiltersListDataSource
import ru.lorveren.moretv.databinding.ButtonCategoryFilterBinding

class FilterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ButtonCategoryFilterBinding.inflate(context.getLayoutInflater(), this)

    /**
     * Its id decides the icon tint; a null source or a null id gives the white tint.
     */
    private var filter: FiltersListDataSource? = null

    init {
        initCustomAttrs(attrs, defStyleAttr)
        isFocusable = true
    }

    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.FilterButton, defStyleAttr, 0)
            .apply {
                binding.buttonText.text = getString(R.styleable.FilterButton_text)
            }
            .recycle()
    }

    fun setDataSource(filtersListDataSource: FiltersListDataSource?) {
        filter = filtersListDataSource
        // A null source clears the text, replacing any text set in XML.
        binding.buttonText.text = filter?.label
        // For example, an id that is present on an unfocused button gives colorAccent, while a
        // focused button or a missing id gives white_0.
        binding.iconView.setColorFilter(
            ContextCompat.getColor(
                context,
                if (!hasFocus() && filter?.id != null) R.color.colorAccent else R.color.white_0
            )
        )
    }

    override fun onFocusChanged(
        hasFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?

    ) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)
        // Unlike setDataSource, this uses the hasFocus parameter, which is the state being
        // entered.
        background = ResourcesCompat.getDrawable(
            resources,
            if (hasFocus) R.drawable.back_rounded_blue20 else R.drawable.bg_filter_button_default,
            null
        )
        binding.iconView.setColorFilter(
            ContextCompat.getColor(
                context,
                if (!hasFocus && filter?.id != null) R.color.colorAccent else R.color.white_0
            )
        )

    }
}
