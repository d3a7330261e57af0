/*
 * Decodes a TariffModifiers from a JSON object. It reads only the googleFreeTrialEligible key and
 * skips every other value so that the reader stays aligned.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object TariffModifiersKodable : IKodable<TariffModifiers> {
    override fun readValue(reader: JsonReader): TariffModifiers {

        var googleFreeTrialEligible: Boolean? = null

        // If the key appears more than once, the last value read is kept.
        reader.iterateObject { key ->
            if (key == "googleFreeTrialEligible") {
                googleFreeTrialEligible = BooleanKodable.readValueOrNull(reader)
            } else {
                reader.skipValue()
            }
        }

        // The flag is required, so an object without the key fails here and does not default to
        // false.
        propertyAssert(
            googleFreeTrialEligible,
            "googleFreeTrialEligible",
            "ru.lorveren.moretv.common.modules.subscription.network.models.TariffModifiers"
        )

        return TariffModifiers(
            googleFreeTrialEligible = googleFreeTrialEligible!!,
        )
    }
}
