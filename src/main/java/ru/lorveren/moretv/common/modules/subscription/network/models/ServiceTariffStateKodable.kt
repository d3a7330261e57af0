/*
 * Converts ServiceTariffState to and from a JSON string by using the exact constant name, so
 * writing and then reading a value returns the same constant.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object ServiceTariffStateKodable : IKodable<ServiceTariffState> {
    // Unknown or malformed values are treated as UNAVAILABLE
    override fun readValue(reader: JsonReader): ServiceTariffState =
        try {
            // valueOf is case-sensitive, so "active" is not matched and falls back to UNAVAILABLE.
            ServiceTariffState.valueOf(reader.readString())
        } catch (e: Exception) {
            ServiceTariffState.UNAVAILABLE
        }

    override fun writeValue(writer: JsonWriter, instance: ServiceTariffState) {
        writer.writeString(instance.name)
    }
}
