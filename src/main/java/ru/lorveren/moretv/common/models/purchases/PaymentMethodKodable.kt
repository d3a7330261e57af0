/*
 * Converts between JSON objects and PaymentMethod values for the kodable library. Reading walks
 * the object's keys once and stores each known field in a nullable local. It then checks the two
 * required integer fields and builds the PaymentMethod. Nested price and trial objects are handed
 * to PaymentPriceKodable and PaymentTrialKodable, both when reading and when writing.
 */
package ru.lorveren.moretv.common.models.purchases

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object PaymentMethodKodable: IKodable<PaymentMethod> {

    override fun readValue(reader: JsonReader): PaymentMethod {
        var id: Int? = null
        var paymentSystemId: Int? = null
        var externalId: String? = null
        var price: PaymentPrice? = null
        var trial: PaymentTrial? = null

        // Keys may arrive in any order. An absent key leaves its local null, a repeated key keeps
        // its last value, and unknown keys are skipped so extra fields do not break parsing.
        reader.iterateObject {
            when (it) {
                "id" -> id = readValueOrNull(IntKodable, reader)
                "paymentSystemId" -> paymentSystemId = readValueOrNull(IntKodable, reader)
                "externalId" -> externalId = readValueOrNull(StringKodable, reader)
                "price" -> price = readValueOrNull(PaymentPriceKodable, reader)
                "trial" -> trial = readValueOrNull(PaymentTrialKodable, reader)

                else -> reader.skipValue()
            }
        }

        // Only id and paymentSystemId are required and are checked here before the !! below;
        // externalId, price and trial may stay null in the result.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.purchases.PaymentMethod")
        propertyAssert(paymentSystemId, "paymentSystemId", "ru.lorveren.moretv.common.models.purchases.PaymentMethod")

        return PaymentMethod(
                id = id!!,
                paymentSystemId = paymentSystemId!!,
                externalId = externalId,
                price = price,
                trial = trial
        )
    }

    /**
     * Properties are written in the listed order: id, paymentSystemId, externalId, price, trial.
     * The nullable ones go through writeValueOrNull.
     */
    override fun writeValue(writer: JsonWriter, instance: PaymentMethod) = writer.iterateObject(sequenceOf(
            objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
            objectProperty("paymentSystemId", instance.paymentSystemId) { IntKodable.writeValue(this, instance.paymentSystemId) },
            objectProperty("externalId", instance.externalId) { writeValueOrNull(StringKodable, this, instance.externalId) },
            objectProperty("price", instance.price) { writeValueOrNull(PaymentPriceKodable, this, instance.price) },
            objectProperty("trial", instance.trial) { writeValueOrNull(PaymentTrialKodable, this, instance.trial) }
    ))
}
