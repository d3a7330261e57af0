/*
 * Converts a Protocol to and from a JSON string that holds the constant's exact name, such as
 * DASH.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object ProtocolKodable : IKodable<Protocol> {
    override fun writeValue(writer: JsonWriter, instance: Protocol) = writer.writeString(instance.name)

    /**
     * Any failure while reading falls back to unspecified instead of throwing, including the
     * lowercase "dash" that toString prints.
     */
    override fun readValue(reader: JsonReader) =
        try {
            Protocol.valueOf(reader.readString())
        } catch (e: Exception) {
            Protocol.unspecified
        }
}
