/*
 * Builds the widget that lists schedule events by pairing NoChannelStreamsDataSource with a view
 * source that produces LifeStreamCardView cards. Because the constructor is private, the companion
 * invoke is the only way to create one, and it fixes both sources so only the name varies. The
 * view source is a single top-level value shared by every instance.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.MainScreenScheduleEvent
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.NoChannelStreamsDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.ui.widgets_new.views.LifeStreamCardView

class LifeStreamCollectionWidget private constructor(
        dataSource: DataSource<MainScreenScheduleEvent>,
        viewSource: ViewSource<MainScreenScheduleEvent>,
        name: String?
) : AbstractWidget<MainScreenScheduleEvent>(dataSource, viewSource, name) {

    companion object {
        /**
         * Operator invoke lets callers write LifeStreamCollectionWidget() or
         * LifeStreamCollectionWidget("name"), with the name defaulting to null.
         */
        operator fun invoke(
                name: String? = null
        ): LifeStreamCollectionWidget {
            return LifeStreamCollectionWidget(NoChannelStreamsDataSource, lifeStreamCollectionViewSource, name)
        }
    }

}

/**
 * Cards come from ViewsRecycler.shared keyed by the LifeStreamCardView class, and skeleton pairs
 * them with the placeholder_project_card layout.
 */
val lifeStreamCollectionViewSource: ViewSource<MainScreenScheduleEvent> = skeleton(viewSource(ViewsRecycler.shared, LifeStreamCardView::class) { LifeStreamCardView(it) }, R.layout.placeholder_project_card)
