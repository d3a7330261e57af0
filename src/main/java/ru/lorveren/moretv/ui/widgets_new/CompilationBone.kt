/*
 * Holds the state and behaviour behind a full-screen compilation of project cards, and builds
 * CompilationFragment through seed to show it. At construction it wraps the given data source in
 * one widget inside a ProjectsGrid under a RootLayout, which the fragment reads as layout. Item
 * taps reach onItemSelect, which navigates through the injected Router and reports the tap to an
 * analytics handler tagged with the compilation's screen, source and FULLSCREEN type.
 * startCheckedList leaves the screen when the source has no usable first item, and onAdopted posts
 * one page-view event chosen by the compilation source.
 */
package ru.lorveren.moretv.ui.widgets_new

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.more.tv.project_card.utils.getPosterSizeForHorizontalScrollable
import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.widget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectsGrid
import ru.lorveren.moretv.ui.widgets_new.widgets.projectCardViewSource

class CompilationBone(
    val compInfo: CompilationInfo,
    val source: DataSource<ProjectCard>
) : Phalanx(), KodeinGlobalAware {
    private val analyticService by instance<AnalyticService>()
    private val analyticsShelfHandler =
        AnalyticsLayoutHandler(compInfo.screen, compInfo.compilationSource, CompilationType.FULLSCREEN)
    private val router: Router by instance()

    override val seed: () -> CompilationFragment = { CompilationFragment() }
    val layout: RootLayout

    init {
        // Card views take their poster size from getPosterSizeForHorizontalScrollable, and the
        // grid receives a list holding only this one widget.
        val holder = widget(source, projectCardViewSource(posterSize = getPosterSizeForHorizontalScrollable()))
        layout = RootLayout(
            listOf(ProjectsGrid(listOf(holder)))
        )
    }

    /**
     * Navigation runs before the analytics event, and both receive the same item object.
     */
    fun onItemSelect(item: Any) {
        router.navigateToItem(item, this)
        analyticsShelfHandler.sendEvent(item)
    }

    /**
     * Goes back if the data list is empty or its first entry is null, and otherwise does nothing.
     * The fragment calls this 500 ms after its view is created.
     */
    fun startCheckedList() {
        if (source.data.firstOrNull() == null) {
            goBack()
        }
    }

    /**
     * Digest compilations are reported by id. A missing id becomes the string "null", because
     * toString on a null Int gives that. Default compilations are reported by title, and any other
     * source posts no event.
     */
    override fun onAdopted() {
        super.onAdopted()
        when (compInfo.compilationSource) {
            CompilationSource.DIGEST -> {
                analyticService.post(PageViewEvent("digest", compInfo.id.toString()))
            }
            CompilationSource.DEFAULT -> {
                analyticService.post(PageViewEvent("widgetProjects", compInfo.title))
            }
            else -> {}
        }
    }

}
