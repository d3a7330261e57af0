/*
 * Wraps an overlay as a suspend (Boolean) function, so each call runs updateShowPromo on that
 * overlay.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

/**
 * Suspend adapter for [BaseTvOverlay.updateShowPromo]
 */
internal class UpdateShowPromoReference(private val receiver: BaseTvOverlay<*, *>) : suspend (Boolean) -> Unit {

    override suspend fun invoke(data: Boolean) {
        receiver.updateShowPromo(data)
    }
}
