/*
 * Decodes a PaymentMethod from a JSON object with Kodable. Only reading is implemented. It takes
 * the id and name keys and requires both before construction.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PaymentMethodKodable : IKodable<PaymentMethod> {
    override fun readValue(reader: JsonReader): PaymentMethod {
        var id: Int? = null
        var name: String? = null
        // Other keys are skipped, and a repeated key keeps the last value read.
        reader.iterateObject { key ->
            when (key) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Both fields are mandatory: each propertyAssert checks its value, and the !! calls below
        // depend on these checks.
        id.propertyAssert("id", "ru.lorveren.moretv.common.modules.subscription.network.models.PaymentMethod")
        name.propertyAssert("name", "ru.lorveren.moretv.common.modules.subscription.network.models.PaymentMethod")

        return PaymentMethod(id!!, name!!)
    }
}
