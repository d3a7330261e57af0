/*
 * Converts PostEventRequestModel to and from a JSON object with one events array, using
 * HorusEventKodable for each element.
 */
package ru.lorveren.moretv.common.analytics.horus.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import ru.lorveren.moretv.common.analytics.horus.models.HorusEvent
import ru.lorveren.moretv.common.analytics.horus.models.HorusEventKodable

internal object PostEventRequestModelKodable : IKodable<PostEventRequestModel> {

    override fun readValue(reader: JsonReader): PostEventRequestModel {
        // Stays null unless an events key with a non-null value is read; if the key appears twice,
        // the last value wins.
        var events: List<HorusEvent>? = null
        // Unknown keys are skipped, so {"events":[],"x":1} decodes to an empty list.
        reader.iterateObject { key ->
            when (key) {
                "events" -> events = readValueOrNull(HorusEventKodable.list, reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(events, "events", "ru.lorveren.moretv.common.analytics.horus.network.PostEventRequestModel")
        // The !! throws if events is still null at this point.
        return PostEventRequestModel(events!!)
    }

    override fun writeValue(writer: JsonWriter, instance: PostEventRequestModel) {
        writer.iterateObject(sequenceOf(
            objectProperty("events", instance.events) { HorusEventKodable.list.writeValue(this, instance.events) }
            ))
    }
}
