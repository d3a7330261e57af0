/*
 * Parses one JSON object into a SirenaItem, and SirenaPlayListKodable uses it to read each element
 * of a playlist's items. No field is required, so an empty object yields a SirenaItem with every
 * property null.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

internal object SirenaItemKodable : IKodable<SirenaItem> {

    /**
     * Keys may arrive in any order because values wait in locals until the object ends, and a
     * repeated key keeps its last value.
     */
    override fun readValue(reader: JsonReader): SirenaItem {
        var streams: List<SirenaStream>? = null
        var heartBeatTns: HeartBeatTns? = null
        var autoSwitch: AutoSwitch? = null
        var linkedTracks: LinkedTracks? = null
        var error: String? = null
        var errors: List<SirenaItemError>? = null
        var previewDuration: PreviewDuration? = null

        reader.iterateObject {
            // Unknown keys go through skipValue so the reader moves past their values and the next
            // key lines up.
            when (it) {
                "streams" -> streams = SirenaStreamKodable.list.readValueOrNull(reader)
                "error" -> error = StringKodable.readValueOrNull(reader)
                "errors" -> errors = SirenaItemErrorKodable.list.readValueOrNull(reader)
                "heartbeat_tns_counter_v1_3" -> heartBeatTns = HeartBeatTnsKodable.readValueOrNull(reader)
                "auto_switch" -> autoSwitch = AutoSwitchKodable.readValueOrNull(reader)
                "preview_duration" -> previewDuration = PreviewDurationKodable.readValueOrNull(reader)
                "linked_tracks" -> linkedTracks = LinkedTracksKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return SirenaItem(
                streams,
                heartBeatTns,
                autoSwitch,
                linkedTracks,
                error,
                errors,
                previewDuration
        )
    }
}
