/*
 * Opens an episode list for a track, passing a video session id and time cursor for analytics.
 */
package ru.lorveren.moretv.common.modules.player.interfaces

import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

interface EpisodeListPresenter {

    fun showEpisodeListScreen(episodeListBone: TrackFullInfo, analyticData: AnalyticData)

    class AnalyticData(
        val videosessionId: String,
        val timeCursor: Int)


}
