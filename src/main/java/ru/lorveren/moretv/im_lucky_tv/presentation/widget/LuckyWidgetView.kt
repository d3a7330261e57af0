/*
 * Binds the random-choice layout and recolours its label as the button gains or loses focus. The
 * widget framework builds it through LuckyWidget's view factory and assigns item, but the view
 * draws nothing from the item.
 */
package ru.lorveren.moretv.im_lucky_tv.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.im_lucky_tv.R
import ru.lorveren.moretv.im_lucky_tv.databinding.WidgetViewRandomChoiceBinding

class LuckyWidgetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle), WidgetView<LuckyWidgetItem> {
    /**
     * Inflation with attachToRoot true adds the layout's views to this LinearLayout when the view
     * is built.
     */
    private val binding: WidgetViewRandomChoiceBinding =
        WidgetViewRandomChoiceBinding.inflate(context.layoutInflater, this, true)

    /**
     * The property starts as invalidItem(), and its change handler is empty, so assigning an item
     * does not change the display.
     */
    override var item: WidgetItem<LuckyWidgetItem> by didSet(invalidItem()) {
    }

    init {
        // On focus the label turns black_l0, and on losing focus it turns white_0; getColor gets a
        // null theme, so the colour resource is looked up without a theme.
        binding.btnRandomChoice.setOnFocusChangeListener { _, hasFocus ->
            binding.text.setTextColor(
                this@LuckyWidgetView.resources.getColor(
                    if (hasFocus) R.color.black_l0 else R.color.white_0,
                    null
                )
            )
        }
    }
}
