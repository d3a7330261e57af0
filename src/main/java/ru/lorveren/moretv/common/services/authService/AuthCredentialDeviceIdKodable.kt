/*
 * Converts AuthCredential.DeviceId to and from a JSON object whose only field is the deviceId
 * string.
 */
package ru.lorveren.moretv.common.services.authService

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AuthCredentialDeviceIdKodable : IKodable<AuthCredential.DeviceId> {
    override fun readValue(reader: JsonReader): AuthCredential.DeviceId {
        var deviceId: String?    = null
        // Unknown keys are skipped. If deviceId appears more than once, the last value read wins.
        reader.iterateObject {
            when (it){
                "deviceId" -> deviceId = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // A missing key or a null value leaves deviceId null. The !! on the next line throws in
        // that case.
        propertyAssert(deviceId, "deviceId", "ru.lorveren.moretv.common.services.authService.AuthCredential.DeviceId")
        return AuthCredential.DeviceId(deviceId!!)
    }

    /**
     * Writes a single deviceId property and nothing else.
     */
    override fun writeValue(writer: JsonWriter, instance: AuthCredential.DeviceId) = writer.iterateObject(
        sequenceOf(objectProperty("deviceId", instance.deviceId) { StringKodable.writeValue(this, instance.deviceId) })
    )
}
