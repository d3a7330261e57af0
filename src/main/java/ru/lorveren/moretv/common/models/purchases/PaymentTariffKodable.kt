/*
 * Converts PaymentTariff to and from a JSON object with the kodable library. readValue gathers the
 * four known keys into nullable locals, then checks that id was present before it builds the
 * tariff. Nested values are handled by TariffDurationKodable and by the list form of
 * PaymentMethodKodable. writeValue emits the same four keys in the same order.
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

object PaymentTariffKodable : IKodable<PaymentTariff> {
    override fun readValue(reader: JsonReader): PaymentTariff {

        var id: Int? = null
        var name: String? = null
        var duration: TariffDuration? = null
        var paymentMethods: List<PaymentMethod>? = null

        // Keys may come in any order, and a repeated key keeps its last value. An unknown key has
        // its value skipped so the reader stays on the next key.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable readValueOrNull reader
                "name" -> name = StringKodable readValueOrNull reader
                "duration" -> duration = TariffDurationKodable readValueOrNull reader
                "paymentMethods" -> paymentMethods = PaymentMethodKodable.list readValueOrNull reader
                else -> reader.skipValue()
            }
        }
        // id is the only field with no null fallback. It is checked here, with its name and the
        // class name, before the id!! below, which throws if id is still null.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.purchases.PaymentTariff")
        return PaymentTariff(id = id!!,
            name = name,
            duration = duration,
            paymentMethods = paymentMethods
        )
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentTariff) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
                objectProperty("name", instance.name) { StringKodable.writeValueOrNull(this, instance.name) },
                objectProperty("duration", instance.duration) { TariffDurationKodable.writeValueOrNull(this, instance.duration) },
                objectProperty("paymentMethods", instance.paymentMethods) { PaymentMethodKodable.list.writeValueOrNull(this, instance.paymentMethods) }
            )
        )
    }
}
