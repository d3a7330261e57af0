/*
 * Converts AospSubscriptionPaymentMethodType to and from a JSON string holding the constant's
 * exact name.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object AospSubscriptionPaymentMethodTypeKodable : IKodable<AospSubscriptionPaymentMethodType> {

    override fun readValue(reader: JsonReader): AospSubscriptionPaymentMethodType {
        // valueOf needs an exact, case-sensitive match, so "GOOGLE_PLAY" decodes but "google_play"
        // throws IllegalArgumentException.
        return AospSubscriptionPaymentMethodType.valueOf(reader.readString())
    }

    override fun writeValue(writer: JsonWriter, instance: AospSubscriptionPaymentMethodType) {
        writer.writeString(instance.name)
    }

}
