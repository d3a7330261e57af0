/*
 * Provides builders that take the header view class from a reified type parameter. tabsLayout
 * turns named layouts into tabs: each name becomes a title and each layouts list becomes one
 * selectable group.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tabs

import android.content.Context
import android.view.View
import ru.lorveren.moretv.common.widgets_new.NamedLayout
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.GroupState
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView

/**
 * Lets callers omit the KClass argument, and the recycler defaults to ViewsRecycler.shared.
 */
inline fun <reified ViewType : View> GroupWidget.Companion.invoke(
        titles: List<String>,
        groupTitle: String? = null,
        recycler: ViewsRecycler? = ViewsRecycler.shared,
        noinline headerProducer: Context.() -> ViewType
): GroupWidget where ViewType : WidgetView<GroupState> = GroupWidget(titles, groupTitle, ViewType::class, recycler, headerProducer)

inline fun <reified ViewType : View> List<NamedLayout>.tabsLayout(
        headerInsets: UIEdgeInsets = UIEdgeInsets.ZERO,
        groupTitle: String? = null,
        recycler: ViewsRecycler? = ViewsRecycler.shared,
        noinline headerProducer: Context.() -> ViewType
): List<LayoutWindow> where ViewType : WidgetView<GroupState> {
    // Titles and groups are mapped from the same list, so title i always labels group i.
    val titles = map { it.name }
    val widget = GroupWidget(titles, groupTitle, ViewType::class, recycler, headerProducer)
    val layoutGroups = map { it.layouts }
    // Puts the header layout first, then all group windows in order. For example, groups of 2 and
    // 3 windows yield 6 windows.
    return TabsLayout(widget, headerInsets, layoutGroups).let { listOf(it) + it.relatedLayouts.flatten() }
}
