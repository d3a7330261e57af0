/*
 * Produces FocusableView wrappers around views from a nested source. It reports the nested source
 * as its only subcomponent.
 */
package ru.lorveren.moretv.common.widgets.base.sources.viewsources

import android.content.Context
import ru.lorveren.moretv.common.widgets.base.interfaces.GroupWidgetViewSource
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetViewSource

@Suppress("MemberVisibilityCanBePrivate")
internal class FocusableViewSource<T>(
    private val nestedViewSource: WidgetViewSource<T>,
    private val expand: Float
): GroupWidgetViewSource<T> {

    override fun makeView(context: Context): FocusableView<T> =
        FocusableView(nestedViewSource.makeView(context), expand)

    override fun subComponents(): List<WidgetComponent> = listOf(nestedViewSource)

    /**
     * Scales the nested type by 1000, so a nested type of 7 becomes 7000 and stays apart from the
     * unwrapped type.
     */
    override fun viewType(): Int = nestedViewSource.viewType()*1000

    override val hashValue: Int? get() = null
}
