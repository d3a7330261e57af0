/*
 * Reads FilterSubscriptionType from a JSON string matched case-sensitively to a constant name, and
 * writes the constant's name back.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object FilterSubscriptionTypeKodable : IKodable<FilterSubscriptionType> {

    // Unknown values fall back to BASIC
    override fun readValue(reader: JsonReader): FilterSubscriptionType = try {
        // For example "Free" matches no constant and yields BASIC; the catch takes any exception,
        // including one from readString.
        FilterSubscriptionType.valueOf(reader.readString())
    } catch (e: Exception) {
        FilterSubscriptionType.BASIC
    }

    override fun writeValue(writer: JsonWriter, instance: FilterSubscriptionType) {
        writer.writeString(instance.name)
    }
}
