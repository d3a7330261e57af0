/*
 * Turns each widget prototype model into a NamedLayout for the TV screens. One suspend factory
 * method checks the prototype's type and builds the matching widget. It then wraps that widget in
 * one or more layouts, most often scrolled horizontally and sometimes preceded by a section
 * header. It pairs the result with a name, which is the prototype's title, a fixed literal, a
 * group title or null. Tab prototypes call the same method again for each child, so the analytics
 * listener passed in also reaches nested project collections, and prototype kinds with no branch
 * yield null.
 */
package ru.lorveren.moretv.androidtv.widgets

import kotlinx.coroutines.delay
import ru.lorveren.moretv.androidtv.widgets.castWidgets.CastCollectionWidget
import ru.lorveren.moretv.androidtv.widgets.layouts.ProjectCoverLayout
import ru.lorveren.moretv.androidtv.widgets.layouts.SeasonsTracksLayout
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.DigestsCollectionLayout
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.DistributorsCollectionLayout
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.NewProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectCardsSize
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.SameProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.WatchedAlongWithProjectHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.section.ProjectDescriptionLayout
import ru.lorveren.moretv.androidtv.widgets.layouts.section.Section
import ru.lorveren.moretv.androidtv.widgets.layouts.section.SectionHeader
import ru.lorveren.moretv.androidtv.widgets.widgets.digestWidget.DigestCollectionWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.distributorWidget.DistributorCollectionWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.logoWidget.LogoLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.logoWidget.LogoWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget.NewProjectsCardsCollectionV1Widget
import ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget.NewProjectsCardsCollectionWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.pageLinkWidget.PageLinkWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.pageLinkWidget.PageLinkWidgetLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.playbackCollectionWidget.ResumePlaybackCollectionLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.playbackCollectionWidget.ResumePlaybackCollectionWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.projectCoverWidget.ProjectCoverWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.projectDescriptionWidget.ProjectDescriptionWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.seasonTrackCollectionWidget.SeasonTrackCollectionWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.sliderWidget.SliderLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.sliderWidget.SliderWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.tabs.GroupWidget
import ru.lorveren.moretv.androidtv.widgets.widgets.tabs.TabsLayout
import ru.lorveren.moretv.androidtv.widgets.widgets.tabs.TabsView
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.LayoutFactory
import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.NamedLayout
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.DigestDataSource
import ru.lorveren.moretv.common.widgets_new.grid.DigestPrototype
import ru.lorveren.moretv.common.widgets_new.grid.DistributorsPrototype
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
import ru.lorveren.moretv.common.widgets_new.grid.WatchedAlongWithProjectPrototype
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalytics
import ru.lorveren.moretv.common.widgets_new.layouts.horizontalScroll
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.im_lucky_tv.presentation.widget.LuckyWidget
import ru.lorveren.moretv.im_lucky_tv.presentation.widget.LuckyWidgetLayout

/**
 * TV-specific LayoutFactory that keeps no state of its own, so every call builds fresh widgets and
 * layouts.
 */
class TvLayoutFactory: LayoutFactory() {
    /**
     * Returns null for unsupported prototypes and for tab groups whose children all produced
     * nothing; otherwise returns a NamedLayout holding one layout or a list of layouts in display
     * order.
     */
    override suspend fun layoutFor(
      widgetModel: LayoutWidgetPrototype,
      projectsScrollListenerAnalytics: ProjectsScrollListenerAnalytics?
    ): NamedLayout? {
        // Branches are tried top to bottom and the first matching type wins, so a prototype that
        // also matches an earlier branch's type is handled there.
        when (widgetModel) {
            is LogoPrototype -> {
                val widget = LogoWidget()
                return NamedLayout(null,LogoLayout(listOf(widget)))
            }
            is ProjectsCollectionPrototype -> {
                // Every project collection built in this branch uses the normal card size.
                val cardsSize = ProjectCardsSize.normal
                // Watched-along collections get the V1 widget with no analytics hook (last
                // argument null). Every other collection passes the listener's screen and calls
                // checkScrollPosition for each shown card, and both do nothing when the listener
                // is null.
                val widget: AbstractWidget<*> =
                  if (widgetModel is WatchedAlongWithProjectPrototype) {
                    NewProjectsCardsCollectionV1Widget(widgetModel.contentPath, widgetModel.title, widgetModel.contentId, null)
                  } else {
                    NewProjectsCardsCollectionWidget(
                      path = widgetModel.contentPath,
                      name = widgetModel.title,
                      contentId = widgetModel.contentId,
                      screen = projectsScrollListenerAnalytics?.screen,
                      showCard = { widgetItem: WidgetItem<ProjectCard> ->
                          projectsScrollListenerAnalytics?.checkScrollPosition(widgetItem)
                      }
                    )
                  }
                // The section uses the widget's own data source, so the header is backed by the
                // same content the list shows.
                val section = Section(widgetModel.title, widget.dataSource, false)
                // Same-projects and watched-along lists get insets of 60 left, 40 bottom and 40
                // right. ProjectsPrototype and the else branch build the same default list with
                // default insets.
                val list = when (widgetModel) {
                    is SameProjectsPrototype -> SameProjectsHorizontalList(
                        listOf(widget),
                        cardsSize,
                        UIEdgeInsets(top = 0.0, left = 60.0, bottom = 40.0, right = 40.0)
                      ).horizontalScroll()
                    is WatchedAlongWithProjectPrototype -> WatchedAlongWithProjectHorizontalList(
                        listOf(widget),
                        cardsSize,
                        UIEdgeInsets(top = 0.0, left = 60.0, bottom = 40.0, right = 40.0)
                      ).horizontalScroll()
                    is ProjectsPrototype -> NewProjectsHorizontalList(listOf(widget),cardsSize).horizontalScroll()
                    else -> NewProjectsHorizontalList(listOf(widget),cardsSize).horizontalScroll()
                }

                // The header always comes before the list. The two related-project kinds indent
                // their header by 15 top and 60 left to line up with their 60-left list, and other
                // kinds use the header's defaults.
                return NamedLayout(widgetModel.title, listOf(
                  when (widgetModel) {
                    is SameProjectsPrototype -> {
                      SectionHeader(section, UIEdgeInsets(top = 15.0, left = 60.0, right = 0.0, bottom = 0.0))
                    }
                    is WatchedAlongWithProjectPrototype -> {
                      SectionHeader(section, UIEdgeInsets(top = 15.0, left = 60.0, right = 0.0, bottom = 0.0))
                    }
                    else -> SectionHeader(section)
                  },list))
            }
            is DigestPrototype -> {
                val widget = DigestCollectionWidget(widgetModel.contentId, widgetModel.title)
                // The cast assumes a digest widget exposes a DigestDataSource; any other source
                // type throws ClassCastException here.
                val source = widget.dataSource as DigestDataSource
                // Suspends the calling coroutine for four seconds before the digest layout is
                // built. Tab children are built one after another, so a digest inside a tab group
                // adds this wait to the whole group.
                delay(4_000L)
                // The card style is read from the data source at this moment and fixed into the
                // layout.
                val list = DigestsCollectionLayout(
                    listOf(widget),
                    source.digestCardStyle
                  ).horizontalScroll()
                return NamedLayout(widgetModel.title, list)
            }
            is ProjectCastPrototype -> {
                // One literal serves as the section title, the widget title and the returned
                // layout name, so changing it changes all three.
                val rawTitle = "Создатели и актёры"
                // The header's section is backed by the prototype's cast list rather than the
                // widget's data source, with a 60 left inset matching the list below.
                val header = SectionHeader(
                  Section(
                    rawTitle,
                    widgetModel.cast.allCast,
                    false
                  ),
                  UIEdgeInsets(top = 0.0, left = 60.0, right = 0.0, bottom = 0.0)
                )
                val widget = CastCollectionWidget(widgetModel.contentId, rawTitle)
                // Cast entries are shown through the project-card horizontal list at normal card
                // size.
                val list =  ProjectsHorizontalList(
                      listOf(widget),
                      ProjectCardsSize.normal,
                      UIEdgeInsets(0.0, 60.0, 40.0, 40.0)).horizontalScroll()
                return NamedLayout(rawTitle, listOf(header,list))
            }
            is DistributorsPrototype -> {
                // The distributor, slider, cover, description, page link and lucky branches all
                // return unnamed layouts, so inside a tab group their tab label is null.
                val widget = DistributorCollectionWidget(widgetModel.contentId)
                val list = DistributorsCollectionLayout(
                    listOf(widget)
                  ).horizontalScroll()

                return NamedLayout(null,list)
            }
            is SliderPrototype -> {
                val widget = SliderWidget(widgetModel.contentId)
                val layout = SliderLayout(listOf(widget))
                return NamedLayout(null,layout)
            }
            is ResumePlaybackPrototype -> {
                // The resume section is built with no data source, so the header carries only the
                // title.
                val sec = Section(widgetModel.title, null, false)
                val header = SectionHeader(sec)
                val widget = ResumePlaybackCollectionWidget(widgetModel.title)
                val layout = ResumePlaybackCollectionLayout(widget)
                val contents = layout.horizontalScroll()
                // The header and scrolled contents are recorded as the layout's dependencies, and
                // the same two objects, in the same order, are what this branch returns.
                layout.dependencies = listOf(header, contents)
                return NamedLayout(widgetModel.title, listOf(header, contents))
            }
            is ProjectCoverPrototype -> {
                val layout = ProjectCoverLayout(listOf(ProjectCoverWidget(widgetModel.contentId)))
                return NamedLayout(name = null,listOf(layout))
            }
            is ProjectDescriptionPrototype -> {
                val layout = ProjectDescriptionLayout(listOf(ProjectDescriptionWidget(widgetModel.contentId)))
                return NamedLayout(null,listOf(layout))
            }
            is ProjectTrackPickerPrototype -> {
                // Each season becomes one tab, whose title is the season title and whose content
                // is a single horizontally scrolled track list for that season's contentId; for
                // example, two seasons give two tab labels and two content lists.
                val layouts = widgetModel.seasons.map { season ->
                    NamedLayout(
                      season.title,
                      listOf(
                        SeasonsTracksLayout(
                            listOf(
                              SeasonTrackCollectionWidget(
                                season.contentId,
                                null
                              )
                            )
                          ).horizontalScroll()
                      )
                    )
                }
                val layoutTabs = layouts
                // Track-picker tabs have no group title and insets of 0, 0, 10, 40, which differ
                // from TabsPrototype groups only in the second value (0 here, 60 there).
                val layout =
                  TabsLayout(
                    tabWidget = GroupWidget(
                      layoutTabs.map { it.name},
                      groupTitle = null,
                      viewType = TabsView::class,
                      recycler = ViewsRecycler.shared,
                      headerProducer = { TabsView(this) }),
                    insets = UIEdgeInsets(0.0, 0.0, 10.0, 40.0),
                    layouts = layoutTabs.map { it.layouts })
                // The tabs layout comes first, followed by its relatedLayouts flattened into a
                // single list, and the whole result carries no name.
                return NamedLayout(null,listOf(layout) + layout.relatedLayouts.flatten())
            }

            is PageLinkPrototype -> {
                val layout  = PageLinkWidgetLayout(listOf(PageLinkWidget(widgetModel.contentId)))
                return NamedLayout(null,layout)
            }

            is LuckyWidgetPrototype -> {
                // LuckyWidget takes no content id, so every lucky prototype builds the same
                // layout.
                val layout = LuckyWidgetLayout(listOf(LuckyWidget()))
                return NamedLayout(null,layout)
            }
            is SeasonTracksPrototype -> {
                // Builds the same track list as one track-picker tab, but on its own and named by
                // the prototype's title.
                val list = SeasonsTracksLayout(
                    listOf(
                      SeasonTrackCollectionWidget(
                        widgetModel.contentId,
                        null
                      )
                    )
                  ).horizontalScroll()
                return NamedLayout(widgetModel.title,listOf(list))
            }
            is TabsPrototype -> {
                // Children are built by calling this method again with the same analytics
                // listener, and children that return null are dropped; for example, three
                // prototypes with one unsupported give two tabs.
                val layouts =
                  widgetModel.prototypes.mapNotNull { layoutFor(it, projectsScrollListenerAnalytics) }
                // A group with no buildable children returns null instead of an empty tab strip.
                if (layouts.isEmpty()) return null
                // Tab labels and tab contents come from the same list in the same order, so label
                // n always belongs to content n.
                val layout =
                  TabsLayout(
                    tabWidget = GroupWidget(
                            layouts.map { it.name},
                            groupTitle = widgetModel.groupTitle,
                            viewType = TabsView::class,
                            recycler = ViewsRecycler.shared,
                            headerProducer = { TabsView(this) }),
                    insets = UIEdgeInsets(0.0, 60.0, 10.0, 40.0),
                    layouts = layouts.map { it.layouts }
                  )
                // The result is named by the group title, which is also passed to the GroupWidget,
                // and the related layouts follow the tabs layout as in the track picker.
                return NamedLayout(widgetModel.groupTitle,listOf(layout) + layout.relatedLayouts.flatten())
            }
            else -> return null
        }
    }
}
