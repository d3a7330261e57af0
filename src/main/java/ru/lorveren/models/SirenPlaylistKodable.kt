/*
 * Reads a SirenPlaylist from a JSON object whose "items" array is read element by element with
 * SirenPlaylistItemKodable; other keys are skipped.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object SirenPlaylistKodable : IKodable<SirenPlaylist> {
    override fun readValue(reader: JsonReader): SirenPlaylist {
        var items: List<SirenPlaylistItem>? = null

        reader.iterateObject { key ->
            when (key) {
                "items" -> items = SirenPlaylistItemKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Without an "items" key the variable stays null, and the playlist is not built.
        propertyAssert(items, "items", "ru.lorveren.models.SirenPlaylist")

        return SirenPlaylist(items!!)
    }
}
