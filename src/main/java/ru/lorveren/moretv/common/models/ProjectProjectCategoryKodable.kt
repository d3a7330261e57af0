/*
 * Converts ProjectCategory to and from its enum constant name as a JSON string, so any written
 * value reads back as the same constant.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object ProjectProjectCategoryKodable : IKodable<Project.ProjectCategory> {

    override fun readValue(reader: JsonReader): Project.ProjectCategory {
        return try {
            Project.ProjectCategory.valueOf(reader.readString())
        } catch (e: Exception) {
            Project.ProjectCategory.UNSPECIFIED
        }
    }

    override fun writeValue(writer: JsonWriter, instance: Project.ProjectCategory) {
        writer.writeString(instance.name)
    }
}
