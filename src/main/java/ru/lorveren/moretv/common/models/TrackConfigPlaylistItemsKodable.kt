/*
 * Decodes the "playlist" object and reads its "items" array as a list of TrackConfigPlaylistItem
 * through the list form of TrackConfigPlaylistItemKodable.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object TrackConfigPlaylistItemsKodable : IKodable<TrackConfigPlaylistItems> {
    override fun readValue(reader: JsonReader): TrackConfigPlaylistItems {
        // This stays null when the object has no "items" key.
        var items: List<TrackConfigPlaylistItem>? = null
    
        reader.iterateObject {
            when (it) {
                "items" -> {
                    items =
                        TrackConfigPlaylistItemKodable.list.readValueOrNull(reader)
                }
                else -> {
                    // Other keys are skipped so the reader stays aligned for the next key.
                    reader.skipValue()
                }
            }
        }
    
        return TrackConfigPlaylistItems(
            items
        )
    }
}

fun KClass<TrackConfigPlaylistItems>.TrackConfigPlaylistItemsKodable_kodable(): IKodable<TrackConfigPlaylistItems> {
	return TrackConfigPlaylistItemsKodable
}
