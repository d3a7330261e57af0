/*
 * Holds one stream response: its streams in playback order plus heartbeat, switching, track,
 * preview and error data. checkErrors turns that error data into the SirenaException to raise for
 * a link.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.player.GeoBlockException
import ru.lorveren.moretv.common.player.HSSException
import ru.lorveren.moretv.common.player.SirenaException
import ru.lorveren.moretv.common.player.UnableLoadViewException

class SirenaItem(streams: List<SirenaStream>?,
                 val heartbeatTns: HeartBeatTns?,
                 val autoSwitch: AutoSwitch?,
                 val linkedTracks: LinkedTracks?,
                 val error: String?,
                 val errors: List<SirenaItemError>?,
                 val previewDuration: PreviewDuration?) {

    /**
     * sortedBy is stable, so the later sort by protocol decides the order and type only orders
     * streams that share a protocol; a null type sorts first.
     */
    val streams = streams?.sortedBy { it.type?.ordinal }?.sortedBy { it.protocol.ordinal }

    fun checkErrors(vodLink: String): SirenaException {
        // Only the first error is inspected, and code 102 takes precedence over the error string.
        if (errors?.firstOrNull()?.code == 102) {
            return GeoBlockException(vodLink, errors.first().details)
        }

        return if (error.isNullOrEmpty()) {
            UnableLoadViewException(vodLink)
        } else {
            HSSException(error, vodLink)
        }
    }
}
