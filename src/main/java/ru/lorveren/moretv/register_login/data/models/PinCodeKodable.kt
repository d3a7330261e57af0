/*
 * Converts PinCode to and from JSON with Kodable. Reading walks the object's keys, keeps pinCode,
 * skips the others and asserts that pinCode was found. Writing emits a single pinCode property.
 */
package ru.lorveren.moretv.register_login.data.models

import kotlin.sequences.sequenceOf
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PinCodeKodable : IKodable<PinCode> {
    override fun readValue(reader: JsonReader): PinCode {
        var pinCode_: String? = null

        // Skipping unknown keys lets extra fields pass through harmlessly; if pinCode appears
        // twice, the last value is kept.
        reader.iterateObject {
            when (it) {
                "pinCode" -> pinCode_ = readValueOrNull(StringKodable, reader)
                else -> reader.skipValue()
            }
        }

        // This runs before construction, because a still-null pinCode_ would make the !! below
        // throw a NullPointerException.
        propertyAssert(pinCode_, "pinCode", "ru.lorveren.moretv.register_login.data.models.PinCode")

        return PinCode(
            pinCode = pinCode_!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: PinCode) = writer.iterateObject(
        sequenceOf(
            objectProperty("pinCode", instance.pinCode) { StringKodable.writeValue(this, instance.pinCode) }
        )
    )
}
