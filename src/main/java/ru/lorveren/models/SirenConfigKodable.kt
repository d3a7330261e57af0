/*
 * Reads a JSON object into a SirenConfig, taking only the "ad" key through SirenAdKodable and
 * skipping the rest; with no "ad" key the config holds null.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object SirenConfigKodable : IKodable<SirenConfig> {
    override fun readValue(reader: JsonReader): SirenConfig {
        var ad: SirenAd? = null

        reader.iterateObject { key ->
            when (key) {
                "ad" -> ad = SirenAdKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return SirenConfig(ad)
    }
}
