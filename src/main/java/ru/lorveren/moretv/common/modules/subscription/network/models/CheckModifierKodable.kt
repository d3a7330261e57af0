/*
 * Converts CheckModifier to and from JSON with a required tariffId number and an optional modifier
 * object, which SubscriptionModifierKodable handles. Unknown keys are skipped on read, so extra
 * fields in the object do not stop parsing.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object CheckModifierKodable : IKodable<CheckModifier> {

    override fun writeValue(writer: JsonWriter, instance: CheckModifier) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("tariffId", instance.tariffId) { IntKodable.writeValue(this, instance.tariffId) },
                objectProperty("modifier", instance.modifier) { writeValueOrNull(SubscriptionModifierKodable, this, instance.modifier) }
            )
        )
    }

    /**
     * tariffId stays a nullable Int until the whole object is read, so a missing key can be
     * detected afterwards instead of defaulting to zero.
     */
    override fun readValue(reader: JsonReader): CheckModifier {
        var tariffId: Int? = null
        var modifier: SubscriptionModifier? = null

        reader.iterateObject { key ->
            when (key) {
                "tariffId" -> tariffId = readValueOrNull(IntKodable, reader)
                "modifier" -> modifier = readValueOrNull(SubscriptionModifierKodable, reader)
                else -> reader.skipValue()
            }
        }

        // A missing or null tariffId reaches propertyAssert with the field and class names, and
        // the !! below throws if it is still null.
        propertyAssert(tariffId, "tariffId", "ru.lorveren.moretv.common.modules.subscription.network.models.CheckModifier")
        return CheckModifier(
            tariffId!!,
            modifier
        )
    }

}
