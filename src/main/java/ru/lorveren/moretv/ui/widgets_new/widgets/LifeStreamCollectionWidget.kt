package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.MainScreenScheduleEvent
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.NoChannelStreamsDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class LifeStreamCollectionWidget private constructor(
        dataSource: DataSource<MainScreenScheduleEvent>,
        viewSource: ViewSource<MainScreenScheduleEvent>,
        name: String?
) : AbstractWidget<MainScreenScheduleEvent>(dataSource, viewSource, name) {

    /**
     * The constructor is private. invoke lets callers write LifeStreamCollectionWidget(name) while
     * data and views are always NoChannelStreamsDataSource and the shared view source.
     */
    companion object {
        operator fun invoke(
                name: String? = null
        ): LifeStreamCollectionWidget {
            return LifeStreamCollectionWidget(NoChannelStreamsDataSource, lifeStreamCollectionViewSource, name)
        }
    }

}
