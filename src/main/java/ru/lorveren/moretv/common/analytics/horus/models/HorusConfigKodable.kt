/*
 * Converts HorusConfig to and from a JSON object with snake_case keys, using the Kodable library.
 * Reading stores each known field in a nullable local, skips unknown keys, then checks that all
 * three were found before building the config. Writing emits the three properties in a fixed
 * order, under the same keys that reading accepts.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object HorusConfigKodable : IKodable<HorusConfig> {

    override fun readValue(reader: JsonReader): HorusConfig {
        var maxEventListItems: Int? = null
        var flushBufferPeriod: Int? = null
        var heartbeatPeriod: Int? = null

        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        reader.iterateObject {
            when (it) {
                "max_event_list_items" -> maxEventListItems = IntKodable.readValueOrNull(reader)
                "flush_buffer_period" -> flushBufferPeriod = IntKodable.readValueOrNull(reader)
                "heartbeat_period" -> heartbeatPeriod = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // These checks run before the non-null assertions below, once for each field, and name the
        // property and class.
        maxEventListItems.propertyAssert("maxEventListItems", "ru.lorveren.moretv.common.analytics.horus.models.HorusConfig")
        flushBufferPeriod.propertyAssert("flushBufferPeriod", "ru.lorveren.moretv.common.analytics.horus.models.HorusConfig")
        heartbeatPeriod.propertyAssert("heartbeatPeriod", "ru.lorveren.moretv.common.analytics.horus.models.HorusConfig")

        // A key that is absent leaves its local null, and !! would throw here if a null got past
        // the checks above.
        return HorusConfig(maxEventListItems!!, flushBufferPeriod!!, heartbeatPeriod!!)
    }

    override fun writeValue(writer: JsonWriter, instance: HorusConfig) {
        // Output uses the keys readValue matches, so writing a config and reading it back gives an
        // equal HorusConfig.
        writer.iterateObject(sequenceOf(
            objectProperty("max_event_list_items", instance.maxEventListItems) {
                IntKodable.writeValue(this, instance.maxEventListItems)
            },
            objectProperty("flush_buffer_period", instance.flushBufferPeriod) {
                IntKodable.writeValue(this, instance.flushBufferPeriod)
            },
            objectProperty("heartbeat_period", instance.heartbeatPeriod) {
                IntKodable.writeValue(this, instance.heartbeatPeriod)
            }
        ))
    }
}
