/*
 * Reads an AospPaymentMethod from a JSON object. Each known key is parsed by its matching reader,
 * with price and trial handed to their own Kodable objects, and unknown keys are skipped. After
 * the loop four fields are required, while trial may stay null.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AospPaymentMethodKodable : IKodable<AospPaymentMethod> {

    override fun readValue(reader: JsonReader): AospPaymentMethod {
        var id: Int? = null
        var paymentSystemId: Int? = null
        var externalId: String? = null
        var price: AospPrice? = null
        var trial: AospTrial? = null

        // Keys may arrive in any order, and a repeated key keeps its last value.
        reader.iterateObject { key ->
            when (key) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "paymentSystemId" -> paymentSystemId = IntKodable.readValueOrNull(reader)
                "externalId" -> externalId = StringKodable.readValueOrNull(reader)
                "price" -> price = AospPriceKodable.readValueOrNull(reader)
                "trial" -> trial = AospTrialKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Trial has no check here, so an absent or null trial is accepted.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.AospPaymentMethod")
        propertyAssert(paymentSystemId, "paymentSystemId", "ru.lorveren.moretv.common.models.AospPaymentMethod")
        propertyAssert(externalId, "externalId", "ru.lorveren.moretv.common.models.AospPaymentMethod")
        propertyAssert(price, "price", "ru.lorveren.moretv.common.models.AospPaymentMethod")

        // For example, a JSON object with no price never yields an AospPaymentMethod, because the
        // !! on price cannot pass.
        return AospPaymentMethod(
            id = id!!,
            paymentSystemId = paymentSystemId!!,
            externalId = externalId!!,
            price = price!!,
            trial = trial
        )
    }
}
