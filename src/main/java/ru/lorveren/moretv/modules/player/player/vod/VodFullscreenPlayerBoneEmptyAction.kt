/*
 * Shared callback for places that need an action doing nothing.
 */
package ru.lorveren.moretv.modules.player.player.vod

internal object VodFullscreenPlayerBoneEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
