/*
 * Converts PaymentConfig to and from JSON with the kodable library. readValue walks the JSON
 * object once, storing each known key in a nullable local and skipping unknown keys. It then
 * requires isEnabled and builds the model. writeValue emits the same six keys in a fixed order,
 * reusing PaymentRedirectUrlConfigValueKodable for the nested redirect object.
 */
package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PaymentConfigKodable : IKodable<PaymentConfig> {
    override fun readValue(reader: JsonReader): PaymentConfig {
        // Every local starts as null, so any key absent from the JSON reaches the constructor as
        // null; only isEnabled is checked afterwards.
        var isEnabled: Boolean? = null
        var isCheckStoreBuild: Boolean? = null
        var isGoogleRemovedOurApp: Boolean? = null
        var storeProdBuild: String? = null
        var redirectUrl: PaymentRedirectUrlConfigValue? = null
        var availableCurrencies: List<String>? = null
        // Key order in the input does not matter, and if a key appears twice the later value
        // overwrites the earlier one, since each branch simply assigns.
        reader.iterateObject { key ->
            when (key) {
                "isEnabled" -> isEnabled = BooleanKodable.readValueOrNull(reader)
                "isCheckStoreBuild" -> isCheckStoreBuild = BooleanKodable.readValueOrNull(reader)
                "isGoogleRemovedOurApp" -> isGoogleRemovedOurApp = BooleanKodable.readValueOrNull(reader)
                "storeProdBuild" -> storeProdBuild = StringKodable.readValueOrNull(reader)
                "redirectUrl" -> redirectUrl = PaymentRedirectUrlConfigValueKodable.readValueOrNull(reader)
                "availableCurrencies" -> availableCurrencies = StringKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // isEnabled is the only required field. This check receives the field name and the model's
        // class name, and runs before the !! on the next line relies on the value being non-null.
        propertyAssert(isEnabled, "isEnabled", "ru.lorveren.moretv.common.modules.support.models.PaymentConfig")
        return PaymentConfig(isEnabled!!, isCheckStoreBuild, isGoogleRemovedOurApp, storeProdBuild, redirectUrl, availableCurrencies)
    }

    /**
     * Each property lambda runs with the writer as its receiver (this). isEnabled uses plain
     * writeValue because it is non-nullable, while the other five use writeValueOrNull.
     */
    override fun writeValue(writer: JsonWriter, instance: PaymentConfig) {
        writer.iterateObject(sequenceOf(
            objectProperty("isEnabled", instance.isEnabled) { BooleanKodable.writeValue(this, instance.isEnabled) },
            objectProperty("isCheckStoreBuild", instance.isCheckStoreBuild) { BooleanKodable.writeValueOrNull(this, instance.isCheckStoreBuild) },
            objectProperty("isGoogleRemovedOurApp", instance.isGoogleRemovedOurApp) { BooleanKodable.writeValueOrNull(this, instance.isGoogleRemovedOurApp) },
            objectProperty("storeProdBuild", instance.storeProdBuild) { StringKodable.writeValueOrNull(this, instance.storeProdBuild) },
            objectProperty("redirectUrl", instance.redirectUrl) { PaymentRedirectUrlConfigValueKodable.writeValueOrNull(this, instance.redirectUrl) },
            objectProperty("availableCurrencies", instance.availableCurrencies) { StringKodable.list.writeValueOrNull(this, instance.availableCurrencies) }
        ))
    }
}
