/*
 * Maps WidgetType to and from JSON strings through the enum constant names, so written values read
 * back unchanged.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object WidgetTypeKodable : IKodable<WidgetType> {

    // Unknown type names fall back to Unspecified
    override fun readValue(reader: JsonReader) = try {
        // valueOf needs an exact, case-sensitive name, so "slider" also becomes Unspecified; the
        // catch also covers any exception from readString.
        WidgetType.valueOf(reader.readString())
    } catch (e: Exception) {
        WidgetType.Unspecified
    }

    override fun writeValue(writer: JsonWriter, instance: WidgetType) {
        writer.writeString(instance.name)
    }

}
