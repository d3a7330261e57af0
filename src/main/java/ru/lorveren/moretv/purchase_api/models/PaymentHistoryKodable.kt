/*
 * Handles the outer JSON envelope {"data": {...}}, delegating the nested object to
 * PaymentHistoryDataKodable in both directions. A whole response therefore decodes top-down:
 * envelope, then Data, then each purchase record. Only the data key is read; everything else is
 * skipped.
 */
package ru.lorveren.moretv.purchase_api.models

import kotlin.sequences.sequenceOf

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PaymentHistoryKodable : IKodable<PaymentHistory> {
    override fun readValue(reader: JsonReader): PaymentHistory {
        var data: PaymentHistory.Data? = null
    
        // Sibling keys beside data, such as status fields, are skipped. A repeated data key keeps
        // only the last value.
        reader.iterateObject { prop ->
            when(prop) {
                "data" -> data = PaymentHistoryDataKodable.readValueOrNull(reader)
    
                else -> reader.skipValue()
            }
        }

        propertyAssert(data,"data", "ru.lorveren.moretv.purchase_api.models.PaymentHistory")

        return PaymentHistory(
                data = data!!)
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentHistory) {
        writer.iterateObject(sequenceOf(
                objectProperty("data", instance.data) { PaymentHistoryDataKodable.writeValue(this, instance.data) }
        ))
    }
}
