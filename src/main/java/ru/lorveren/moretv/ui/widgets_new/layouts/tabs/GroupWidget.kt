/*
 * Widget holding a tab group's titles and selected index, built only through the companion invoke.
 * The invoke creates a forwarding State first and passes it to a static data source, builds the
 * view source from the header producer, then attaches the new widget as the state's delegate.
 * Index writes that change the value notify the widget's listeners, and reset returns the index to
 * 0.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.tabs

import android.content.Context
import android.view.View
import kotlin.reflect.KClass
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView

class GroupWidget private constructor(override val childTitles: List<String>,
                                      dataSource: DataSource<GroupState>,
                                      viewSource: ViewSource<GroupState>,
                                      name: String?) : AbstractWidget<GroupState>(dataSource, viewSource, name), GroupWidgetInterface, GroupState {

    companion object {
        operator fun <ViewType> invoke(
                titles: List<String>,
                groupTitle: String? = null,
                viewType: KClass<ViewType>,
                recycler: ViewsRecycler?,
                headerProducer: (Context) -> ViewType
        ): GroupWidget where ViewType : View, ViewType : WidgetView<GroupState> {
            // Created before the widget because the data source is built from it; its delegate can
            // only be attached once the widget exists.
            val state = State()
            val widget = GroupWidget(
                    childTitles = titles,
                    dataSource = staticDataSource(state),
                    viewSource = viewSource(recycler = recycler, viewType = viewType, producer = headerProducer),
                    name = groupTitle
            )
            state.delegate = widget
            return widget
        }
    }

    override fun reset() {
        super.reset()
        // Runs after super.reset; if the index was non-zero, the setter also notifies listeners.
        index = 0
    }

    override var index: Int = 0
        set(value) {
            // Equal values return early, so reassigning the current tab sends no
            // widgetStateChanged.
            if (value == field) {
                return
            }

            field = value

            listeners { widgetStateChanged(this@GroupWidget) }
        }

    override val groupTitle: String?
        get() = name

    // Forwards everything to the widget once it has been attached as delegate
    class State : GroupState {
        /**
         * Without a delegate the title is null, the child titles are empty, the index reads 0, and
         * assignments are dropped.
         */
        var delegate: GroupState? = null

        override val groupTitle: String?
            get() = delegate?.groupTitle

        override val childTitles: List<String>
            get() = delegate?.childTitles ?: listOf()

        override var index: Int
            get() = delegate?.index ?: 0
            set(value) { delegate?.index = value }
    }
}
