/*
 * Reads and writes a HorusEvent as a JSON object with the keys event_name and event_params. The
 * name string goes through StringKodable and the parameters through HorusEventParametersKodable.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object HorusEventKodable : IKodable<HorusEvent> {
    override fun readValue(reader: JsonReader): HorusEvent {
        var name: String? = null
        var parameters: HorusEventParameters? = null
        // Keys may come in any order. Unknown keys are skipped, so extra fields don't break
        // parsing, and a repeated key keeps its last value.
        reader.iterateObject {
            when (it) {
                "event_name" -> name = StringKodable.readValueOrNull(reader)
                "event_params" -> parameters = HorusEventParametersKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // A missing key or a null value leaves its field null. propertyAssert receives the
        // property and class names here, before the !! assertions below.
        name.propertyAssert("name", "ru.lorveren.moretv.common.analytics.horus.models.HorusEvent")
        parameters.propertyAssert("parameters", "ru.lorveren.moretv.common.analytics.horus.models.HorusEvent")
        return HorusEvent(name!!, parameters!!)
    }

    override fun writeValue(writer: JsonWriter, instance: HorusEvent) {
        // Always writes the same two properties, event_name first and then event_params.
        writer.iterateObject(sequenceOf(
                objectProperty("event_name", instance.name) {
                    StringKodable.writeValue(this, instance.name)
                },
                objectProperty("event_params", instance.parameters) {
                    HorusEventParametersKodable.writeValue(this, instance.parameters)
                }
        ))
    }
}
