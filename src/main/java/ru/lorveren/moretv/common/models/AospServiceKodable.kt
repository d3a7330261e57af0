/*
 * Decodes a JSON object into an AospService by reading id, name and tariffs into nullable locals.
 * Tariffs are decoded through the list form of AospTariffKodable, and the service is built only
 * once all three are present.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AospServiceKodable : IKodable<AospService> {

    override fun readValue(reader: JsonReader): AospService {
        var id: Int? = null
        var name: String? = null
        var tariffs: List<AospTariff>? = null
        // Keys other than the three fields have their values skipped so iteration continues at the
        // next key. A repeated key keeps the last value read.
        reader.iterateObject { key: String ->
            when (key) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                "tariffs" -> tariffs = AospTariffKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // All three fields are mandatory. The non-null assertions below throw if any key was
        // missing or its value came back null, so a partial object never yields a service.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.AospService")
        propertyAssert(name, "name", "ru.lorveren.moretv.common.models.AospService")
        propertyAssert(tariffs, "tariffs", "ru.lorveren.moretv.common.models.AospService")

        return AospService(
            id = id!!,
            name = name!!,
            tariffs = tariffs!!
        )
    }
    
}
