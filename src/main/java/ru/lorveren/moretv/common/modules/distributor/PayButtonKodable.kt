/*
 * Decodes a PayButton from a JSON object, collecting each known key into a local variable and
 * skipping any other key.
 */
package ru.lorveren.moretv.common.modules.distributor

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PayButtonKodable : IKodable<PayButton> {
    override fun readValue(reader: JsonReader): PayButton {
        // isActive is nullable here so that a missing key can be told apart from false until the
        // assert below.
        var isActive: Boolean? = null

        var payButtonColor: String? = null
        var payButtonText: String? = null
        var payButtonTextColor: String? = null

        reader.iterateObject {
            when (it) {
                "isActive" -> isActive = BooleanKodable.readValueOrNull(reader)

                "payButtonColor" -> payButtonColor = StringKodable.readValueOrNull(reader)
                "payButtonText" -> payButtonText = StringKodable.readValueOrNull(reader)
                "payButtonTextColor" -> payButtonTextColor = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // isActive is the only required field: an absent or null value fails here, while the three
        // strings may stay null.
        propertyAssert(isActive, "isActive", "ru.lorveren.moretv.common.modules.distributor.PayButton")

        // Named arguments keep the three strings of the same type matched to the right parameters.
        return PayButton(
            isActive = isActive!!,
            payButtonColor = payButtonColor,
            payButtonText = payButtonText,
            payButtonTextColor = payButtonTextColor
        )
    }
}
