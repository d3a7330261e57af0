/*
 * Builds a widget that shows the tracks of one season as horizontal items. The private constructor
 * is reached through the companion's invoke, which loads tracks with a season data source, maps
 * them and pairs them with the shared horizontal track view source. The tracks property reads
 * whatever list the data source currently holds.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SeasonsTracksDataSource
import ru.lorveren.moretv.common.widgets_new.generic.transform
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.modules.player.ui.ProjectTrackHorizontalData

class ProjectHorizontalTrackWidget private constructor(
    source: DataSource<ProjectTrackHorizontalData>,
    vs: ViewSource<ProjectTrackHorizontalData>,
    name: String? = null
) : AbstractWidget<ProjectTrackHorizontalData>(source, vs, name) {

    /**
     * Reads the data source on every access, and items may be null.
     */
    val tracks: List<ProjectTrackHorizontalData?>
        get() = dataSource.data

    companion object {
        operator fun invoke(seasonId: Int, selectedTrackId: Int): ProjectHorizontalTrackWidget {
            // Each Track gets its zero-based position: the third track gets index 2. Every item
            // carries the same selectedTrackId.
            val source = SeasonsTracksDataSource(seasonId).transform<Track, ProjectTrackHorizontalData>({ tracks ->
                tracks.mapIndexed { index, track ->
                    ProjectTrackHorizontalData(index, track, selectedTrackId)
                }
            })
            return ProjectHorizontalTrackWidget(source, projectHorizontalTrackViewSource)
        }
    }
}
