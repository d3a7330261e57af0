/*
 * Converts ReceiptRequest to and from JSON with the same mismatch as the JsonReceiptRequest codec.
 * Only the "json" string is read, while writing produces "receipt" and "deviceInfo" from the
 * instance's Out snapshot.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull


object ReceiptRequestKodable : IKodable<ReceiptRequest> {
    override fun readValue(reader: JsonReader): ReceiptRequest {
        var json: String? = null
        // An "appsFlyerDeviceInfo" key is skipped like any other unknown key, so a decoded request
        // takes no device info from the input.
        reader.iterateObject { key ->
            when (key) {
                "json" -> json = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(json, "json", "ru.lorveren.moretv.common.modules.subscription.network.models.ReceiptRequest")
        return ReceiptRequest(json!!)
    }

    override fun writeValue(writer: JsonWriter, instance: ReceiptRequest) {
        val out = instance.Out()
        writer.iterateObject(
            sequenceOf(
                objectProperty("receipt", out.receipt) { StringKodable.writeValue(this, out.receipt) },
                objectProperty("deviceInfo", out.deviceInfo) { AppsFlyerDeviceInfoKodable.writeValueOrNull(this, out.deviceInfo) }
            )
        )

    }
}
