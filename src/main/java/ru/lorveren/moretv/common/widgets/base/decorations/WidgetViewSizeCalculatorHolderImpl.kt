/*
 * Wraps a view source together with a size calculator. Every WidgetViewSource member is delegated
 * to the nested source. In the component tree, that source is reported as the only child.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

import android.content.Context
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetView
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetViewSource

internal class WidgetViewSizeCalculatorHolderImpl<T>(
    override val calculator: WidgetViewSizeCalculator,
    private val nestedSource: WidgetViewSource<T>
) : WidgetViewSizeCalculatorHolder, WidgetViewSource<T> by nestedSource, WidgetComponent {
    /**
     * Listing the nested source lets recursive component searches descend into the wrapped source.
     */
    override fun subComponents(): List<WidgetViewSource<T>> = listOf(nestedSource)
}
