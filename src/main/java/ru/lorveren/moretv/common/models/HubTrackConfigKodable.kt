/*
 * Decodes a JSON object into HubTrackConfig by reading the lowercase "playlist" field with
 * SirenaPlayListKodable and skipping every other field. If "playlist" is absent or null, the read
 * fails, so a decoded HubTrackConfig never holds a null playlist.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object HubTrackConfigKodable : IKodable<HubTrackConfig> {

    override fun readValue(reader: JsonReader): HubTrackConfig {
        var playList: SirenaPlayList? = null

        reader.iterateObject { name ->
            when (name) {
                "playlist" -> playList = SirenaPlayListKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(playList, "playList", "ru.lorveren.moretv.common.models.HubTrackConfig")
        return HubTrackConfig(playList!!)
    }
}
