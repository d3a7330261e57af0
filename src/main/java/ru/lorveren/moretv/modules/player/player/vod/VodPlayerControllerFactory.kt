/*
 * Builds a VodPlaybackController for a host bone. The close and lucky-screen callbacks are passed
 * straight through, and onChangeTrack is adapted to the controller's VodItem-based success hook.
 */
package ru.lorveren.moretv.modules.player.player.vod

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.player.plabackcontroller.PlayerController
import ru.lorveren.moretv.common.player.plabackcontroller.PlayerControllerFactory

class VodPlayerControllerFactory : PlayerControllerFactory {

    override fun getController(
        hostBone: Bone,
        onChangeTrack: (Int, Int, String) -> Unit,
        onPlayerClosed: () -> Unit,
        navigateToLuckyScreen: () -> Unit
    ): PlayerController {
        return object : VodPlaybackController(
            hostBone,
            onPlayerClosed,
            navigateToLuckyScreen
        ) {
            override fun onChangeTrackSuccess(item: VodItem) {
                // Fills the callback's arguments in order: track id, the track's project id, then
                // the project title. Swapping the two Int arguments would still compile.
                return onChangeTrack(
                    item.info.track.id,
                    item.info.track.projectId,
                    item.info.project.title
                )
            }
        }
    }
}
