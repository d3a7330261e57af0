/*
 * Decodes the "data" object and hands its "playlist" value to TrackConfigPlaylistItemsKodable. For
 * example, {"playlist":{"items":[{"paid":true}]}} yields one item with paid true and a null URL.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object TrackConfigPlaylistKodable : IKodable<TrackConfigPlaylist> {
    override fun readValue(reader: JsonReader): TrackConfigPlaylist {
        var playlist: TrackConfigPlaylistItems? = null
        
        reader.iterateObject {
            when (it) {
                "playlist" -> {
                    playlist =
                        TrackConfigPlaylistItemsKodable
                            .readValueOrNull(reader)
                }
                else -> {
                    // Other keys' values are consumed unread so iteration continues at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
    
        return TrackConfigPlaylist(
            playlist
        )
    }
}

/**
 * Lets callers get this decoder from TrackConfigPlaylist::class.
 */
fun KClass<TrackConfigPlaylist>.TrackConfigPlaylistKodable_kodable(): IKodable<TrackConfigPlaylist> {
	return TrackConfigPlaylistKodable
}
