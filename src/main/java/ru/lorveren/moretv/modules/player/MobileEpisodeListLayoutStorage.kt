/*
 * Builds a tabbed episode-list layout for a series item, with one tab per season, each holding a
 * horizontally scrolling track. The builder fetches seasons from a repository resolved through the
 * global Kodein container and stores the root layout with its starting tab in episodeListLayout,
 * which only this object can set. Non-series items or a failed fetch leave the stored value
 * unchanged.
 */
package ru.lorveren.moretv.modules.player

import android.content.Context
import android.util.Log

import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.EpisodeListLayoutStorage
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository
import ru.lorveren.moretv.common.widgets_new.NamedLayout
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.horizontalScroll
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectTrackHorizontalLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.tabs.GroupWidget
import ru.lorveren.moretv.ui.widgets_new.layouts.tabs.TabsLayout
import ru.lorveren.moretv.ui.widgets_new.views.TabsView
import ru.lorveren.moretv.ui.widgets_new.widgets.ProjectHorizontalTrackWidget

object MobileEpisodeListLayoutStorage : EpisodeListLayoutStorage, KodeinGlobalAware {

    /**
     * Never cleared here; each successful series build overwrites it.
     */
    override var episodeListLayout: EpisodeListLayoutStorage.RootLayoutInfo? = null
        private set

    override suspend fun buildEpisodeListLayoutIfNeeded(item: VodItem) {
        Log.d("CONTINUE_TAG", "buildEpisodeListLayoutIfNeeded start")

        if (item.info.project.type != Project.ProjectType.SERIES)
            return

        val info = item.info

        val projectSeasonsRepository: ProjectSeasonsRepository by instance()
        // A failed result becomes null, which ends the build early.
        val projectInfo = projectSeasonsRepository.get(
            info.project.id
        ).getOrNull() ?: return

        val tracksLayouts = projectInfo.map { season ->
            ProjectHorizontalTrackWidget(
                season.id,
                info.track.id
            )
        }

        // Tabs match projectInfo by index because tracksLayouts was mapped from it in the same
        // order.
        val tabs = tracksLayouts.mapIndexed { index, trackLayout ->
            NamedLayout(
                name = if (projectInfo[index].title.contains("сезон", true)) projectInfo[index].number.toString() else projectInfo[index].title,
                layouts = listOf(ProjectTrackHorizontalLayout(listOf(trackLayout)).horizontalScroll())
            )
        }

        val widget: TabsLayout = TabsLayout(
            GroupWidget(
                tabs.map { it.name },
                null,
                TabsView::class,
                ViewsRecycler.shared
            ) { TabsView(Kodein.global.direct.instance<Context>(tag = App)) },
            UIEdgeInsets.ZERO,
            tabs.map { it.layouts }
        )
        // The root holds the tabs widget followed by every tab's layouts, flattened in tab order.
        val rootLayout: RootLayout = RootLayout(listOf(
	        	widget,
	        	*widget.relatedLayouts.flatten().toTypedArray()
	        )
        )


        // Gives -1 when the item has no season or its season is not among the fetched ones.
        val initialTabIndex = projectInfo.indexOfFirst { it.id == info.season?.id }
        this.episodeListLayout = EpisodeListLayoutStorage.RootLayoutInfo(rootLayout, initialTabIndex)
    }
}
