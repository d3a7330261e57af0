/*
 * Maps PaymentType to and from a JSON string holding the exact constant name.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object PaymentTypeKodable : IKodable<PaymentType> {
    override fun readValue(reader: JsonReader): PaymentType =
        try {
            PaymentType.valueOf(reader.readString())
        } catch (e: Exception) {
            PaymentType.Undefined
        }

    /**
     * Undefined is written as "Undefined", which reads back as Undefined.
     */
    override fun writeValue(writer: JsonWriter, instance: PaymentType) =
        writer.writeString(instance.name)
}
