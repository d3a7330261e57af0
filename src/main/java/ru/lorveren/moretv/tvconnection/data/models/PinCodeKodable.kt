/*
 * Converts PinCode to and from JSON by hand. Reading walks the object's keys, keeps only pinCode
 * and skips the rest, then checks the value before building the model. Writing emits a
 * one-property object. PinConeRequest uses it as its encoder.
 */
package ru.lorveren.moretv.tvconnection.data.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

/** [IKodable] specialization for [PinCode] class */
object PinCodeKodable : IKodable<PinCode> {

    /** System method - creates new Kodable instance from json data stream */
    override fun readValue(reader: JsonReader): PinCode {

        // Stays null until a pinCode key is read, so a missing key can be detected below.
        var pinCode: String? = null

        // Skipping unknown keys lets extra input fields pass; a repeated pinCode key overwrites
        // the earlier value.
        reader.iterateObject { key ->
            when (key) {

                "pinCode" -> pinCode = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Checks pinCode against null, passing the property and class names, before the non-null
        // assertion below.
        propertyAssert(pinCode, "pinCode", "ru.lorveren.moretv.tvconnection.data.models.PinCode")

        return PinCode(pinCode!!)
    }

    /** System method - writes [PinCode] values to json stream */
    override fun writeValue(writer: JsonWriter, instance: PinCode) {
        // Writes {"pinCode": value} as a single-property object.
        writer.iterateObject(
            sequenceOf(
                objectProperty("pinCode", instance.pinCode) { StringKodable.writeValue(this, instance.pinCode) }
            )
        )
    }
}
