/*
 * Delegate through which an overlay lists qualities, requests one and reads the video resolution,
 * which is null by default.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.overlays

import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality

interface OverlayWithQuality {

    interface Delegate {
        fun requestQuality(quality: PlaybackQuality)
        fun getVideoResolution() : Int? = null
        val qualityList: List<PlaybackQuality>
    }
}
