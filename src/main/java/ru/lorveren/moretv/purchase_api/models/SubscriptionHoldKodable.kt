/*
 * Converts SubscriptionHold values to and from JSON objects through the kodable JsonReader and
 * JsonWriter. readValue walks the object once, stores each recognized key in a nullable local,
 * skips all other keys and then checks that every local was set before building the instance.
 * writeValue emits the same three keys, so a value it writes can be read back.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object SubscriptionHoldKodable : IKodable<SubscriptionHold> {

    /**
     * Key order in the input does not matter, and if a key repeats, the last value read wins
     * because each match overwrites its local.
     */
    override fun readValue(reader: JsonReader): SubscriptionHold {
        var holdingRemainingDays: Int? = null
        var subscriptionRemainingDays: Int? = null
        var reactivateAutoAt: String? = null
        // The reader calls this block once per key, and each branch must consume that key's value
        // so the reader lands on the next key.
        reader.iterateObject {
            when (it) {
                "holdingRemainingDays" -> holdingRemainingDays = IntKodable.readValueOrNull(reader)
                "subscriptionRemainingDays" -> subscriptionRemainingDays = IntKodable.readValueOrNull(reader)
                "reactivateAutoAt" -> reactivateAutoAt = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // All three properties are required
        propertyAssert(holdingRemainingDays, "holdingRemainingDays",
                "ru.lorveren.moretv.purchase_api.models.SubscriptionHold")
        propertyAssert(subscriptionRemainingDays, "subscriptionRemainingDays",
                "ru.lorveren.moretv.purchase_api.models.SubscriptionHold")
        propertyAssert(reactivateAutoAt, "reactivateAutoAt",
                "ru.lorveren.moretv.purchase_api.models.SubscriptionHold")
        // Each !! throws if its local is still null, so a hold is never built from missing data.
        return SubscriptionHold(
                holdingRemainingDays!!,
                subscriptionRemainingDays!!,
                reactivateAutoAt!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: SubscriptionHold) {
        // Keys are written in a fixed order: holdingRemainingDays, subscriptionRemainingDays,
        // reactivateAutoAt. All three values are non-null, so the plain writeValue calls are used.
        writer.iterateObject(sequenceOf(
                objectProperty("holdingRemainingDays", instance.holdingRemainingDays) {
                    IntKodable.writeValue(this, instance.holdingRemainingDays)
                },
                objectProperty("subscriptionRemainingDays", instance.subscriptionRemainingDays) {
                    IntKodable.writeValue(this, instance.subscriptionRemainingDays)
                },
                objectProperty("reactivateAutoAt", instance.reactivateAutoAt) {
                    StringKodable.writeValue(this, instance.reactivateAutoAt)
                }
        ))
    }
}
