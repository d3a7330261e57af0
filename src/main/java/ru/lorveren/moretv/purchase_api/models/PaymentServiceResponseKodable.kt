/*
 * Reads and writes PaymentServiceResponse as JSON through the Kodable library. readValue walks the
 * object's keys into local nullable variables, then builds the model once the object ends.
 * writeValue hands a lazy sequence of named properties to the writer. Tariffs and options go
 * through the list variants of PaymentTariffKodable and OptionKodable.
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

object PaymentServiceResponseKodable : IKodable<PaymentServiceResponse> {

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown keys
     * are skipped so extra fields do not break parsing.
     */
    override fun readValue(reader: JsonReader): PaymentServiceResponse {
        var id: Int? = null
        var name: String? = null
        var tariffs: List<PaymentTariff>? = null
        var options: List<Option>? = null
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                "tariffs" -> tariffs = PaymentTariffKodable.list.readValueOrNull(reader)
                "options" -> options = OptionKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // "id" is the only required property
        propertyAssert(id, "id", "ru.lorveren.moretv.purchase_api.models.PaymentServiceResponse")
        // The !! throws if id was absent or null, so a parsed response always carries an id.
        return PaymentServiceResponse(id!!, name, tariffs, options)
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentServiceResponse) {
        val properties = sequenceOf(
            objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
            objectProperty("name", instance.name) { StringKodable.writeValueOrNull(this, instance.name) },
            objectProperty("tariffs", instance.tariffs) { PaymentTariffKodable.list.writeValueOrNull(this, instance.tariffs) },
            objectProperty("options", instance.options) { OptionKodable.list.writeValueOrNull(this, instance.options) }
        )
        writer.iterateObject(properties)
    }
}
