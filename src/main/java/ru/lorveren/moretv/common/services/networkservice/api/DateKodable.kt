/*
 * Converts Date values to and from JSON strings using the shared isoFormat pattern. A new
 * SimpleDateFormat is built on every read and write, because that class keeps mutable state
 * between calls.
 */
package ru.lorveren.moretv.common.services.networkservice.api

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object DateKodable : IKodable<Date> {
    private fun formatter() = SimpleDateFormat(isoFormat, Locale.ENGLISH)

    /**
     * The parse uses the offset in the string, so the zone text must match the Z pattern.
     */
    override fun readValue(reader: JsonReader): Date = formatter().parse(reader.readString())!!
    override fun writeValue(writer: JsonWriter, instance: Date) {
        writer.writeString(formatter().format(instance))
    }
}
