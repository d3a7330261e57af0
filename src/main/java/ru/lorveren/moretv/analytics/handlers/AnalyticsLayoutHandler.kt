/*
 * Maps objects from screen layouts to AppMetrica events and posts them through the inherited
 * analyticService. Each handler is fixed to one screen name and one compilation source and type,
 * and these are stamped into project events. sendEvent dispatches on the runtime type of the item.
 * Each branch either builds exactly one event or returns early, so every call posts at most once.
 * Unknown types and items without the data an event needs are ignored.
 */
package ru.lorveren.moretv.analytics.handlers

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.analytics.appmetrica.events.ButtonAllEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.DigestAllEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.DistributorsEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.EpisodeEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.MainLiveEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.MainSliderEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlaybackProjectEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ProjectDescriptionEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ProjectEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.WatchButtonEvent
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.models.ProjectCardWithPosition
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectsCardsSource
import ru.lorveren.moretv.common.widgets_new.play.CoverPlayButton
import ru.lorveren.moretv.tvscreen.analytics.TvDefaultBlockChannelEvent
import ru.lorveren.moretv.tvscreen.analytics.TvProgramChannelEvent
import ru.lorveren.moretv.ui.widgets_new.models.InFavoritesItem
import ru.lorveren.moretv.ui.widgets_new.models.PlaybackItemWithPosition
import ru.lorveren.moretv.ui.widgets_new.models.ProjectDescription
import ru.lorveren.moretv.ui.widgets_new.models.ProjectTrack
import ru.lorveren.moretv.ui.widgets_new.models.SearchProjectCard
import ru.lorveren.moretv.ui.widgets_new.models.SliderWithPosition

/**
 * screenName does two jobs: it is the screen reported in events, and it decides whether schedule
 * items produce an event at all.
 */
class AnalyticsLayoutHandler(
    private val screenName: String,
    private val compilationSource: CompilationSource,
    private val compilationType: CompilationType
) : BaseAnalyticsHandler() {
    override fun sendEvent(item: Any) {
        // Declared without a value, so that each branch of the when must either assign it or
        // return; the compiler then guarantees event is set before posting.
        val event: BaseAppMetricaEvent
        // Branches are tested in order against the item's runtime type, and the first match wins.
        when (item) {
            is SliderWithPosition -> {
                // Slider events carry only the slider id and its position, not the screen or
                // compilation data.
                event = MainSliderEvent(item.slider.id, item.position)
            }
            is ProjectCardWithPosition -> {
                // Project cards without a blockName in their analytics meta are not reported at
                // all.
                val nameCard = item.projectCard.analitycsMeta?.blockName ?: return
                event = ProjectEvent(
                    screen = screenName,
                    block = nameCard,
                    projectId = item.projectCard.id,
                    position = item.position,
                    compType = compilationType,
                    compilationSource = compilationSource
                )
            }
            is SearchProjectCard -> {
                // Search results always use the block "search" and pass the typed query as the
                // event value.
                event = ProjectEvent(
                    screen = screenName,
                    block = "search",
                    projectId = item.cardWithPosition.projectCard.id,
                    position = item.cardWithPosition.position,
                    compType = compilationType,
                    compilationSource = compilationSource,
                    eventValue = item.query
                )
            }
            is PlaybackItemWithPosition -> event = PlaybackProjectEvent(
                item.playbackItem.project.id,
                item.position
            )
            is DistributorWidgetItem -> event = DistributorsEvent(item.title)
            is DigestCard -> event = DigestAllEvent(screenName, item.title)
            is ProjectsCardsSource -> event = ButtonAllEvent(screenName, item.collectionName ?: "")
            is InFavoritesItem -> event = ButtonAllEvent(screenName, "Избранное")
            is ScheduleEvent -> {
                // Returns without posting when the current screen has no schedule event type.
                event = generateScheduleAnalyticEvent(item) ?: return
            }
            is Channel -> event = TvProgramChannelEvent(item.id)
            is ProjectDescription -> event = ProjectDescriptionEvent(item.project.id)
            is CoverPlayButton -> event = WatchButtonEvent(item.track.projectId, item.track.id)
            is ProjectTrack -> event = EpisodeEvent(
                projectId = item.track.projectId,
                trackId = item.track.id,
                position = item.position
            )
            else -> return
        }
        // Reached only when a branch assigned an event, so a single post is made for each handled
        // item.
        analyticService.post(event)
    }

    /**
     * Picks the event type by screen. For example, a ScheduleEvent with no channel on "tv" gives
     * TvDefaultBlockChannelEvent(0, projectId), while on "search" it gives null and nothing is
     * sent.
     */
    private fun generateScheduleAnalyticEvent(item: ScheduleEvent) = when (screenName) {
        "main" -> {
            // A missing channel is reported as id 0 rather than being skipped.
            MainLiveEvent(item.channel?.id ?: 0, item.project.projectId)
        }
        "tv" -> TvDefaultBlockChannelEvent(item.channel?.id ?: 0, item.project.projectId)
        else -> null
    }


}
