/*
 * Converts ProjectType to and from its exact enum constant name as a JSON string, in the same way
 * as the category kodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object ProjectProjectTypeKodable : IKodable<Project.ProjectType> {

    override fun readValue(reader: JsonReader): Project.ProjectType {
        return try {
            Project.ProjectType.valueOf(reader.readString())
        } catch (e: Exception) {
            Project.ProjectType.UNSPECIFIED
        }
    }

    override fun writeValue(writer: JsonWriter, instance: Project.ProjectType) {
        writer.writeString(instance.name)
    }
}
