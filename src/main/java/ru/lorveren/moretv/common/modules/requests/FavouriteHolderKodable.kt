/*
 * Converts FavouriteHolder to and from JSON with the Kodable library. Reading walks the object's
 * keys once, keeps each known field and skips the rest, then checks that all five fields are
 * present before building the holder. Writing emits the same five fields in a fixed order, each
 * through the matching string or int kodable.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object FavouriteHolderKodable : IKodable<FavouriteHolder> {
    override fun readValue(reader: JsonReader): FavouriteHolder {
        var type: String? = null
        var externalId: Int? = null
        var timezone: String? = null
        var device: String? = null
        var subscribe: String? = null
        // Keys may come in any order, a repeated key keeps its last value, and unknown keys are
        // skipped so extra fields do not stop the read.
        reader.iterateObject { key ->
            when (key) {
                "type" -> type = StringKodable.readValueOrNull(reader)
                "externalId" -> externalId = IntKodable.readValueOrNull(reader)
                "timezone" -> timezone = StringKodable.readValueOrNull(reader)
                "device" -> device = StringKodable.readValueOrNull(reader)
                "subscribe" -> subscribe = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // These checks run before construction, and the !! below depends on them having stopped
        // any field that is still null.
        propertyAssert(type , "type", "ru.lorveren.moretv.common.modules.requests.FavouriteHolder")
        propertyAssert(externalId , "externalId", "ru.lorveren.moretv.common.modules.requests.FavouriteHolder")
        propertyAssert(timezone , "timezone", "ru.lorveren.moretv.common.modules.requests.FavouriteHolder")
        propertyAssert(device , "device", "ru.lorveren.moretv.common.modules.requests.FavouriteHolder")
        propertyAssert(subscribe , "subscribe", "ru.lorveren.moretv.common.modules.requests.FavouriteHolder")
        // All five arguments are passed, so the DefaultInfoProvider defaults of FavouriteHolder
        // are never used when reading.
        return FavouriteHolder(
                type = type!!,
                externalId = externalId!!,
                timezone = timezone!!,
                device = device!!,
                subscribe = subscribe!!)
    }
    override fun writeValue(writer: JsonWriter, instance: FavouriteHolder) {
        // Each objectProperty pairs a key and value with a lambda that writes the value, using the
        // writer as its receiver.
        writer.iterateObject(sequenceOf(
                objectProperty("type", instance.type) { StringKodable.writeValue(this, instance.type) },
                objectProperty("externalId", instance.externalId) { IntKodable.writeValue(this, instance.externalId) },
                objectProperty("timezone", instance.timezone) { StringKodable.writeValue(this, instance.timezone) },
                objectProperty("device", instance.device) { StringKodable.writeValue(this, instance.device) },
                objectProperty("subscribe", instance.subscribe) { StringKodable.writeValue(this, instance.subscribe) }))
    }
}
