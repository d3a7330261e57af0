/*
 * A FrameLayout that inflates a vertical poster footer layout into itself as the "show more" view
 * for ShowMoreWidget. It starts out holding a placeholder item.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class ShowMoreView<ContentType>  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), WidgetView<ContentType> {
    override lateinit var item: WidgetItem<ContentType>

    init {
        // Passing true for attachToRoot makes the inflated layout's contents children of this
        // frame.
        LayoutInflater.from(context).inflate(R.layout.item_main_vertical_poster_footer, this, true)
        // This gives the lateinit item a value, so it is readable before real content is bound.
        item = invalidItem(this)
    }
}
