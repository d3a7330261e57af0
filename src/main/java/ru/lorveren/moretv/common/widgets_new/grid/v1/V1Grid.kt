/*
 * Loads a v1 grid through the injected fetchGrid function and turns its widgets into layout
 * prototypes wrapped in a LayoutGrid. load fetches the widgets, stores the raw list in savedGrid,
 * then migrates it. recalculate migrates the stored list again without fetching, so its result
 * reflects the last successful load. migrate maps each widget by its kind and type, drops those it
 * cannot map, and recurses into tab groups.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v1

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.models.WidgetType
import ru.lorveren.moretv.common.widgets_new.LayoutGrid
import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ChannelPlayerPrototype
import ru.lorveren.moretv.common.widgets_new.grid.DigestPrototype
import ru.lorveren.moretv.common.widgets_new.grid.DistributorsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.LifeStreamPrototype
import ru.lorveren.moretv.common.widgets_new.grid.LogoPrototype
import ru.lorveren.moretv.common.widgets_new.grid.PageLinkPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectCoverPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectDescriptionPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ResumePlaybackPrototype
import ru.lorveren.moretv.common.widgets_new.grid.SeasonTracksPrototype
import ru.lorveren.moretv.common.widgets_new.grid.SliderPrototype
import ru.lorveren.moretv.common.widgets_new.grid.SportProjectsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.TabsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.TopSpacePrototype
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.Projects
import ru.lorveren.moretv.common.widgets_new.layouts.Grid
import ru.lorveren.moretv.core_ui_common.utils.dp

class V1Grid(
    val fetchGrid: suspend (Map<String, *>) -> List<GridWidget>
) : Grid, KodeinGlobalAware {

    /**
     * Holds the raw widgets from the latest load. It is set only after fetchGrid returns, so a
     * fetch that throws leaves the previous list in place.
     */
    private var savedGrid: List<GridWidget>? = null

    override suspend fun load(parameters: Map<String, Any?>): LayoutGrid = run {
        val grid = fetchGrid(parameters).also { savedGrid = it }
        LayoutGrid(migrate(grid))
    }

    /**
     * Migrates the last fetched grid again, or an empty one before any load.
     */
    override suspend fun recalculate(): LayoutGrid = LayoutGrid(migrate(savedGrid ?: emptyList()))

    // Converts v1 grid widgets into layout prototypes, dropping unsupported ones
    private fun migrate(grid: List<GridWidget>): List<LayoutWidgetPrototype> = run {
        // The output keeps the input order. Widgets that map to null are not added, so the result
        // can be shorter than the input.
        val result = mutableListOf<LayoutWidgetPrototype>()
        grid.forEach { widget ->
            when (widget) {

                is GridWidget.Single -> {
                    // Most types need a numeric id: "42" gives 42, while "abc" gives null, and the
                    // let calls below then drop the widget.
                    val contentId: Int? = widget.contentId.toIntOrNull()
                    when (widget.type) {
                        // Logo, LifeStream, ResumePlayback and the TopSpace types are built
                        // without contentId, so they survive a non-numeric id.
                        WidgetType.Logo -> LogoPrototype()
                        WidgetType.Slider -> contentId?.let { id -> SliderPrototype(id) }
                        // The two project widget types differ only in the Projects scale, small or
                        // large.
                        WidgetType.WidgetProjects -> contentId?.let { id -> ProjectsPrototype(id, widget.defaultUrl(), Projects.Style(Projects.Scale.small), widget.title) }
                        WidgetType.WidgetProjectsLarge -> contentId?.let { id -> ProjectsPrototype(id, widget.defaultUrl(), Projects.Style(Projects.Scale.large), widget.title) }
                        WidgetType.WidgetGroups -> contentId?.let { id -> DigestPrototype(id, widget.defaultUrl(), widget.title) }
                        WidgetType.WidgetLifeStream -> LifeStreamPrototype(widget.title)
                        WidgetType.ChannelTracks -> contentId?.let { id -> ChannelPlayerPrototype(id) }
                        WidgetType.WidgetResumePlayback -> ResumePlaybackPrototype(widget.title)
                        WidgetType.Distributors -> contentId?.let { id -> DistributorsPrototype(id) }
                        WidgetType.WidgetPageLink -> contentId?.let { id -> PageLinkPrototype(id) }

                        // The spacer types carry a fixed height in dp rather than any content.
                        WidgetType.TopSpace6 -> TopSpacePrototype(6.dp)
                        WidgetType.TopSpace16 -> TopSpacePrototype(16.dp)

                        WidgetType.WidgetProject -> contentId?.let { id -> SportProjectsPrototype(id, widget.title) }
                        // ChannelTracks and WidgetChannel both produce a ChannelPlayerPrototype
                        // from the id.
                        WidgetType.WidgetChannel -> contentId?.let { id -> ChannelPlayerPrototype(id) }

                        WidgetType.ProjectCover -> contentId?.let { id -> ProjectCoverPrototype(id) }
                        WidgetType.ProjectDescription -> contentId?.let { id -> ProjectDescriptionPrototype(id) }
                        WidgetType.ProjectTracks -> contentId?.let { id -> SeasonTracksPrototype(id, widget.title) }

                        else -> null
                    }
                }

                is GridWidget.Group -> {
                    when (widget.type) {
                        // Tabs is the only group type kept. Its children are migrated recursively
                        // under the same rules, so unsupported children are left out of the tab
                        // too.
                        WidgetType.Tabs -> TabsPrototype(widget.title, migrate(widget.items))
                        else -> null
                    }
                }

                else -> null
            }?.also { proto -> result += proto }
        }
        result
    }

    companion object
}
