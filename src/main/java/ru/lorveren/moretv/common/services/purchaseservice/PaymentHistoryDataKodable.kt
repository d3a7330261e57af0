/*
 * Converts PaymentHistory.Data to and from JSON through the Kodable reader and writer. Reading
 * walks the object's keys once, keeps application_id and purchase_history, skips every other key,
 * then checks that both were found before building the data class. Writing emits the same two
 * keys, so the format round-trips.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import kotlin.sequences.sequenceOf
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PaymentHistoryDataKodable : IKodable<PaymentHistory.Data> {
    override fun readValue(reader: JsonReader): PaymentHistory.Data {
        var application_id: String? = null
        var purchase_history: List<PaymentHistory.Data.PurchaseHistory>? = null
        // Keys may come in any order and a key seen twice keeps its last value; skipping unknown
        // keys lets extra fields pass without failing the parse.
        reader.iterateObject { name ->
            when (name) {
                "application_id" ->
                    application_id = readValueOrNull(
                        StringKodable,
                        reader
                    )
                "purchase_history" ->
                    purchase_history = readValueOrNull(
                        PaymentHistoryDataPurchaseHistoryKodable.list,
                        reader
                    )
                else -> reader.skipValue()
            }
        }
        // Each check gets the field name and the owner's class path, so a missing field can be
        // reported with that context before the !! below is reached.
        propertyAssert(
            application_id,
            "application_id",
            "ru.lorveren.moretv.common.services.purchaseservice.PaymentHistory.Data"
        )
        propertyAssert(
            purchase_history,
            "purchase_history",
            "ru.lorveren.moretv.common.services.purchaseservice.PaymentHistory.Data"
        )
        return PaymentHistory.Data(
            application_id = application_id!!,
            purchase_history = purchase_history!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentHistory.Data) {
        // Each objectProperty pairs a key with its value and a block that runs with the JsonWriter
        // as receiver, which is why this is passed to writeValue.
        writer.iterateObject(
            sequenceOf(
                objectProperty("application_id", instance.application_id) {
                    StringKodable.writeValue(
                        this,
                        instance.application_id
                    )
                },
                objectProperty("purchase_history", instance.purchase_history) {
                    // The list goes through the element Kodable's list form, the same one used
                    // when reading, so the purchase array reads back as written.
                    PaymentHistoryDataPurchaseHistoryKodable.list.writeValue(
                        this,
                        instance.purchase_history
                    )
                }
            )
        )
    }
}
