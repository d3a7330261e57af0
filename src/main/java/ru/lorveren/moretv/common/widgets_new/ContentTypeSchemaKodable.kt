/*
 * Converts ContentTypeSchema to and from a JSON string for the kodable library, writing each
 * constant's jsonCase and reading it back by exact match.
 */
package ru.lorveren.moretv.common.widgets_new

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object ContentTypeSchemaKodable : IKodable<ContentTypeSchema> {

    override fun readValue(reader: JsonReader): ContentTypeSchema {
        val json = reader.readString()

        // Case-sensitive scan over all constants, e.g. "Sliders" gives Sliders while "sliders"
        // gives Unknown.
        return ContentTypeSchema.values().find { it.jsonCase == json } ?: ContentTypeSchema.Unknown
    }

    override fun writeValue(writer: JsonWriter, instance: ContentTypeSchema) {
        writer.writeString(instance.jsonCase)
    }
}
