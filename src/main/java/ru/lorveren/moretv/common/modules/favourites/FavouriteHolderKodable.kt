/*
 * Converts FavouriteHolder to and from a JSON object with the five keys type, externalId,
 * timezone, device and subscribe. Reading fills a scratch object of nullable fields key by key,
 * checks each one, then builds the holder. Writing emits the same five keys in a fixed order.
 */
package ru.lorveren.moretv.common.modules.favourites

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import kotlin.sequences.sequenceOf

/**
 * Stateless singleton; both methods work only on the reader or writer they are given.
 */
object FavouriteHolderKodable : IKodable<FavouriteHolder> {
    override fun readValue(reader: JsonReader): FavouriteHolder {
        // Every field starts null so a key absent from the JSON can be told apart from one that
        // was read.
        val container = object {
            var type: String? = null
            var externalId: Int? = null
            var timezone: String? = null
            var device: String? = null
            var subscribe: String? = null
        }

        // Keys may come in any order; a repeated key overwrites the earlier value, and unknown
        // keys are skipped, so {"type":"project","externalId":5,"extra":1} keeps type and
        // externalId but leaves the other three null.
        reader.iterateObject {
            when (it) {
                "type" -> container.type = StringKodable.readValueOrNull(reader)
                "externalId" -> container.externalId = IntKodable.readValueOrNull(reader)
                "timezone" -> container.timezone = StringKodable.readValueOrNull(reader)
                "device" -> container.device = StringKodable.readValueOrNull(reader)
                "subscribe" -> container.subscribe = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each of the five fields is checked by name; the JSON fallback is not the provider
        // defaults, so a missing "timezone" is not filled in.
        propertyAssert(container.type, "type", "ru.lorveren.moretv.common.modules.favourites.FavouriteHolder")
        propertyAssert(container.externalId, "externalId", "ru.lorveren.moretv.common.modules.favourites.FavouriteHolder")
        propertyAssert(container.timezone, "timezone", "ru.lorveren.moretv.common.modules.favourites.FavouriteHolder")
        propertyAssert(container.device, "device", "ru.lorveren.moretv.common.modules.favourites.FavouriteHolder")
        propertyAssert(container.subscribe, "subscribe", "ru.lorveren.moretv.common.modules.favourites.FavouriteHolder")

        // The preceding checks are why the non-null assertions are expected to hold here.
        return FavouriteHolder(
                container.type!!,
                container.externalId!!,
                container.timezone!!,
                container.device!!,
                container.subscribe!!
        )
    }

    /**
     * Output order is type, externalId, timezone, device, subscribe, whatever order the input had.
     */
    override fun writeValue(writer: JsonWriter, instance: FavouriteHolder) {
        // Each lambda runs with the writer as receiver and encodes the field with its matching
        // Kodable.
        writer.iterateObject(sequenceOf(
                objectProperty("type", instance.type, { StringKodable.writeValue(this, instance.type) }),
                objectProperty("externalId", instance.externalId, { IntKodable.writeValue(this, instance.externalId) }),
                objectProperty("timezone", instance.timezone, { StringKodable.writeValue(this, instance.timezone) }),
                objectProperty("device", instance.device, { StringKodable.writeValue(this, instance.device) }),
                objectProperty("subscribe", instance.subscribe, { StringKodable.writeValue(this, instance.subscribe) })
        ))
    }
}
