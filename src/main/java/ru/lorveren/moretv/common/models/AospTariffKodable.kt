/*
 * Builds an AospTariff from a JSON object in one pass over its keys. The nested duration object
 * goes to AospDurationKodable, and the paymentMethods array goes to the list form of
 * AospPaymentMethodKodable. All four fields are required, and unknown keys are skipped.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AospTariffKodable : IKodable<AospTariff> {

    override fun readValue(reader: JsonReader): AospTariff {
        var id: Int? = null
        var name: String? = null
        var duration: AospDuration? = null
        var paymentMethods: List<AospPaymentMethod>? = null
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                "duration" -> duration = AospDurationKodable.readValueOrNull(reader)
                "paymentMethods" -> paymentMethods = AospPaymentMethodKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Any field the loop left unset is checked here before the constructor call dereferences
        // it with !!.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.AospTariff")
        propertyAssert(name, "name", "ru.lorveren.moretv.common.models.AospTariff")
        propertyAssert(duration, "duration", "ru.lorveren.moretv.common.models.AospTariff")
        propertyAssert(paymentMethods, "paymentMethods", "ru.lorveren.moretv.common.models.AospTariff")
        return AospTariff(
            id = id!!,
            name = name!!,
            duration = duration!!,
            paymentMethods = paymentMethods!!
        )
    }
}
