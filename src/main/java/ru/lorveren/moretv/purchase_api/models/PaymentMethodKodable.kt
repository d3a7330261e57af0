/*
 * Converts PaymentMethod to and from JSON objects through the Kodable library. readValue makes one
 * pass over the object's keys, keeps each recognised field in a local variable and skips all other
 * keys. It then requires id and paymentSystemId before building the model. The nested price and
 * trial objects are handed to PaymentPriceKodable and PaymentTrialKodable. writeValue emits the
 * same five keys in a fixed order.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

/**
 * Holds no fields, so the single instance can serve any number of reads and writes.
 */
internal object PaymentMethodKodable : IKodable<PaymentMethod> {

    /**
     * Example: {"id":3,"paymentSystemId":7,"extra":1} yields PaymentMethod(3, 7, null, null,
     * null), because "extra" is skipped and the three optional fields were never seen.
     */
    override fun readValue(reader: JsonReader): PaymentMethod {
        // 1: declare Kodable properties
        var id: Int? = null
        // Each local stays null until its key appears. A repeated key reassigns it, so the last
        // occurrence wins.
        var paymentSystemId: Int? = null
        var externalId: String? = null
        var price: PaymentPrice? = null
        var trial: PaymentTrial? = null

        // 2: iterate and read properties values
        reader.iterateObject { key ->
            when (key) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "paymentSystemId" -> paymentSystemId = IntKodable.readValueOrNull(reader)
                "externalId" -> externalId = StringKodable.readValueOrNull(reader)
                "price" -> price = PaymentPriceKodable.readValueOrNull(reader)
                "trial" -> trial = PaymentTrialKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // 3: validate mandatory fields
        id.propertyAssert("id", "ru.lorveren.moretv.purchase_api.models.PaymentMethod")
        // Only id and paymentSystemId are checked here. The !! calls below depend on both being
        // set, while the other three fields may stay null in the result.
        paymentSystemId.propertyAssert("paymentSystemId", "ru.lorveren.moretv.purchase_api.models.PaymentMethod")

        // 4: construct resulting object
        return PaymentMethod(
            id = id!!,
            paymentSystemId = paymentSystemId!!,
            externalId = externalId,
            price = price,
            trial = trial,
        )
    }

    /**
     * Uses the same key names that readValue accepts.
     */
    override fun writeValue(writer: JsonWriter, instance: PaymentMethod) {
        // id and paymentSystemId are non-null in the model and go through writeValue. The three
        // optional fields go through writeValueOrNull.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
                objectProperty("paymentSystemId", instance.paymentSystemId) { IntKodable.writeValue(this, instance.paymentSystemId) },
                objectProperty("externalId", instance.externalId) { StringKodable.writeValueOrNull(this, instance.externalId) },
                objectProperty("price", instance.price) { PaymentPriceKodable.writeValueOrNull(this, instance.price) },
                objectProperty("trial", instance.trial) { PaymentTrialKodable.writeValueOrNull(this, instance.trial) },
            )
        )
    }
}
