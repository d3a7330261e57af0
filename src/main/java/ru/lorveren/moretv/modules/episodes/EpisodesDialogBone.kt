/*
 * Shows a dialog for picking an episode of a series, with one tab per season. Each season becomes
 * a named layout holding an EpisodesLayout with a SeasonTrackCollectionWidget, and every
 * EpisodesLayout is also kept in episodesLayouts. The season layouts go into a TabsLayout whose
 * tab titles are the season titles, and a RootLayout puts that tabs layout first. rebuildLayout
 * uses the kept list to find and re-arrange the active season. Picking a track posts a click event
 * and hands the track to trackSelectListener, while cancelling posts a close event and dismisses
 * the dialog.
 */
package ru.lorveren.moretv.modules.episodes

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.DialogBone
import pro.horovodovodo4ka.bones.extensions.dismiss

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.EpisodesClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.EpisodesEvent
import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.models.Episodes
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.types.UsersAlarmsFirstLvlBone
import ru.lorveren.moretv.common.widgets_new.NamedLayout
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EpisodesLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.tabs.GroupWidget
import ru.lorveren.moretv.ui.widgets_new.layouts.tabs.TabsLayout
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrack
import ru.lorveren.moretv.ui.widgets_new.views.TabsView
import ru.lorveren.moretv.ui.widgets_new.widgets.SeasonTrackCollectionWidget

/**
 * Диалог для выбора серии внутри сериала
 */

class EpisodesDialogBone(
        val episodes: Episodes,
        val trackSelectListener: (track: Track) -> Unit
) : DialogBone(), KodeinGlobalAware, UsersAlarmsFirstLvlBone {

    // <editor-fold desc="core">

    override val seed = { EpisodesDialog() }

    /**
     * Resolved through Kodein's instance() delegate, which the KodeinGlobalAware supertype makes
     * available.
     */
    private val analyticService: AnalyticService by instance()

    // </editor-fold>

    // <editor-fold desc="layouts">

    val episodesLayouts: MutableList<EpisodesLayout> = mutableListOf()

    /**
     * Property initializers run in declaration order, so episodesLayouts must stay declared above
     * this property, because this initializer adds to it.
     */
    val layout: RootLayout = episodes.seasons.map { season ->
        NamedLayout(season.title, listOf(
                season.contentId.let {
                    // Each season gets exactly one EpisodesLayout, built from the season's
                    // contentId.
                    EpisodesLayout(listOf(SeasonTrackCollectionWidget(it)))
                }.also { episodesLayouts.add(it) }
        ))
    }.let { seasonLayouts ->

        val tabsLayout = TabsLayout(

                tabWidget = GroupWidget((seasonLayouts.map { it.name }), "Сезоны", TabsView::class, ViewsRecycler.shared) { TabsView(it) },

                insets = UIEdgeInsets(top = 8.0, bottom = 8.0),

                layouts = seasonLayouts.map { it.layouts }

        )

        // the tabs layout goes first, followed by all layouts of its tabs
        RootLayout(
                mutableListOf<LayoutWindow>(tabsLayout).apply { addAll(tabsLayout.relatedLayouts.flatten()) }.toList(),
                UIEdgeInsets(bottom = 16.0)
        )
    }

    // </editor-fold>

    // <editor-fold desc="helpers">

    fun rebuildLayout() {
        // first throws NoSuchElementException when no season layout is active, including when the
        // series has no seasons.
        val activeLayout = episodesLayouts.first { it.isActive }
        // The safe cast gives null when the active layout has no SeasonTrackCollectionWidget, and
        // then nothing is changed.
        val widget = activeLayout.widgets.firstOrNull { it is SeasonTrackCollectionWidget } as? SeasonTrackCollectionWidget

        if (widget != null) {
            // Copies the widget's info block height after converting it with px, so the layout can
            // reserve that space.
            activeLayout.infoBlockHeight = widget.infoBlockHeight.px
            // Re-arranges the parent so that the layouts around it pick up the new height. Nothing
            // is re-arranged when there is no parent.
            activeLayout.parentLayout?.arrange()
        }
    }

    // </editor-fold>

    // <editor-fold desc="events">

    fun onItemSelect(item: ProjectTrack) {
        analyticService.post(
                EpisodesClickEvent(
                        item.track.projectId,
                        item.track.id,
                        item.position,
                        EpisodesClickEvent.Companion.EventName.TILE,
                        EpisodesClickEvent.Companion.Block.SERIES
                )
        )

        // The selected track is passed on after the analytics event is posted. This method does
        // not dismiss the dialog.
        trackSelectListener.invoke(item.track)
    }

    fun onCancel() {
        analyticService.post(EpisodesEvent(
                EpisodesEvent.Companion.EventName.CLOSE,
                EpisodesEvent.Companion.Block.SERIES
        ))

        // The close event is posted before the dialog is dismissed.
        dismiss()
    }

    // </editor-fold>
}
