/*
 * Turns a list of named layouts into tab windows. A GroupWidget titled by the layout names drives
 * a TabsLayout whose related layouts are each entry's windows, and the result lists the TabsLayout
 * first, then every related window in tab order.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.tabs

import android.content.Context
import android.view.View
import ru.lorveren.moretv.common.widgets_new.NamedLayout
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView

/**
 * Reified so that ViewType::class can be handed to the widget's view source.
 */
inline fun <reified ViewType>
List<NamedLayout>.tabsLayout(headerInsets: UIEdgeInsets = UIEdgeInsets.ZERO, groupTitle: String? = null, recycler: ViewsRecycler? = ViewsRecycler.shared, noinline headerProducer: (Context) -> ViewType) : List<LayoutWindow> where ViewType : View, ViewType : WidgetView<GroupState>
 = with(GroupWidget(titles = this.map { it.name }, groupTitle = groupTitle, viewType = ViewType::class, recycler = recycler, headerProducer = headerProducer)) {
    with(TabsLayout(tabWidget = this, insets = headerInsets, layouts = this@tabsLayout.map { it.layouts })) {
        // For example, two entries with 2 and 3 windows yield 6 windows: the tabs layout plus 5.
        listOf<LayoutWindow>(this).plus(this.relatedLayouts.flatten()).toList()
    }
}
