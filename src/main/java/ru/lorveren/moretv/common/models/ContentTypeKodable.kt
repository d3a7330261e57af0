/*
 * Converts ContentType to and from JSON as its enum constant name.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object ContentTypeKodable : IKodable<ContentType> {
    override fun readValue(reader: JsonReader): ContentType {
        // Any exception, such as an unknown name or a non-string value, yields Unspecified rather
        // than failing the whole parse.
        return try {
            reader.readString().let { ContentType.valueOf(it) }
        } catch (e: Exception) {
            ContentType.Unspecified
        }

    }

    override fun writeValue(writer: JsonWriter, instance: ContentType) = writer.writeString(instance.name)
}
