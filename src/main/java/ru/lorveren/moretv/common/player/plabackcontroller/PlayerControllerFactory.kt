/*
 * Builds a PlayerController on a host bone, wiring callbacks for track changes, player closing and
 * lucky-screen navigation.
 */
package ru.lorveren.moretv.common.player.plabackcontroller

import pro.horovodovodo4ka.bones.Bone

interface PlayerControllerFactory {
    fun getController(
        hostBone: Bone,
        onChangeTrack: (trackId: Int, projectId: Int, bonvAnimKey: String, ) -> Unit,
        onPlayerClosed: () -> Unit,
        navigateToLuckyScreen: () -> Unit
    ): PlayerController
}
