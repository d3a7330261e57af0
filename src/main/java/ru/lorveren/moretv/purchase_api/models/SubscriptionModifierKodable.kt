/*
 * Converts SubscriptionModifier values to and from JSON objects and hands the nested benefits
 * object to BenefitKodable. readValue gathers each recognized key into a nullable local and skips
 * unknown keys. It then requires only id and passes the other three fields through as they are,
 * possibly null. writeValue emits all four keys in declaration order and uses the OrNull writers
 * for the nullable fields.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import kotlin.reflect.KClass

object SubscriptionModifierKodable : IKodable<SubscriptionModifier> {

    /**
     * Example: {"id":5,"extra":1} reads as SubscriptionModifier(5, null, null, null), because
     * "extra" is skipped and the three absent keys leave their locals null.
     */
    override fun readValue(reader: JsonReader): SubscriptionModifier {
        var id: Int? = null
        var type: String? = null
        var benefits: Benefit? = null
        var description: String? = null
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "type" -> type = StringKodable.readValueOrNull(reader)
                "benefits" -> benefits = BenefitKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Only id is required
        propertyAssert(id, "id", "ru.lorveren.moretv.purchase_api.models.SubscriptionModifier")
        // Only id is forced with !!, so it throws when id is absent, while the other fields may
        // stay null.
        return SubscriptionModifier(
                id!!,
                type,
                benefits,
                description
        )
    }

    override fun writeValue(writer: JsonWriter, instance: SubscriptionModifier) {
        // type, benefits and description may be null, so they go through writeValueOrNull instead
        // of writeValue.
        writer.iterateObject(sequenceOf(
                objectProperty("id", instance.id) {
                    IntKodable.writeValue(this, instance.id)
                },
                objectProperty("type", instance.type) {
                    StringKodable.writeValueOrNull(this, instance.type)
                },
                objectProperty("benefits", instance.benefits) {
                    BenefitKodable.writeValueOrNull(this, instance.benefits)
                },
                objectProperty("description", instance.description) {
                    StringKodable.writeValueOrNull(this, instance.description)
                }
        ))
    }
}

/**
 * The inline extension returns the same singleton object. The JvmName annotation gives it its own
 * method name on the JVM.
 */
@Suppress("NOTHING_TO_INLINE")
@JvmName("SubscriptionModifierKodable_kodable")
inline fun KClass<SubscriptionModifier>.kodable(): IKodable<SubscriptionModifier> = SubscriptionModifierKodable
