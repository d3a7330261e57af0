/*
 * Attaches a decoration to a view source without changing what gets built: creating the view, the
 * view type and component filtering all go to the wrapped source. subComponents exposes the
 * wrapped source, so a chain of decorated wrappers can be walked down to the innermost source.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

import android.content.Context
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetView
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetViewSource

internal class DecoratedWidgetViewSourceImpl<T>(override val decoration: WidgetDecoration, private val nestedSource: WidgetViewSource<T>) : DecoratedWidgetViewSource, WidgetViewSource<T>, WidgetComponent {

    /**
     * The decoration is not part of the hash, so two wrappers with different decorations over the
     * same source hash equally. A null nested hash is formatted as the text "null".
     */
    override val hashValue: Int? get() {
        return "decorated->${nestedSource.hashValue}".hashCode()
    }

    override fun subComponents(): List<WidgetViewSource<T>> {
        return listOf(nestedSource)
    }

    override fun filterComponents(components: List<WidgetComponent>): List<WidgetComponent> {
        return nestedSource.filterComponents(components)
    }

    override fun makeView(context: Context): WidgetView<T> {
        return nestedSource.makeView(context)
    }

    override fun viewType(): Int {
        return nestedSource.viewType()
    }

}
