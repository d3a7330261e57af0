/*
 * Converts Favourite to and from JSON objects with the keys type, externalId and device, using the
 * Kodable string and int converters for each value. Reading first collects each key into a
 * nullable local and only builds the instance after all three are asserted present.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object FavouriteKodable : IKodable<Favourite> {

    override fun readValue(reader: JsonReader): Favourite {
        var type: String? = null
        var externalId: Int? = null
        var device: String? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped so the reader moves past their values.
        reader.iterateObject {
            when (it) {
                "type" -> type = StringKodable.readValueOrNull(reader)
                "externalId" -> externalId = IntKodable.readValueOrNull(reader)
                "device" -> device = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(type, "type", "ru.lorveren.moretv.common.models.Favourite")
        propertyAssert(externalId, "externalId", "ru.lorveren.moretv.common.models.Favourite")
        propertyAssert(device, "device", "ru.lorveren.moretv.common.models.Favourite")
        // A key that is absent or null leaves its local null, so these non-null assertions throw
        // unless propertyAssert has already rejected it.
        return Favourite(type!!, externalId!!, device!!)
    }

    override fun writeValue(writer: JsonWriter, instance: Favourite) {
        writer.iterateObject(sequenceOf(
                objectProperty("type", instance.type) { StringKodable.writeValue(this, instance.type) },
                objectProperty("externalId", instance.externalId) { IntKodable.writeValue(this, instance.externalId) },
                objectProperty("device", instance.device) { StringKodable.writeValue(this, instance.device) }
        ))
    }
}
