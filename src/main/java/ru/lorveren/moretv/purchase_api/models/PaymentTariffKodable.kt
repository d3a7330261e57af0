/*
 * Converts PaymentTariff to and from JSON objects by hand. readValue collects each known key into
 * a nullable local, passing nested values to the other model codecs, and builds the tariff once
 * the object ends. writeValue emits the same five keys in a fixed order. Only id is required;
 * every other field may stay null.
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

object PaymentTariffKodable : IKodable<PaymentTariff> {
    override fun readValue(reader: JsonReader): PaymentTariff {
        var id: Int? = null
        var name: String? = null
        var duration: TariffDuration? = null
        var paymentMethods: List<PaymentMethod>? = null
        var advantages: TariffAdvantages? = null

        reader.iterateObject {
            // Keys are matched by exact name, and a repeated key overwrites the earlier value. A
            // key that never appears leaves its local null. Unknown keys are skipped as whole
            // values so the reader stays positioned at the next key.
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                "duration" -> duration = TariffDurationKodable.readValueOrNull(reader)
                "advantages" -> advantages =
                    TariffAdvantagesKodable.readValueOrNull(reader)
                "paymentMethods" -> paymentMethods =
                    PaymentMethodKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // If id was missing, the id!! below throws anyway, so a tariff is never built without an
        // id.
        propertyAssert(id, "id", "ru.lorveren.moretv.purchase_api.models.PaymentTariff")

        return PaymentTariff(id!!, name, duration, paymentMethods, advantages)
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentTariff) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) {
                    // id is non-null, so it uses writeValue rather than the OrNull variant the
                    // other fields need.
                    IntKodable.writeValue(this, instance.id)
                },

                objectProperty("name", instance.name) {
                    StringKodable.writeValueOrNull(this, instance.name)
                },

                objectProperty("duration", instance.duration) {
                    TariffDurationKodable.writeValueOrNull(this, instance.duration)
                },

                objectProperty("paymentMethods", instance.paymentMethods) {
                    PaymentMethodKodable.list.writeValueOrNull(this, instance.paymentMethods)
                },

                objectProperty("advantages", instance.advantages) {
                    TariffAdvantagesKodable.writeValueOrNull(this, instance.advantages)
                }
            )
        )
    }
}
