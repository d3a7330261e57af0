/*
 * Converts Joda DateTime values to and from JSON strings using the same isoFormat pattern as
 * DateKodable. Each call builds a formatter with an English locale.
 */
package ru.lorveren.moretv.common.services.networkservice.api

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object DateTimeKodable : IKodable<DateTime> {
    private fun formatter(): DateTimeFormatter = DateTimeFormat.forPattern(isoFormat).withLocale(Locale.ENGLISH)

    /**
     * The offset is parsed but, without withOffsetParsed, the result is shifted to the default
     * zone.
     */
    override fun readValue(reader: JsonReader): DateTime = DateTime.parse(reader.readString(), formatter())
    override fun writeValue(writer: JsonWriter, instance: DateTime) {
        writer.writeString(instance.toString(formatter()))
    }
}
