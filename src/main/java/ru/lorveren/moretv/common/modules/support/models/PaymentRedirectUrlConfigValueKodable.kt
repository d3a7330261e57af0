/*
 * Converts PaymentRedirectUrlConfigValue to and from a JSON object with the kodable library.
 * readValue walks the object's keys and fills two optional strings, and writeValue sends both
 * properties back out. Neither field is required, so a partial object still parses.
 */
package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object PaymentRedirectUrlConfigValueKodable : IKodable<PaymentRedirectUrlConfigValue> {
    override fun readValue(reader: JsonReader): PaymentRedirectUrlConfigValue {
        var successUrl: String? = null
        var failUrl: String? = null
        // Keys may come in any order. Unknown keys are skipped so extra fields don't break
        // parsing, and a missing key leaves its field null.
        reader.iterateObject { key ->
            when (key) {
                "successUrl" -> successUrl = StringKodable.readValueOrNull(reader)
                "failUrl" -> failUrl = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        return  PaymentRedirectUrlConfigValue(
            successUrl = successUrl,
            failUrl = failUrl)
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentRedirectUrlConfigValue) {
        // Properties are written in a fixed order: successUrl, then failUrl.
        writer.iterateObject(sequenceOf(
            objectProperty("successUrl", instance.successUrl) { StringKodable.writeValueOrNull(this, instance.successUrl) },
            objectProperty("failUrl", instance.failUrl) { StringKodable.writeValueOrNull(this, instance.failUrl) },
        ))
    }
}
