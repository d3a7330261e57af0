/*
 * Converts a Google Play purchase record between JSON and GooglePLayPurchaesJson. readValue walks
 * the object's keys in whatever order they arrive and collects seven fields into nullable locals.
 * It then checks each field with propertyAssert and builds the model. writeValue emits the same
 * seven keys from an instance. The two methods share no state and can be called independently.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.LongKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object GooglePLayPurchaesJsonKodable : IKodable<GooglePLayPurchaesJson> {

    override fun readValue(reader: JsonReader): GooglePLayPurchaesJson {

        // Each field starts as null, so a key absent from the input can be told apart from one
        // that was read.
        var orderId: String? = null
        var packageName: String? = null
        var productId: String? = null
        var purchaseTime: Long? = null
        var purchaseState: Int? = null
        var purchaseToken: String? = null
        var autoRenewing: Boolean? = null

        // Keys may arrive in any order, and a key seen twice keeps its later value; unrecognised
        // keys are consumed with skipValue before the next key is read.
        reader.iterateObject { key ->

            when (key) {

                "purchaseTime" -> {
                    // Each value is read through the default kodable for its declared type, for
                    // example purchaseTime through LongKodable and purchaseState through
                    // IntKodable.
                    purchaseTime = LongKodable.readValueOrNull(reader)
                }

                "purchaseState" -> {
                    purchaseState = IntKodable.readValueOrNull(reader)
                }

                "purchaseToken" -> {
                    purchaseToken = StringKodable.readValueOrNull(reader)
                }

                "orderId" -> {
                    orderId = StringKodable.readValueOrNull(reader)
                }

                "productId" -> {
                    productId = StringKodable.readValueOrNull(reader)
                }

                "autoRenewing" -> {
                    autoRenewing = BooleanKodable.readValueOrNull(reader)
                }

                "packageName" -> {
                    packageName = StringKodable.readValueOrNull(reader)
                }

                else -> reader.skipValue()
            }
        }

        // All seven fields go through propertyAssert, each with its key name and the model's fully
        // qualified class name, before the constructor call.
        propertyAssert(orderId, "orderId", "ru.lorveren.moretv.common.modules.subscription.network.models.GooglePLayPurchaesJson")
        propertyAssert(packageName, "packageName", "ru.lorveren.moretv.common.modules.subscription.network.models.GooglePLayPurchaesJson")
        propertyAssert(productId, "productId", "ru.lorveren.moretv.common.modules.subscription.network.models.GooglePLayPurchaesJson")
        propertyAssert(purchaseTime, "purchaseTime", "ru.lorveren.moretv.common.modules.subscription.network.models.GooglePLayPurchaesJson")
        propertyAssert(purchaseState, "purchaseState", "ru.lorveren.moretv.common.modules.subscription.network.models.GooglePLayPurchaesJson")
        propertyAssert(purchaseToken, "purchaseToken", "ru.lorveren.moretv.common.modules.subscription.network.models.GooglePLayPurchaesJson")
        propertyAssert(autoRenewing, "autoRenewing", "ru.lorveren.moretv.common.modules.subscription.network.models.GooglePLayPurchaesJson")


        // A key missing from the input leaves its local null, so the !! unwrap makes construction
        // throw rather than build a partial model.
        return GooglePLayPurchaesJson(

                orderId            !!,
                packageName        !!,
                productId          !!,
                purchaseTime       !!,
                purchaseState      !!,
                purchaseToken      !!,
                autoRenewing       !!

        )
    }

    /**
     * Writes one JSON object with its keys in a fixed order: orderId, packageName, productId,
     * purchaseTime, purchaseState, purchaseToken, autoRenewing. This order holds no matter what
     * order the reader accepted.
     */
    override fun writeValue(writer: JsonWriter, instance: GooglePLayPurchaesJson) {

        // The sequence pairs each key with a lambda that writes the value through the kodable for
        // its type, the same kodables readValue uses for reading.
        writer.iterateObject(

                sequenceOf(

                        objectProperty("orderId", instance.orderId) { StringKodable   .writeValue(this, instance.orderId            ) },
                        objectProperty("packageName", instance.packageName) { StringKodable   .writeValue(this, instance.packageName        ) },
                        objectProperty("productId", instance.productId) { StringKodable   .writeValue(this, instance.productId          ) },
                        objectProperty("purchaseTime", instance.purchaseTime) { LongKodable   .writeValue(this, instance.purchaseTime       ) },
                        objectProperty("purchaseState", instance.purchaseState) { IntKodable   .writeValue(this, instance.purchaseState      ) },
                        objectProperty("purchaseToken", instance.purchaseToken) { StringKodable   .writeValue(this, instance.purchaseToken) },
                        objectProperty("autoRenewing", instance.autoRenewing) { BooleanKodable   .writeValue(this, instance.autoRenewing)})
        )

    }
}
