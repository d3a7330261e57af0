/*
 * Converts an email-confirmation offer activation response to and from JSON with the kodable
 * library. Reading walks the object's keys once and fills one nullable local per known field, then
 * builds the response from those locals at the end. Writing lays the same seven fields out as a
 * sequence of object properties. Both directions use the same key names, so a key renamed in one
 * must be renamed in the other.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import ru.lorveren.moretv.purchase_api.models.SubscriptionModifier
import ru.lorveren.moretv.purchase_api.models.SubscriptionModifierKodable

object EmailConfirmationOfferActivateResponseKodable : IKodable<EmailConfirmationOfferActivateResponse> {

    /**
     * Every field starts as null and stays null if its key is absent, so a partial or empty object
     * still yields a response instead of failing.
     */
    override fun readValue(reader: JsonReader): EmailConfirmationOfferActivateResponse = reader.run {
        var id: Int? = null
        var state: String? = null
        var startTime: String? = null
        var expiryTime: String? = null
        var paymentMethodId: Int? = null
        var productId: Int? = null
        var subscriptionModifier: SubscriptionModifier? = null
        // Values under any key other than the seven known ones are skipped, which keeps the reader
        // positioned on the next key.
        iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "state" -> state = StringKodable.readValueOrNull(reader)
                "startTime" -> startTime = StringKodable.readValueOrNull(reader)
                "expiryTime" -> expiryTime = StringKodable.readValueOrNull(reader)
                "paymentMethodId" -> paymentMethodId = IntKodable.readValueOrNull(reader)
                "productId" -> productId = IntKodable.readValueOrNull(reader)
                "subscriptionModifier" -> subscriptionModifier =
                    SubscriptionModifierKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Arguments are passed by position, so their order must match the order of the response
        // constructor's parameters.
        EmailConfirmationOfferActivateResponse(
            id,
            state,
            startTime,
            expiryTime,
            paymentMethodId,
            productId,
            subscriptionModifier
        )
    }

    override fun writeValue(writer: JsonWriter, instance: EmailConfirmationOfferActivateResponse) = writer.run {
        // Each entry pairs a key with a block that writes its value through the converter for that
        // field's type.
        val entries = sequenceOf(
            objectProperty("id", instance.id) { IntKodable.writeValueOrNull(this, instance.id) },
            objectProperty("state", instance.state) { StringKodable.writeValueOrNull(this, instance.state) },
            objectProperty("startTime", instance.startTime) { StringKodable.writeValueOrNull(this, instance.startTime) },
            objectProperty("expiryTime", instance.expiryTime) { StringKodable.writeValueOrNull(this, instance.expiryTime) },
            objectProperty("paymentMethodId", instance.paymentMethodId) { IntKodable.writeValueOrNull(this, instance.paymentMethodId) },
            objectProperty("productId", instance.productId) { IntKodable.writeValueOrNull(this, instance.productId) },
            objectProperty("subscriptionModifier", instance.subscriptionModifier) { SubscriptionModifierKodable.writeValueOrNull(this, instance.subscriptionModifier) }
        )
        iterateObject(entries)
    }
}
