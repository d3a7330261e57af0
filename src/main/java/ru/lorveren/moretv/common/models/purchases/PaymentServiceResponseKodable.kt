/*
 * Converts PaymentServiceResponse to and from JSON for the Kodable library. readValue walks the
 * object's keys into local variables, skipping unknown keys, and builds the model only after the
 * loop ends. writeValue emits the same four keys. Tariffs and options go through the list forms of
 * PaymentTariffKodable and OptionKodable.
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

import ru.lorveren.moretv.common.modules.subscription.network.models.Option
import ru.lorveren.moretv.common.modules.subscription.network.models.OptionKodable

object PaymentServiceResponseKodable : IKodable<PaymentServiceResponse> {
    override fun readValue(reader: JsonReader): PaymentServiceResponse {
        // All four start null, so a key missing from the JSON leaves its field null; only id is
        // required afterwards.
        var id: Int? = null
        var name: String? = null
        var tariffs: List<PaymentTariff>? = null
        var options: List<Option>? = null
        // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
        reader.iterateObject { key ->
            when (key) {
                "id" -> {
                    id = IntKodable.readValueOrNull(reader)
                }
                "name" -> {
                    name = StringKodable.readValueOrNull(reader)
                }
                "tariffs" -> {
                    tariffs = PaymentTariffKodable.list.readValueOrNull(reader)
                }
                "options" -> {
                    options = OptionKodable.list.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }
        // Passes the property name and the full class name to propertyAssert for a missing id.
        // Even so, id!! below throws on null, so no response is ever built without an id.
        id.propertyAssert("id", "ru.lorveren.moretv.common.models.purchases.PaymentServiceResponse")
        return PaymentServiceResponse(id!!, name, tariffs, options)
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentServiceResponse) {
        // Id is written with the non-null IntKodable.writeValue because the model's id cannot be
        // null. Name, tariffs and options use writeValueOrNull since each may be null.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) {
                    IntKodable.writeValue(
                        this,
                        instance.id
                    )
                },
                objectProperty("name", instance.name) {
                    StringKodable.writeValueOrNull(
                        this,
                        instance.name
                    )
                },
                objectProperty("tariffs", instance.tariffs) {
                    PaymentTariffKodable.list.writeValueOrNull(
                        this,
                        instance.tariffs
                    )
                },
                objectProperty("options", instance.options) {
                    OptionKodable.list.writeValueOrNull(
                        this,
                        instance.options
                    )
                }
            )
        )
    }
}
