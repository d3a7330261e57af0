/*
 * Converts a PIN-code credential to and from a JSON object with the string keys pinCode and
 * deviceId. readValue collects both keys in one pass over the object, runs propertyAssert on each,
 * then builds the credential. writeValue emits the same two keys, pinCode first.
 */
package ru.lorveren.moretv.common.services.authService

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AuthCredentialPinCodeCredentialKodable : IKodable<AuthCredential.PinCodeCredential> {

    override fun readValue(reader: JsonReader): AuthCredential.PinCodeCredential {
        // Each stays null until its key is met. A repeated key overwrites the earlier value, and a
        // JSON null leaves the variable null.
        var _pinCode: String? = null
        var _deviceId: String? = null

        reader.iterateObject { name ->

            when (name) {
                "pinCode" -> _pinCode = StringKodable.readValueOrNull(reader)
                "deviceId" -> _deviceId = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(
            _pinCode,
            "pinCode",
            "ru.lorveren.moretv.common.services.authService.AuthCredential.PinCodeCredential"
        )
        propertyAssert(
            _deviceId,
            "deviceId",
            "ru.lorveren.moretv.common.services.authService.AuthCredential.PinCodeCredential"
        )

        // A key that is still null here makes the !! throw a NullPointerException.
        return AuthCredential.PinCodeCredential(
            pinCode = _pinCode!!,
            deviceId = _deviceId!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: AuthCredential.PinCodeCredential) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("pinCode", instance.pinCode) { StringKodable.writeValue(this, instance.pinCode) },
                objectProperty("deviceId", instance.deviceId) { StringKodable.writeValue(this, instance.deviceId) }
            )
        )
    }
}
