/*
 * Builds a track collection widget that gets its data from a SeasonsTracksDataSource for a given
 * id and its views from the shared trackSeasonViewSource.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.seasonTrackCollectionWidget

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SeasonsTracksDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class SeasonTrackCollectionWidget private constructor(ds: DataSource<Track>, vs: ViewSource<Track>, name: String? = null) : AbstractWidget<Track>(ds, vs, name) {
    companion object {
        /**
         * The constructor is private, so this operator is the way to create the widget:
         * SeasonTrackCollectionWidget(id, name) reads like a constructor call but wires up the
         * data source for that id.
         */
        operator fun invoke(id: Int, name: String?): SeasonTrackCollectionWidget {
            val ds = SeasonsTracksDataSource(id)
            return SeasonTrackCollectionWidget(ds, trackSeasonViewSource, name)
        }
    }
}
