/*
 * Converts AppsFlyerDeviceInfo to and from a JSON object using the kodable JsonReader and
 * JsonWriter. Reading walks each key of the object and stores recognised values in local nullable
 * holders. It then checks the two required fields before building the instance. Writing emits the
 * four properties in a fixed order, sending the optional ones through writeValueOrNull.
 */
package ru.lorveren.moretv.purchase_api.models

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
        // The holders start as null, so a key that is absent stays null. If a key repeats, the
        // later value overwrites the earlier one.
        var appsflyerId: String? = null
        var os: String? = null
        var aie: Boolean? = null
        var advertisingId: String? = null
        reader
            .iterateObject { key ->
                when (key) {

                    "appsflyerId" -> appsflyerId =
                        readValueOrNull(StringKodable, reader)



                    "os" -> os =
                        readValueOrNull(StringKodable, reader)



                    "aie" -> aie =
                        readValueOrNull(BooleanKodable, reader)



                    "advertisingId" -> advertisingId =
                        readValueOrNull(StringKodable, reader)

                    else -> {
                        // Unknown keys have their value consumed, so iteration moves on to the
                        // next key instead of stopping on it.
                        reader.skipValue()
                    }
                }
            }
        // Only os and aie are checked here, which is what the non-null assertions below depend on.
        // For example, an object containing only "os" fails the aie check. A missing appsflyerId
        // or advertisingId just stays null.
        propertyAssert(os, "os", "ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfo")
        propertyAssert(aie, "aie", "ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfo")
        return AppsFlyerDeviceInfo(
            appsflyerId = appsflyerId,
            os = os!!,
            aie = aie!!,
            advertisingId = advertisingId
        )
    }

    override fun writeValue(writer: JsonWriter, instance: AppsFlyerDeviceInfo) {
        // Properties are written in this order: appsflyerId, os, aie, advertisingId.
        writer.iterateObject(sequenceOf(
            objectProperty(
                "appsflyerId",
                instance.appsflyerId
            ) { writeValueOrNull(
                StringKodable,
                this,
                instance.appsflyerId
            ) },
            objectProperty(
                "os",
                instance.os
            ) { StringKodable.writeValue(
                this,
                instance.os
            ) },
            objectProperty(
                "aie",
                instance.aie
            ) { BooleanKodable.writeValue(
                this,
                instance.aie
            ) },
            objectProperty(
                "advertisingId",
                instance.advertisingId
            ) { writeValueOrNull(
                StringKodable,
                this,
                instance.advertisingId
            ) }
        ))
    }
}
