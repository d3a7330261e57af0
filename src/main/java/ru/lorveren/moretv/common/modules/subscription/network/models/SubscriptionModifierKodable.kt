/*
 * Reads and writes SubscriptionModifier as a JSON object. Reading takes four known keys in any
 * order and skips all others. After the object is read, id is the only field that must be present.
 * Writing emits the same four keys as one sequence of objectProperty entries. The nested benefits
 * value is handed to BenefitKodable in both directions.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import kotlin.sequences.sequenceOf
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object SubscriptionModifierKodable : IKodable<SubscriptionModifier> {
    override fun readValue(reader: JsonReader): SubscriptionModifier {
        // All fields start as null, so a key missing from the JSON stays null. If a key repeats,
        // its last value wins.
        var id: Int? = null
        var type: String? = null
        var benefits: Benefit? = null
        var description: String? = null
        reader.iterateObject {
            when (it) {
                "description" -> description = StringKodable.readValueOrNull(reader)
                "id" -> id = IntKodable.readValueOrNull(reader)
                "type" -> type = StringKodable.readValueOrNull(reader)
                "benefits" -> benefits = BenefitKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // type, benefits and description can be missing or JSON null. Only id is checked before
        // the !! below.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.modules.subscription.network.models.SubscriptionModifier")
        return SubscriptionModifier(id!!, type, benefits, description)
    }

    override fun writeValue(writer: JsonWriter, instance: SubscriptionModifier) {
        // Properties are written in the order id, type, benefits, description. id uses writeValue
        // because it is never null, while the nullable fields use writeValueOrNull.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
                objectProperty("type", instance.type) { StringKodable.writeValueOrNull(this, instance.type) },
                objectProperty("benefits", instance.benefits) { BenefitKodable.writeValueOrNull(this, instance.benefits) },
                objectProperty("description", instance.description) { StringKodable.writeValueOrNull(this, instance.description) }
            )
        )
    }
}
