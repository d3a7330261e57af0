/*
 * Reads and writes SubscriptionType as a JSON string holding the constant's exact name.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object SubscriptionTypeKodable : IKodable<SubscriptionType> {
    override fun readValue(reader: JsonReader) = try {
        SubscriptionType.valueOf(reader.readString())
    } catch (e: Exception) {
        SubscriptionType.BASIC
    }

    override fun writeValue(writer: JsonWriter, instance: SubscriptionType) {
        writer.writeString(instance.name)
    }
}
