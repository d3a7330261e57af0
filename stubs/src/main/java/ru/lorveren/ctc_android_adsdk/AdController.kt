// Stand-in for the ad SDK's controller, written from this project's callers (VodPlayer): no ad is
// shown. The player is told at once that it is ready with no mid-rolls, and every roll it asks for
// ends at once as "no ad shown", so the content plays.
package ru.lorveren.ctc_android_adsdk

import ru.lorveren.ctc_android_adsdk.adSettings.ComplexSettings
import ru.lorveren.interfaces.Player

class AdController internal constructor(private val player: Player) {

    private var cancelled = false

    /**
     * The ad schedule is not read; the player gets an empty list of mid-roll positions.
     */
    fun initialize(config: ByteArray) {
        if (cancelled) return
        player.onAdControllerReady(this, emptyList())
    }

    fun playerWillStartPlaying() = rollWithoutAd()

    fun playerWillStartPause() = rollWithoutAd()

    fun playerWillContinue() = rollWithoutAd()

    fun playerDidEndPlaying() = rollWithoutAd()

    /** Playback progress; with no mid-rolls there is nothing to start at any position. */
    fun playerPlayed(position: Double) = Unit

    /**
     * After a cancel the player hears nothing more from this controller.
     */
    fun cancel() {
        cancelled = true
    }

    private fun rollWithoutAd() {
        if (cancelled) return
        player.adFinished(false)
    }

    companion object
}

internal fun AdController.Companion.defaultAdController(player: Player, settings: ComplexSettings): AdController =
    AdController(player)
