/*
 * Kodable adapter that reads and writes the exact constant name. The match is case-sensitive, so
 * "free" and "FREE" decode to distinct constants, and each survives a round trip.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object SubscriptionTypeKodable : IKodable<SubscriptionType> {
  // Unknown values fall back to BASIC
  override fun readValue(reader: JsonReader): SubscriptionType {
    return try {
      SubscriptionType.valueOf(reader.readString())
    }catch (_: Exception) {
      SubscriptionType.BASIC
    }
  }
  override fun writeValue(writer: JsonWriter, instance: SubscriptionType) = writer.writeString(instance.name)
}
