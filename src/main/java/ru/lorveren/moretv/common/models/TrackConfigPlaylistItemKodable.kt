/*
 * Decodes one playlist entry object by mapping "widevine_modular_url" to widevineModularUrl and
 * "paid" to paid, and ignores every other key. TrackConfigPlaylistItemsKodable uses this decoder's
 * list form to read the "items" array one object at a time.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object TrackConfigPlaylistItemKodable : IKodable<TrackConfigPlaylistItem> {
    override fun readValue(reader: JsonReader): TrackConfigPlaylistItem {
        // Both fields start null, so a key that never appears stays null, and a repeated key keeps
        // its last value.
        var widevineModularUrl: String? = null
        var paid: Boolean? = null
        
        reader.iterateObject {
            when (it) {
                "widevine_modular_url" -> {
                    widevineModularUrl = StringKodable.readValueOrNull(reader)
                }
                "paid" -> {
                    paid = BooleanKodable.readValueOrNull(reader)
                }
                else -> {
                    // Skipping consumes the unread value so iteration stays aligned on keys.
                    reader.skipValue()
                }
            }
        }
    
        return TrackConfigPlaylistItem(
            widevineModularUrl,
            paid
        )
    }
}

/**
 * Lets callers get this decoder from TrackConfigPlaylistItem::class.
 */
fun KClass<TrackConfigPlaylistItem>.TrackConfigPlaylistItemKodable_kodable(): IKodable<TrackConfigPlaylistItem> {
	return TrackConfigPlaylistItemKodable
}
