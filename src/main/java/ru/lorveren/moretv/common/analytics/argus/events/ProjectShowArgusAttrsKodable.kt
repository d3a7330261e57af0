/*
 * Converts ProjectShowArgusAttrs to and from JSON objects with snake_case keys through the kodable
 * library. readValue stores each recognised key in a nullable local and skips unknown keys. It
 * then checks all five fields before building the instance. writeValue emits the same five keys in
 * a fixed order, so its output is readable by readValue. ProjectShowArgusEvent passes this object
 * to its ArgusEvent base as the attributes encoder.
 */
package ru.lorveren.moretv.common.analytics.argus.events

import kotlin.sequences.sequenceOf

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object ProjectShowArgusAttrsKodable : IKodable<ProjectShowArgusAttrs> {
    override fun readValue(reader: JsonReader): ProjectShowArgusAttrs {
        // Each local stays null until its key is seen; if a key appears twice, the last value read
        // wins.
        var tmpUserId: Int? = null
        var tmpProjectId: Int? = null
        var tmpTimezone: String? = null
        var tmpDevice: String? = null
        var tmpSubscribe: String? = null
        reader.iterateObject {
            // Unknown keys must still be consumed with skipValue, or the reader would be left
            // inside their values when the next key is read.
            when (it) {
                "timezone" -> tmpTimezone = StringKodable.readValueOrNull(reader)
                "project_id" -> tmpProjectId = IntKodable.readValueOrNull(reader)
                "device" -> tmpDevice = StringKodable.readValueOrNull(reader)
                "user_id" -> tmpUserId = IntKodable.readValueOrNull(reader)
                "subscribe" -> tmpSubscribe = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // All five fields are checked, including the three that have constructor defaults, because
        // JSON without "device" or "timezone" is not filled in from the Kodein provider.
        propertyAssert(tmpUserId, "userId", "ru.lorveren.moretv.common.analytics.argus.events.ProjectShowArgusAttrs")
        propertyAssert(
            tmpProjectId,
            "projectId",
            "ru.lorveren.moretv.common.analytics.argus.events.ProjectShowArgusAttrs"
        )
        propertyAssert(
            tmpTimezone,
            "timezone",
            "ru.lorveren.moretv.common.analytics.argus.events.ProjectShowArgusAttrs"
        )
        propertyAssert(tmpDevice, "device", "ru.lorveren.moretv.common.analytics.argus.events.ProjectShowArgusAttrs")
        propertyAssert(
            tmpSubscribe,
            "subscribe",
            "ru.lorveren.moretv.common.analytics.argus.events.ProjectShowArgusAttrs"
        )
        // Every argument is passed explicitly, so decoding never triggers the global-container
        // defaults. If any value were still null here, the !! operator would throw.
        return ProjectShowArgusAttrs(
            userId = tmpUserId!!,
            projectId = tmpProjectId!!,
            timezone = tmpTimezone!!,
            device = tmpDevice!!,
            subscribe = tmpSubscribe!!
        )
    }

    /**
     * Keys match the ones readValue accepts, so writing an instance and reading it back yields an
     * equal data class.
     */
    override fun writeValue(writer: JsonWriter, instance: ProjectShowArgusAttrs) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("user_id", instance.userId) { IntKodable.writeValue(this, instance.userId) },
                objectProperty("project_id", instance.projectId) { IntKodable.writeValue(this, instance.projectId) },
                objectProperty("timezone", instance.timezone) { StringKodable.writeValue(this, instance.timezone) },
                objectProperty("device", instance.device) { StringKodable.writeValue(this, instance.device) },
                objectProperty("subscribe", instance.subscribe) { StringKodable.writeValue(this, instance.subscribe) },
            )
        )
    }
}
