/*
 * Turns each widget prototype of a screen description into a NamedLayout for the mobile UI: a
 * name, usually the section title, plus one or more layout windows such as a section header and a
 * horizontal scroller. The single suspend entry point dispatches on the prototype's runtime type,
 * builds the widgets, wraps them in layouts sized by the shared column sizer or by the screen
 * width, and returns null for prototypes it does not handle. Tab groups recurse into the same
 * entry point for their children. One piece of state outlives a call: a state flow that carries
 * poster size and height to every Wink shelf view this factory has built.
 */
package ru.lorveren.moretv.ui.widgets_new

import android.content.Context
import android.content.res.Resources
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.utils.getPosterSizeForHorizontalScrollable
import ru.lorveren.moretv.common.extensions.getPxInt
import ru.lorveren.moretv.common.models.Episodes
import ru.lorveren.moretv.common.widgets_new.LayoutFactory
import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.NamedLayout
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.DigestDataSource
import ru.lorveren.moretv.common.widgets_new.grid.DigestPrototype
import ru.lorveren.moretv.common.widgets_new.grid.DistributorsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.EmojiWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.grid.FavouritesProjectsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.LogoPrototype
import ru.lorveren.moretv.common.widgets_new.grid.LuckyWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.grid.PageLinkPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectCastPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectCoverPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectDescriptionPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectTrackPickerPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectsCollectionPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ProjectsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.ResumePlaybackPrototype
import ru.lorveren.moretv.common.widgets_new.grid.SameProjectsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.SeasonTracksPrototype
import ru.lorveren.moretv.common.widgets_new.grid.SliderPrototype
import ru.lorveren.moretv.common.widgets_new.grid.TabsPrototype
import ru.lorveren.moretv.common.widgets_new.grid.TopSpacePrototype
import ru.lorveren.moretv.common.widgets_new.grid.TrialWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.grid.WinkShelfPrototype
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.Projects
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalytics
import ru.lorveren.moretv.common.widgets_new.layouts.horizontalScroll
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.im_lucky.LuckyWidget
import ru.lorveren.moretv.im_lucky.LuckyWidgetLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.CastCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.DigestsCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.DistributorsCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EmojiWidget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EmojiWidgetLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EpisodesButtonLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.FavoriteProjectsLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.LogoLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.PageLinkWidget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.PageLinkWidgetLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectCardsSize
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectCoverLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectDescriptionLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectsHorizontalList
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ResumePlaybackCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.SameProjectsHorizontalList
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.SeasonsTracksLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.SliderLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.TopSpaceLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.TopSpaceWidget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.TrialWidget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.TrialWidgetLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.WinkShelfLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.WinkShelfWidgetView
import ru.lorveren.moretv.ui.widgets_new.layouts.section.Section
import ru.lorveren.moretv.ui.widgets_new.layouts.section.SectionHeader
import ru.lorveren.moretv.ui.widgets_new.layouts.tabs.GroupWidget
import ru.lorveren.moretv.ui.widgets_new.layouts.tabs.TabsLayout
import ru.lorveren.moretv.ui.widgets_new.models.InFavoritesItem
import ru.lorveren.moretv.ui.widgets_new.slider.SliderWidget
import ru.lorveren.moretv.ui.widgets_new.views.TabsView
import ru.lorveren.moretv.ui.widgets_new.widgets.CastCollectionWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.DigestCollectionWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.DistributorCollectionWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.FavoritesProjectsWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.LogoWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.ProjectCoverWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.ProjectDescriptionWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.ProjectsCardsCollectionWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.ResumePlaybackCollectionWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.SeasonTrackCollectionWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.ShowMoreOvalWidget
import ru.lorveren.moretv.ui.widgets_new.widgets.ShowMoreWidget
import ru.lorveren.moretv.wink.shelf.utils.WinkShelfParams
import ru.lorveren.moretv.wink.shelf.utils.getWinkShelfHeight
import ru.lorveren.moretv.wink.shelf.utils.getPosterSizeForHorizontalScrollable as getWinkPosterSizeForHorizontalScrollable

/**
 * Holds the column sizer and a Context for the whole factory lifetime; the context is only read to
 * decide tablet versus phone, which changes the season picker, the Wink shelf height and the lucky
 * widget.
 */
class MobileLayoutFactory(private val sizer: EightColSizer, private val context: Context) : LayoutFactory() {

    /**
     * Starts as null and is written only in the WinkShelf branch, after the view has been given a
     * read-only view of it. Every shelf built by this factory collects the same flow, so a later
     * shelf's emit replaces the params seen by earlier shelves too.
     */
    private var _winkShelfPosterSizeState: MutableStateFlow<WinkShelfParams?> = MutableStateFlow(null)

    /**
     * Callers get null when the prototype type is not handled or a tab group ends up empty.
     * Branches that return a list of windows keep header before content, and that order is the
     * order the windows are handed over in.
     */
    override suspend fun layoutFor(
        widgetModel: LayoutWidgetPrototype,
        projectsScrollListenerAnalytics: ProjectsScrollListenerAnalytics?,
    ): NamedLayout? {
        when (widgetModel) {
            is LogoPrototype -> {
                val logoWidget = LogoWidget()
                val logoLayout = LogoLayout(listOf(logoWidget))
                logoLayout.isOverlay = true
                return NamedLayout(null, logoLayout)
            }

            is FavouritesProjectsPrototype -> {
                // Only the large scale gives large cards; any other scale value, including ones
                // added later, falls back to small.
                val size = if (widgetModel.style.scale == Projects.Scale.large)
                    ProjectCardsSize.large else ProjectCardsSize.small
                val header = SectionHeader(Section("Избранное", InFavoritesItem(), false))
                val favoritesWidget = FavoritesProjectsWidget(
                    path = widgetModel.contentPath,
                    name = widgetModel.title
                )
                val favoritesLayout = FavoriteProjectsLayout(favoritesWidget, sizer, size)
                val scroll = favoritesLayout.horizontalScroll()
                // The layout keeps references to its own header and scroller, the same two windows
                // returned below. Any change to the returned list has to be mirrored here, or the
                // layout will act on windows that are not shown.
                favoritesLayout.dependencies = listOf<LayoutWindow>(header, scroll)
                return NamedLayout("Избранное", listOf<LayoutWindow>(header, scroll))
            }

            is SliderPrototype -> {
                val sliderWidget = SliderWidget(widgetModel.contentId)
                return NamedLayout(null, SliderLayout(listOf(sliderWidget)))
            }

            is ProjectsCollectionPrototype -> {
                // Width comes from the system display metrics, not from this context, so it
                // reflects the physical screen rather than any app window or configuration
                // override.
                val size = getPosterSizeForHorizontalScrollable(
                    Resources.getSystem().displayMetrics.widthPixels.getPxInt(),
                    posterOrientation = PosterOrientation.Vertical,
                )

                val widget = ProjectsCardsCollectionWidget(
                    path = widgetModel.contentPath,
                    name = widgetModel.title,
                    contentId = widgetModel.contentId,
                    screen = projectsScrollListenerAnalytics?.screen,
                    posterSize = size,
                    showCard = { projectsScrollListenerAnalytics?.checkScrollPosition(it) },
                )

                val showMoreWidget = ShowMoreWidget(widget.showMoreSource)
                val section = Section(widgetModel.title, widget.projectsSource, false)
                // SameProjectsPrototype is tested first, so a model that matches it and
                // ProjectsPrototype gets the same-projects list. The ProjectsPrototype and
                // fallback arms build identical lists and differ only in which types reach them.
                val horizontalList = when (widgetModel) {
                    is SameProjectsPrototype -> SameProjectsHorizontalList(
                        listOf(widget, showMoreWidget),
                        size,
                        16.0
                    ).horizontalScroll()

                    is ProjectsPrototype -> ProjectsHorizontalList(
                        listOf(widget, showMoreWidget),
                        size,
                        16.0
                    ).horizontalScroll()

                    else -> ProjectsHorizontalList(
                        listOf(widget, showMoreWidget),
                        size,
                        16.0
                    ).horizontalScroll()
                }
                // The header's section is fed by the widget's projects source, so its title row
                // follows the same data as the list below.
                val header = SectionHeader(section)
                return NamedLayout(widgetModel.title, listOf<LayoutWindow>(header, horizontalList))
            }

            is DigestPrototype -> {
                val digestWidget = DigestCollectionWidget(
                    collectionPath = widgetModel.contentPath,
                    digestId = widgetModel.contentId,
                    name = widgetModel.title
                )

                // An unchecked cast: a digest widget whose data source is of another type throws
                // ClassCastException here rather than returning null.
                val source = digestWidget.dataSource as DigestDataSource

                // Wait before the card style of the data source is read
                delay(1500)

                // The card style is read once, after the pause, and fixed into the layout; later
                // changes to it on the source are not passed on by this call. The 1500 ms
                // suspension holds up this whole call, and inside a TabsPrototype it also holds up
                // every sibling after it, because children there are built one by one.
                val digestLayout = DigestsCollectionLayout(
                    listOf(digestWidget),
                    sizer,
                    source.digestCardStyle
                ).horizontalScroll()
                return NamedLayout(widgetModel.title, digestLayout)
            }

            is ProjectCastPrototype -> {
                // The show-more oval and the header both use the full cast list, while the
                // collection widget loads by content id.
                val showMoreWidget = ShowMoreOvalWidget(widgetModel.cast.allCast)
                val header = SectionHeader(Section("Создатели и актёры", widgetModel.cast.allCast, false))
                val actorsWidget = CastCollectionWidget(widgetModel.contentId, "Создатели и актёры")
                val castLayout = CastCollectionLayout(listOf(actorsWidget, showMoreWidget), sizer).horizontalScroll()
                return NamedLayout("Создатели и актёры", listOf<LayoutWindow>(header, castLayout))
            }

            is DistributorsPrototype -> {
                // No header and a null name: distributors are shown as a bare horizontal scroller.
                val distributorsWidget = DistributorCollectionWidget(widgetModel.contentId)
                val distributorsLayout = DistributorsCollectionLayout(listOf(distributorsWidget), sizer)
                    .horizontalScroll()
                return NamedLayout(null, distributorsLayout)
            }

            is ResumePlaybackPrototype -> {
                // A null section source leaves the header with only the title to show.
                val header = SectionHeader(Section(widgetModel.title, null, false))
                val resumeWidget = ResumePlaybackCollectionWidget(widgetModel.title)
                val resumeLayout = ResumePlaybackCollectionLayout(resumeWidget, sizer)
                val scroll = resumeLayout.horizontalScroll()
                // Same dependency wiring as favourites: the layout needs the exact header and
                // scroll windows that are returned.
                resumeLayout.dependencies = listOf<LayoutWindow>(header, scroll)
                return NamedLayout(widgetModel.title, listOf<LayoutWindow>(header, scroll))
            }

            is ProjectCoverPrototype -> {
                val coverWidget = ProjectCoverWidget(widgetModel.contentId)
                // Cover and description each give one window with no name, so they carry no
                // section title.
                return NamedLayout(null, listOf<LayoutWindow>(ProjectCoverLayout(listOf(coverWidget))))
            }

            is ProjectDescriptionPrototype -> {
                val descriptionWidget = ProjectDescriptionWidget(widgetModel.contentId)
                return NamedLayout(null, listOf<LayoutWindow>(ProjectDescriptionLayout(listOf(descriptionWidget))))
            }

            is ProjectTrackPickerPrototype -> {
                // Builds one tab per season, keeping the season order. Each tab holds the season's
                // scrolling track list and, on phones only, an episodes button built from every
                // season, not just the current one. With three seasons on a phone, that is three
                // tabs of two windows each; on a tablet, one window each.
                val body = widgetModel.seasons.map { season ->
                    val seasonWidget = SeasonTrackCollectionWidget(season.contentId, true)
                    val collection = mutableListOf<LayoutWindow>()

                    collection += SeasonsTracksLayout(listOf(seasonWidget), sizer).horizontalScroll()

                    if (!context.isTablet())
                        collection += EpisodesButtonLayout(Episodes(widgetModel.seasons))

                    NamedLayout(season.title, collection)
                }

                // The negative bottom inset cancels the top one across the tabs layout's vertical
                // extent.
                val insets = UIEdgeInsets(top = 8.0, bottom = -8.0)
                val tabsWidget = GroupWidget(
                    body.map { it.name },
                    "Сезоны",
                    TabsView::class,
                    ViewsRecycler.shared
                ) { TabsView(it) }
                // Tab titles and tab bodies come from the same body list by index, so tab i always
                // shows the windows of season i.
                val tabsLayout = TabsLayout(tabsWidget, insets, body.map { it.layouts })
                val windows = mutableListOf<LayoutWindow>(tabsLayout)
                // The tabs layout comes first, then the windows it reports as related, flattened
                // in order, so the caller receives every window any tab may show.
                windows.addAll(tabsLayout.relatedLayouts.flatten())
                return NamedLayout("Сезоны", windows.toList())
            }

            is EmojiWidgetPrototype -> {
                // Emoji, trial and top space take no content id and get fixed names; top space
                // passes only the height from the model.
                return NamedLayout("Emoji", EmojiWidgetLayout(listOf(EmojiWidget())))
            }

            is TrialWidgetPrototype -> {
                return NamedLayout("Trial", TrialWidgetLayout(listOf(TrialWidget())))
            }

            is TopSpacePrototype -> {
                return NamedLayout("TopSpace", TopSpaceLayout(widgetModel.height, listOf(TopSpaceWidget())))
            }

            is PageLinkPrototype -> {
                val pageLinkWidget = PageLinkWidget(widgetModel.contentId)
                return NamedLayout(null, PageLinkWidgetLayout(listOf(pageLinkWidget)))
            }

            is WinkShelfPrototype -> {
                // Width comes from system metrics, as in the projects branch, and the height from
                // the poster size combined with the tablet check.
                val screenWidthPx = Resources.getSystem().displayMetrics.widthPixels.getPxInt()
                val imageSize = getWinkPosterSizeForHorizontalScrollable(
                    screenWidthPx,
                    0.2f,
                    16,
                    16,
                )
                val imageHeight = getWinkShelfHeight(context.isTablet(), imageSize)

                // The view is given the flow before the value is emitted. A StateFlow replays its
                // latest value to new collectors, so the view gets the params whether it starts
                // collecting before or after the emit below.
                val view = WinkShelfWidgetView(_winkShelfPosterSizeState.asStateFlow())
                val shelfLayout = WinkShelfLayout(listOf(view), imageHeight)

                // A MutableStateFlow emit never suspends; it sets the value, and collectors
                // already attached see the new params.
                _winkShelfPosterSizeState.emit(WinkShelfParams(imageSize, imageHeight))

                return NamedLayout("WinkShelf", shelfLayout)
            }

            is SeasonTracksPrototype -> {
                // Unlike the picker branch, this widget is built without the extra flag and gets
                // no episodes button, whatever the device.
                val seasonWidget = SeasonTrackCollectionWidget(widgetModel.contentId)
                val seasonLayout = SeasonsTracksLayout(listOf(seasonWidget), sizer).horizontalScroll()
                return NamedLayout(widgetModel.title, listOf<LayoutWindow>(seasonLayout))
            }

            is TabsPrototype -> {
                // Children are built by calling this function again with the same analytics, one
                // after another. Nulls from unhandled types or empty nested groups are dropped, so
                // a group of five prototypes with one unknown type yields four tabs.
                val group = widgetModel.prototypes.mapNotNull { layoutFor(it, projectsScrollListenerAnalytics) }
                // Returns null rather than an empty tab bar when no child produced a layout.
                if (group.isEmpty()) return null
                val tabsWidget = GroupWidget(
                    group.map { it.name },
                    widgetModel.groupTitle,
                    TabsView::class,
                    ViewsRecycler.shared
                ) { TabsView(it) }
                // No insets here, unlike the season picker. The returned list is built as in that
                // branch: the tabs layout first, then its related windows flattened.
                val tabsLayout = TabsLayout(tabsWidget, UIEdgeInsets.ZERO, group.map { it.layouts })
                val windows = mutableListOf<LayoutWindow>(tabsLayout)
                windows.addAll(tabsLayout.relatedLayouts.flatten())
                return NamedLayout(widgetModel.groupTitle, windows.toList())
            }

            is LuckyWidgetPrototype -> {
                // The only branch that names its layout with an empty string rather than null or a
                // title.
                return NamedLayout("", LuckyWidgetLayout(listOf(LuckyWidget()), context.isTablet()))
            }

            else -> return null
        }
    }
}
