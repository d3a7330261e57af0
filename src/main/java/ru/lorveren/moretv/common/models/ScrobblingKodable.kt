/*
 * Converts Scrobbling objects to and from JSON with the kodable library's reader and writer.
 * Reading stores each known key in a nullable local and skips unknown keys. It then checks that
 * hostname, period and the points list are present before building the object. Writing emits the
 * same four keys in a fixed order, and the list uses the JSON key "mandatory_points".
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object ScrobblingKodable : IKodable<Scrobbling> {

    override fun readValue(reader: JsonReader): Scrobbling {

        // Locals start as null so that a missing key can be detected after the loop. Only
        // serviceId may stay null in the result.
        var hostname: String? = null
        var period: Int? = null
        var mandatoryPoints: List<Int>? = null
        var serviceId: Int? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        reader.iterateObject {
            when (it) {
                "hostname" -> hostname = StringKodable.readValueOrNull(reader)
                "period" -> period = IntKodable.readValueOrNull(reader)
                "mandatory_points" -> mandatoryPoints = IntKodable.list.readValueOrNull(reader)
                "serviceId" -> serviceId = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // These checks come before the non-null assertions below, which would throw on any
        // required field that is still null.
        hostname.propertyAssert("hostname", "ru.lorveren.moretv.common.models.Scrobbling")
        period.propertyAssert("period", "ru.lorveren.moretv.common.models.Scrobbling")
        mandatoryPoints.propertyAssert("mandatoryPoints", "ru.lorveren.moretv.common.models.Scrobbling")

        // serviceId is passed through as is, so when it is absent or null in the JSON, the result
        // has a null serviceId.
        return Scrobbling(hostname = hostname!!, period = period!!, mandatoryPoints = mandatoryPoints!!, serviceId = serviceId)
    }

    override fun writeValue(writer: JsonWriter, instance: Scrobbling) {

        // Only serviceId goes through writeValueOrNull, because it is the one nullable property.
        writer.iterateObject(
            sequenceOf(
                objectProperty("hostname", instance.hostname) { StringKodable.writeValue(this, instance.hostname) },
                objectProperty("period", instance.period) { IntKodable.writeValue(this, instance.period) },
                objectProperty("mandatory_points", instance.mandatoryPoints) { IntKodable.list.writeValue(this, instance.mandatoryPoints) },
                objectProperty("serviceId", instance.serviceId) { IntKodable.writeValueOrNull(this, instance.serviceId) }
            )
        )
    }

}
