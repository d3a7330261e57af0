/*
 * Converts ExecuteSubscriptionModifier to and from JSON by hand, reading and writing a single id
 * field.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.purchase_api.models.ExecuteSubscriptionModifier

object ExecuteSubscriptionModifierKodable : IKodable<ExecuteSubscriptionModifier> {

    override fun readValue(reader: JsonReader): ExecuteSubscriptionModifier {
        var id: Int? = null

        // Every key other than id is skipped, so extra fields do not break parsing. For example,
        // {"id":7,"name":"x"} yields id 7.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // A missing or null id leaves the variable null. propertyAssert gets the field and class
        // name for that case, and the !! below depends on it.
        propertyAssert(id, "id", ExecuteSubscriptionModifier::class.java.name)

        return ExecuteSubscriptionModifier(id = id!!)
    }

    override fun writeValue(writer: JsonWriter, instance: ExecuteSubscriptionModifier) {
        // Writes an object with one property, so id 12 becomes {"id":12}.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) }
            )
        )
    }
}
