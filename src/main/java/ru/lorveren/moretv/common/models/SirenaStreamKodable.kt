/*
 * Parses one stream object from JSON into a SirenaStream, and SirenaItemKodable uses it to read
 * each element of an item's streams list.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object SirenaStreamKodable : IKodable<SirenaStream> {

    override fun readValue(reader: JsonReader): SirenaStream {

        var type: DrmType? = null
        var protocol: Protocol? = null
        var url: String? = null
        var licenseUrl: String? = null

        reader.iterateObject {

            // JSON names differ from the properties: drm_type fills type and ls_url fills
            // licenseUrl, and any other key is skipped.
            when (it) {
                "drm_type" -> type = DrmTypeKodable.readValueOrNull(reader)
                "protocol" -> protocol = ProtocolKodable.readValueOrNull(reader)
                "url" -> url = StringKodable.readValueOrNull(reader)
                "ls_url" -> licenseUrl = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only url and protocol are required, and without either the read fails, at the latest at
        // its !!, while an absent type or licenseUrl stays null.
        propertyAssert(url, "url", "ru.lorveren.moretv.common.models.SirenaStream")
        propertyAssert(protocol, "protocol", "ru.lorveren.moretv.common.models.SirenaStream")

        return SirenaStream(
                url = url!!,
                licenseUrl = licenseUrl,
                type = type,
                protocol = protocol!!
        )
    }
}
