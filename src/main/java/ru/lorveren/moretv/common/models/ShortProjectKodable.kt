/*
 * Converts ShortProject to and from JSON objects with the kodable library. readValue collects each
 * recognised key into a nullable local, then requires only id before building the instance, so
 * canonicalUrl, type and category may stay null. writeValue emits the four properties in a fixed
 * order and hands each value to the kodable for its type.
 */
package ru.lorveren.moretv.common.models

import kotlin.sequences.sequenceOf
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

@Suppress("UNCHECKED_CAST")
object ShortProjectKodable : IKodable<ShortProject> {
    override fun readValue(reader: JsonReader): ShortProject {
        var id: Int? = null
        var canonicalUrl: String? = null
        var type: Project.ProjectType? = null
        var category: Project.ProjectCategory? = null

        // Keys may arrive in any order. Unknown keys are skipped so their values are consumed and
        // the reader stays on the next key.
        reader.iterateObject { key ->
            when (key) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "canonicalUrl" -> canonicalUrl = StringKodable.readValueOrNull(reader)
                "type" -> type = ProjectProjectTypeKodable.readValueOrNull(reader)
                "category" -> category = ProjectProjectCategoryKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // id is the only field checked here; the id!! below depends on this check rejecting a
        // missing id.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.ShortProject")

        return ShortProject(
                id!!,
                canonicalUrl,
                type,
                category)
    }

    override fun writeValue(writer: JsonWriter, instance: ShortProject) {
        writer.iterateObject(sequenceOf(

                objectProperty("id", instance.id) {
                    // id is a non-null Int, so it uses writeValue; the nullable fields below use
                    // writeValueOrNull.
                    IntKodable.writeValue(this, instance.id)
                },

                objectProperty("canonicalUrl", instance.canonicalUrl) {
                    StringKodable.writeValueOrNull(this, instance.canonicalUrl)
                },

                objectProperty("type", instance.type) {
                    ProjectProjectTypeKodable.writeValueOrNull(this, instance.type)
                },

                objectProperty("category", instance.category) {
                    ProjectProjectCategoryKodable.writeValueOrNull(this, instance.category)
                }
        ))
    }
}
