/*
 * Converts JsonReceiptRequest to and from JSON, but reading and writing use different shapes.
 * Reading takes the receipt as a JSON-encoded string under "json" and the device info under
 * "appsFlyerDeviceInfo". Writing emits the decoded receipt as a nested object under "receipt" and
 * the device info under "deviceInfo", both taken from the instance's Out snapshot.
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

import ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfoKodable
import ru.lorveren.moretv.purchase_api.models.GooglePLayPurchaesJsonKodable

object JsonReceiptRequestKodable : IKodable<JsonReceiptRequest> {
    override fun readValue(reader: JsonReader): JsonReceiptRequest {
        var json: String? = null
        var appsFlyerDeviceInfo: AppsFlyerDeviceInfo? = null
        // Keys may come in any order, and unknown keys are skipped so that extra fields don't
        // break decoding.
        reader.iterateObject { key ->
            when (key) {
                "json" -> json = StringKodable.readValueOrNull(reader)
                "appsFlyerDeviceInfo" -> appsFlyerDeviceInfo = AppsFlyerDeviceInfoKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // "json" is the only required key, and propertyAssert checks it before the non-null
        // assertion below. A missing "appsFlyerDeviceInfo" just stays null.
        propertyAssert(json, "json", "ru.lorveren.moretv.common.modules.subscription.network.models.JsonReceiptRequest")
        return JsonReceiptRequest(json!!, appsFlyerDeviceInfo)
    }

    override fun writeValue(writer: JsonWriter, instance: JsonReceiptRequest) {
        val out = instance.Out()
        writer.iterateObject(
            sequenceOf(
                objectProperty("receipt", out.receipt) { GooglePLayPurchaesJsonKodable.writeValue(this, out.receipt) },
                objectProperty("deviceInfo", out.deviceInfo) { AppsFlyerDeviceInfoKodable.writeValueOrNull(this, out.deviceInfo) }
            )
        )

    }
}
