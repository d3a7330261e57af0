/*
 * Kodable JSON converter for FilterSubscriptionType that stores each value as its constant name.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object FilterSubscriptionTypeKodable : IKodable<FilterSubscriptionType> {

    // Unknown values fall back to BASIC
    override fun readValue(reader: JsonReader): FilterSubscriptionType =
            try {
                // valueOf is case-sensitive, so only exact names such as "PREMIUM" match; any
                // other string throws into the catch.
                FilterSubscriptionType.valueOf(reader.readString())
            } catch (e: Exception) {
                FilterSubscriptionType.BASIC
            }

    override fun writeValue(writer: JsonWriter, instance: FilterSubscriptionType) {
        // Writes "FREE" in upper case, unlike Gson's "free".
        writer.writeString(instance.name)
    }

}
