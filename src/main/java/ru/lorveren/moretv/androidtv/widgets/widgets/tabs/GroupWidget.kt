/*
 * Serves as a tab-header widget that is also its own group state, holding the child titles, the
 * selected index, and scroll and focus state. Setting the index notifies listeners with
 * widgetStateChanged. The factory creates a State proxy first, wraps it in a static data source,
 * and then points the proxy at the finished widget.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tabs

import android.content.Context
import android.view.View
import kotlin.reflect.KClass
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.GroupState
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView

class GroupWidget private constructor(override val childTitles: List<String>, dataSource: DataSource<GroupState>, viewSource: ViewSource<GroupState>, name: String?) : AbstractWidget<GroupState>(dataSource, viewSource, name),
        GroupWidgetInterface,
        GroupState {

    override var scrollState: Any? = null
    override var focusedPosition: Int = -1

    override val uuid: Int get() = 1
    /**
     * Equal values return early, so listeners only hear about real changes to the selected tab.
     */
    override var index: Int = 0
        set(value) {
            if (value == field) return
            field = value
            listeners {
                widgetStateChanged(this@GroupWidget)
            }
        }

    override fun reset() {
        super.reset()
        // This runs after the base reset, and no notification fires if the index is already 0.
        index = 0
    }

    /**
     * Forwards the title, index and child titles to the delegate. Until the delegate is set, index
     * reads 0, childTitles is empty and writes to index are dropped. scrollState and
     * focusedPosition are kept here and are not forwarded.
     */
    class State : GroupState {
        var delegate: GroupState? = null
        override var scrollState: Any? = null
        override var focusedPosition: Int = -1
        override val groupTitle: String? get() = delegate?.groupTitle
        override var index: Int
            get() = delegate?.index ?: 0
            set(value) {
                delegate?.index = value
            }
        override val childTitles: List<String> get() = delegate?.childTitles ?: emptyList()
    }

    /**
     * This is the name passed to the constructor, which is the factory's groupTitle argument.
     */
    override val groupTitle: String? get() = name

    companion object {
        operator fun <ViewType : View> invoke(
                titles: List<String>,
                groupTitle: String? = null,
                viewType: KClass<ViewType>,
                recycler: ViewsRecycler?,
                headerProducer: Context.() -> ViewType
        ): GroupWidget where ViewType : WidgetView<GroupState> {
            // The data source needs a state before the widget exists, so the proxy is built empty
            // here.
            val state = State()
            val widget = GroupWidget(titles, staticDataSource(state), viewSource(recycler, viewType, headerProducer), groupTitle)
            // Linking the proxy now makes every later read through the data source reflect the
            // widget's live index.
            state.delegate = widget
            return widget
        }
    }
}
