/*
 * Shows a vertical list of text rows, with one inflated option row per string. The list starts
 * from four string resources and is replaced as a whole through updateOptions, which redraws it.
 */
package ru.lorveren.moretv.paywall.mobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.databinding.ViewOptionBinding

class ProductOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is the only list that drawOptions reads. It is declared above init, and Kotlin runs
     * initializers in declaration order, so the list is filled before the first draw.
     */
    private val options: MutableList<String> = prepareBaseOptions()

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        drawOptions()
    }

    fun updateOptions(options: List<String>) {
        // Clearing first means the new list replaces the old one rather than adding to it. An
        // empty list leaves the view with no rows.
        this.options.clear()
        this.options.addAll(options)
        drawOptions()
    }

    private fun drawOptions() {
        // Removing the old rows first keeps repeated redraws from stacking duplicate rows.
        removeAllViews()
        options.forEach { option ->
            ViewOptionBinding.inflate(LayoutInflater.from(context), this, false).apply {
                tvOptionOrAdvantage.text = option
                addView(root)
            }
        }
    }

    private fun prepareBaseOptions(): MutableList<String> {
        return mutableListOf(
            context.getString(R.string.text_option_1),
            context.getString(R.string.text_option_2),
            context.getString(R.string.text_option_3),
            context.getString(R.string.text_option_4),
        )
    }
}
