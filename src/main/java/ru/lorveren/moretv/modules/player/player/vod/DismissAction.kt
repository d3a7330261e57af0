/*
 * Wraps dismissing the given player bone as a no-argument callback.
 */
package ru.lorveren.moretv.modules.player.player.vod

import pro.horovodovodo4ka.bones.extensions.dismiss

internal class DismissAction(private val bone: VodFullscreenPlayerBone) : () -> Unit {
    override fun invoke() {
        bone.dismiss()
    }
}
