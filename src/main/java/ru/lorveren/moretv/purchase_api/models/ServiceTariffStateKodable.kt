/*
 * Maps ServiceTariffState to and from a JSON string holding the constant's exact name.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object ServiceTariffStateKodable : IKodable<ServiceTariffState> {
  override fun readValue(reader: JsonReader): ServiceTariffState {
    // Any exception from reading or matching the name, such as an unknown or lowercase value,
    // becomes UNAVAILABLE instead of failing the parse.
    return try {
        ServiceTariffState.valueOf(reader.readString())
    } catch (e: Exception) {
        ServiceTariffState.UNAVAILABLE
    }
  }

  override fun writeValue(writer: JsonWriter, instance: ServiceTariffState) {
    writer.writeString(instance.name)
  }
}
