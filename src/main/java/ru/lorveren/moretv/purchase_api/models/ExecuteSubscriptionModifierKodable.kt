/*
 * Maps ExecuteSubscriptionModifier to and from a JSON object with a single "id" field, skipping
 * every other key on read.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object ExecuteSubscriptionModifierKodable : IKodable<ExecuteSubscriptionModifier> {

    override fun readValue(reader: JsonReader): ExecuteSubscriptionModifier {
        // Stays null until an "id" key is read, so an object without id, or with a null id, makes
        // reading fail here or at id!!.
        var id: Int? = null // propertyAssert
        reader.iterateObject {
            // A repeated "id" key overwrites the earlier value, so the last one wins.
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(id, "id", "ru.lorveren.moretv.purchase_api.models.ExecuteSubscriptionModifier")
        return ExecuteSubscriptionModifier(
            id = id!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: ExecuteSubscriptionModifier) = writer.iterateObject(
        sequenceOf(
            objectProperty("id", instance.id) {
                // id is a non-null Int, so the plain writeValue is used rather than
                // writeValueOrNull.
                IntKodable.writeValue(this, instance.id)
            }
        )
    )
}
