/*
 * Reads a Config from a JSON object by decoding only the scrobbling key with ScrobblingKodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object ConfigKodable : IKodable<Config> {

    override fun readValue(reader: JsonReader): Config {
        var scrobbling: Scrobbling? = null
        reader.iterateObject {
            when (it) {
                "scrobbling" -> scrobbling = ScrobblingKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // There is no propertyAssert here, so an object without scrobbling still yields a Config,
        // with scrobbling null.
        return Config(
            scrobbling = scrobbling
        )
    }

}
