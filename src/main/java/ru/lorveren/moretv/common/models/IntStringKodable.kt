package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal object IntStringKodable : IKodable<String> {

    // Accepts the value either as a JSON number or as a string
    override fun readValue(reader: JsonReader): String {
        return try {
            // The text of a number follows toString of the Number the reader returns.
            reader.readNumber().toString()
        } catch (exc: Exception) {
            reader.readString()
        }
    }

    override fun writeValue(writer: JsonWriter, instance: String) {
        writer.writeString("")
    }
}
