/*
 * VOD playback controller for the project screen: its onChangeTrackSuccess override hands the
 * item's track to the same ProjectBone that was also given to the base class.
 */
package ru.lorveren.moretv.modules.project

import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.modules.player.player.vod.VodPlaybackController

class ProjectVodPlaybackController(
    private val bone: ProjectBone,
) : VodPlaybackController(
    bone,
) {

    override fun onChangeTrackSuccess(item: VodItem) {
        bone.changeTrack(item.info.track)
    }
}
