/*
 * Converts DevicePushToken to and from JSON with the kodable library. readValue walks the object's
 * keys, keeps the two known fields, skips the rest and then requires both. writeValue emits both
 * fields through the library's default string and int codecs.
 */
package ru.lorveren.moretv.common.services.notificationservice

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object DevicePushTokenKodable : IKodable<DevicePushToken> {

    override fun readValue(reader: JsonReader): DevicePushToken {
        var pushToken: String? = null
        var timezone: Int? = null
        // Keys can arrive in any order; a repeated key overwrites the value read earlier.
        reader.iterateObject {
            when (it) {
                "pushToken" -> pushToken = StringKodable.readValueOrNull(reader)
                "timezone" -> timezone = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Both properties are checked after the whole object has been read, so a missing or null
        // field is only detected once parsing ends.
        propertyAssert(
            pushToken,
            "pushToken",
            "ru.lorveren.moretv.common.services.notificationservice.DevicePushToken"
        )
        propertyAssert(
            timezone,
            "timezone",
            "ru.lorveren.moretv.common.services.notificationservice.DevicePushToken"
        )
        // A null that gets past the asserts still throws here.
        return DevicePushToken(pushToken!!, timezone!!)
    }

    override fun writeValue(writer: JsonWriter, instance: DevicePushToken) {
        // Fields are written in a fixed order: pushToken, then timezone.
        writer.iterateObject(
            sequenceOf(
                objectProperty("pushToken", instance.pushToken) {
                    StringKodable.writeValue(this, instance.pushToken)
                },
                objectProperty("timezone", instance.timezone) {
                    IntKodable.writeValue(this, instance.timezone)
                }
            )
        )
    }
}
