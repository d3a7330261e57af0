/*
 * Converts TariffModifier to and from a JSON object with tariffId and modifier properties, and
 * SubscriptionModifierKodable handles the nested modifier. Reading collects both into nullable
 * locals, requires tariffId and builds the model. Writing emits both properties.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object TariffModifierKodable : IKodable<TariffModifier> {
    override fun readValue(reader: JsonReader): TariffModifier {
        var tariffId: Int? = null
        var modifier: SubscriptionModifier? = null

        // Other keys are skipped. An absent modifier key leaves modifier null, which
        // TariffModifier accepts.
        reader.iterateObject { propertyId ->
            when (propertyId) {
                "tariffId" -> tariffId = IntKodable.readValueOrNull(reader)
                "modifier" -> modifier = SubscriptionModifierKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // Only tariffId is checked before the !! below, so a missing modifier is allowed.
        propertyAssert(tariffId, "tariffId", "ru.lorveren.moretv.purchase_api.models.TariffModifier")

        return TariffModifier(tariffId = tariffId!!, modifier = modifier)
    }

    override fun writeValue(writer: JsonWriter, instance: TariffModifier) {
        writer.iterateObject(
            sequenceOf(
                objectProperty(
                    "tariffId", instance.tariffId
                ) { IntKodable.writeValue(this, instance.tariffId) },
                objectProperty("modifier", instance.modifier) {
                    // Modifier is nullable, so it goes through writeValueOrNull, while tariffId
                    // uses plain writeValue.
                    SubscriptionModifierKodable.writeValueOrNull(this, instance.modifier)
                }
            )
        )
    }
}
