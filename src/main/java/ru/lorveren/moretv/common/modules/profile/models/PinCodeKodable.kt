/*
 * Converts PinCode to and from a JSON object holding one "pinCode" string; reading ignores every
 * other key.
 */
package ru.lorveren.moretv.common.modules.profile.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PinCodeKodable : IKodable<PinCode> {

    override fun readValue(reader: JsonReader): PinCode {
        var pinCode: String? = null
        // Walks each key of the object; unknown keys are skipped, and a repeated pinCode key keeps
        // the last value read.
        reader.iterateObject {
            when (it) {
                "pinCode" -> pinCode = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Checks that pinCode was found and non-null before the non-null assertion below builds
        // the PinCode.
        propertyAssert(pinCode, "pinCode", "ru.lorveren.moretv.common.modules.profile.models.PinCode")
        return PinCode(pinCode!!)
    }

    override fun writeValue(writer: JsonWriter, instance: PinCode) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("pinCode", instance.pinCode) { StringKodable.writeValue(this, instance.pinCode) }
            )
        )
    }
}
