/*
 * Reads the top-level JSON object into SirenData, handing "config" to SirenConfigKodable and
 * "playlist" to SirenPlaylistKodable, which read the ad and playlist item trees beneath them.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object SirenDataKodable : IKodable<SirenData> {
    override fun readValue(reader: JsonReader): SirenData {
        var config: SirenConfig? = null
        var playlist: SirenPlaylist? = null

        reader.iterateObject { key ->
            when (key) {
                "config" -> config = SirenConfigKodable.readValueOrNull(reader)
                "playlist" -> playlist = SirenPlaylistKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Unlike the ad inside config, both keys here are required and are asserted before the
        // non-null casts below.
        propertyAssert(config, "config", "ru.lorveren.models.SirenData")
        propertyAssert(playlist, "playlist", "ru.lorveren.models.SirenData")

        return SirenData(config!!, playlist!!)
    }
}
