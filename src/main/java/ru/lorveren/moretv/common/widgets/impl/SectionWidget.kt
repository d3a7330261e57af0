/*
 * Presents another widget as a single section item. A static data source holds one
 * `SectionDescription` with the title, the action title and `itemsWidget`. The identity hash and
 * the sub-components come from `itemsWidget` alone.
 */
package ru.lorveren.moretv.common.widgets.impl

import ru.lorveren.moretv.common.widgets.base.decorations.DecoratedWidgetViewSource
import ru.lorveren.moretv.common.widgets.base.decorations.WidgetViewSizeCalculatorHolder
import ru.lorveren.moretv.common.widgets.base.interfaces.SectionDescription
import ru.lorveren.moretv.common.widgets.base.interfaces.Widget
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetViewSource
import ru.lorveren.moretv.common.widgets.base.sources.datasources.StaticDataSource

open class SectionWidget(title: String? = null, actionTitle: String? = null, open val itemsWidget: Widget<*>, sectionViewSource: WidgetViewSource<SectionDescription>, context: Any?) : ScreenWidget<SectionDescription>(StaticDataSource(listOf(SectionDescription(title, actionTitle, itemsWidget))), sectionViewSource, context) {
    override val hashValue: Int?
        get() = itemsWidget.hashValue?.let { "section->$it".hashCode() }

    override fun subComponents(): List<Widget<*>> {
        // Returns the wrapped widget in place of the data and view sources.
        return listOf(itemsWidget)
    }

    override fun filterComponents(components: List<WidgetComponent>): List<WidgetComponent> {
        // Drops size-calculator holders and decorated view sources and passes every other
        // component through.
        return components.filter { it !is WidgetViewSizeCalculatorHolder && it !is DecoratedWidgetViewSource }
    }
}
