/*
 * A FrameLayout that inflates the lucky-button layout into itself and lets callers attach a click
 * action to that button. Changes to its widget item go to a listener that does nothing, so setting
 * the item never changes what is shown.
 */
package ru.lorveren.moretv.im_lucky.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.im_lucky.LuckyWidgetItem
import ru.lorveren.moretv.im_lucky.databinding.LuckyButtonWidgetLayoutBinding

class LuckyWidgetView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attributeSet, defStyle), WidgetView<LuckyWidgetItem> {

    /**
     * Inflated with this view as the attached parent, so the layout's views become children of
     * this FrameLayout during construction.
     */
    private val binding: LuckyButtonWidgetLayoutBinding =
        LuckyButtonWidgetLayoutBinding.inflate(context.layoutInflater, this, true)

    override var item: WidgetItem<LuckyWidgetItem> by didSet(
        initialValue = invalidItem(),
        didSet = ItemSetListener
    )

    /**
     * Passes the call straight to the interface's default implementation.
     */
    override fun valueForPoint(point: Point<Double>) = super.valueForPoint(point)

    /**
     * Each call replaces the button frame's earlier listener; the callback runs on every tap.
     */
    fun setOnClickListenerButton(onCLick: () -> Unit) {
        binding.flLuckyButton.setOnClickListener {
            onCLick()
        }
    }

}
