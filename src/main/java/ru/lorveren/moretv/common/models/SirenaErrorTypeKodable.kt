/*
 * Stores SirenaErrorType in JSON as its constant's name string, and reads any unreadable or
 * unknown value back as Undefined instead of failing.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

@Suppress("UNCHECKED_CAST")
object SirenaErrorTypeKodable : IKodable<SirenaErrorType> {
    override fun readValue(reader: JsonReader): SirenaErrorType {
        // valueOf is case-sensitive, so "GEOBLOCK_ERROR" gives GEOBLOCK_ERROR but "geoblock_error"
        // gives Undefined; a failing readString is caught the same way.
        return try {
            SirenaErrorType.valueOf(reader.readString())
        } catch (e: Exception) { SirenaErrorType.Undefined }
    }

    override fun writeValue(writer: JsonWriter, instance: SirenaErrorType) {
        writer.writeString(instance.name)
    }
}
