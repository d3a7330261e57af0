/*
 * Exposes an optional episode-list root layout with its active season index, and a suspend call
 * that builds it for a VodItem when needed.
 */
package ru.lorveren.moretv.common.modules.player.interfaces

import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout

interface EpisodeListLayoutStorage {
    class RootLayoutInfo(
        val rootLayout: RootLayout,
        val activeSeasonIndex: Int
    )

    val episodeListLayout: RootLayoutInfo?
    suspend fun buildEpisodeListLayoutIfNeeded(item: VodItem)
}
