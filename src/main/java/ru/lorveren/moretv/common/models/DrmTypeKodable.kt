/*
 * Converts DrmType to and from JSON strings using each constant's exact name, so writing and then
 * reading gives back the same constant.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object DrmTypeKodable : IKodable<DrmType> {

    override fun writeValue(writer: JsonWriter, instance: DrmType) {
        writer.writeString(instance.name)
    }

    override fun readValue(reader: JsonReader): DrmType {
        return try {
            DrmType.valueOf(reader.readString())
        } catch (e: Exception) {
            return DrmType.unspecified
        }
    }
}
