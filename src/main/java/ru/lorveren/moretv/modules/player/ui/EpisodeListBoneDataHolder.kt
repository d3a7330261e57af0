/*
 * Bundles the values that EpisodeListBone hands to its episode list: track details, layout info,
 * the session id and timeCursor.
 */
package ru.lorveren.moretv.modules.player.ui

import ru.lorveren.moretv.common.modules.player.interfaces.EpisodeListLayoutStorage
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class EpisodeListBoneDataHolder(
	val trackFullInfo: TrackFullInfo,
	val rootLayoutInfo: EpisodeListLayoutStorage.RootLayoutInfo?,
	val sessionId: String,
	val timeCursor: Int
)
