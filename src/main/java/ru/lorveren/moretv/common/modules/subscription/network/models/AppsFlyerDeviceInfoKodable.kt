/*
 * Converts AppsFlyerDeviceInfo to and from JSON. Reading walks the object's keys, keeps the four
 * known ones, skips the rest, and then requires os and aie while letting appsflyerId and
 * advertisingId stay null. Writing emits the same four keys as one object, in fixed order. The
 * nullable IDs go through writeValueOrNull and the non-null fields through the plain writers.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object AppsFlyerDeviceInfoKodable : IKodable<AppsFlyerDeviceInfo> {
    override fun readValue(reader: JsonReader): AppsFlyerDeviceInfo {
        var appsflyerId: String? = null
        var os: String? = null
        var aie: Boolean? = null
        var advertisingId: String? = null

        reader.iterateObject {
            when (it) {
                "appsflyerId" -> appsflyerId = readValueOrNull(StringKodable, reader)
                "os" -> os = readValueOrNull(StringKodable, reader)
                "aie" -> aie = readValueOrNull(BooleanKodable, reader)
                "advertisingId" -> advertisingId = readValueOrNull(StringKodable, reader)
                else -> reader.skipValue()
            }
        }

        // Only os and aie are checked, because they are the non-nullable constructor parameters.
        // An object such as {"os":"android","aie":true} still decodes, with both IDs null.
        propertyAssert(os, "os", "ru.lorveren.moretv.common.modules.subscription.network.models.AppsFlyerDeviceInfo")
        propertyAssert(aie, "aie", "ru.lorveren.moretv.common.modules.subscription.network.models.AppsFlyerDeviceInfo")

        return AppsFlyerDeviceInfo(
            appsflyerId = appsflyerId,
            os = os!!,
            aie = aie!!,
            advertisingId = advertisingId
        )
    }

    /**
     * Key names match those in readValue, so anything written here can be read back into an equal
     * instance.
     */
    override fun writeValue(writer: JsonWriter, instance: AppsFlyerDeviceInfo) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("appsflyerId", instance.appsflyerId) {
                    // appsflyerId may be null, so it goes through writeValueOrNull rather than
                    // StringKodable.writeValue, which is used for the non-null os.
                    writeValueOrNull(StringKodable, this, instance.appsflyerId)
                },
                objectProperty("os", instance.os) {
                    StringKodable.writeValue(this, instance.os)
                },
                objectProperty("aie", instance.aie) {
                    BooleanKodable.writeValue(this, instance.aie)
                },
                objectProperty("advertisingId", instance.advertisingId) {
                    writeValueOrNull(StringKodable, this, instance.advertisingId)
                }
            )
        )
    }
}
