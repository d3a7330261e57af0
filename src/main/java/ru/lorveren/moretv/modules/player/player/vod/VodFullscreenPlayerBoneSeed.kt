/*
 * Factory callback that builds a new fullscreen VOD player fragment on each call.
 */
package ru.lorveren.moretv.modules.player.player.vod

internal object VodFullscreenPlayerBoneSeed : () -> MobileVodFullscreenPlayerFragment {
    override fun invoke(): MobileVodFullscreenPlayerFragment = MobileVodFullscreenPlayerFragment()
}
