/*
 * A FrameLayout that shows the static view_logo layout as the view for a logo widget item. The
 * layout is inflated once, when the view is built, and is never changed afterwards.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.logoWidget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.Logo
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class LogoView @JvmOverloads constructor(context: Context): FrameLayout(context), WidgetView<Logo> {
    /**
     * Assigning an item only stores it. The empty block leaves the inflated layout unchanged.
     */
    override var item: WidgetItem<Logo> by didSet(invalidItem()) {

    }

    init {
        // With attachToRoot set to true, the inflated layout is added as a child of this
        // FrameLayout.
        LayoutInflater.from(context)
            .inflate(R.layout.view_logo, this,  true)
        }
}
