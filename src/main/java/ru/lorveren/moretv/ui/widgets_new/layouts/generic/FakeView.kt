/*
 * Shows the fake placeholder layout and, on each attach to a window, pushes its content down by
 * the context's safe top padding.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.extensions.safePaddingTop
import ru.lorveren.moretv.common.models.Fake
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class FakeView(context: Context): FrameLayout(context), WidgetView<Fake> {

    override var item: WidgetItem<Fake> by didSet(invalidItem(this)){}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_fake, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Read on every attach, so a changed safe area is applied when the view is reattached; the
        // view must already have layout params or the next step throws.
        val safePaddingTop = context.safePaddingTop()
        // Re-apply the existing layout params so the new top padding is laid out
        val params: ViewGroup.LayoutParams = layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // Overwrites any existing padding, setting left, right and bottom to zero.
        setPadding(0, safePaddingTop, 0, 0)
        layoutParams = params
    }
}
