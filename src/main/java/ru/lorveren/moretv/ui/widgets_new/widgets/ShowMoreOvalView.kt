/*
 * A vertical LinearLayout that inflates a fixed show-all layout into itself and serves as the view
 * for ShowMoreOvalWidget items. It starts out holding a placeholder item.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class ShowMoreOvalView<ContentType>  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), WidgetView<ContentType> {
    override lateinit var item: WidgetItem<ContentType>

    init {
        // Passing true for attachToRoot adds the inflated layout's contents as children of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.widget_view_project_cast_show_all, this, true)
        orientation = VERTICAL
        // item is lateinit, so assigning invalidItem here means reading item before a real one is
        // bound does not throw.
        item = invalidItem(this)
    }
}
