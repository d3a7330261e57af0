/*
 * Converts ProjectRights to and from JSON objects with the Kodable library. readValue walks the
 * object's keys once and fills one nullable local per field. It then requires all eight fields
 * before it builds the instance. writeValue emits the same eight keys in declaration order,
 * delegating the category to ProjectProjectCategoryKodable and the primitives to the library's
 * default codecs. The key strings in the reader and the writer must stay identical, or a written
 * object will not read back.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

/**
 * Stateless singleton, so one instance serves every call.
 */
object ProjectRightsKodable : IKodable<ProjectRights> {

    override fun readValue(reader: JsonReader): ProjectRights {
        // Each field starts as null so that a missing key can be detected after the loop. If a key
        // appears twice, the later value wins because each assignment overwrites the earlier one.
        var id: Int? = null
        var hubId: Int? = null
        var title: String? = null
        var description: String? = null
        var projectCategory: Project.ProjectCategory? = null
        var hasRightAvod: Boolean? = null
        var hasRightSvod: Boolean? = null
        var hasRightFree: Boolean? = null

        // The suppression keeps the key in a named local instead of folding it into the when
        // subject.
        @Suppress("MoveVariableDeclarationIntoWhen")
        reader.iterateObject {
            val token = it
            // Keys not listed here reach skipValue, which consumes their value so iteration
            // continues at the next key. For example, an extra "poster" key is ignored.
            when (token) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "hubId" -> hubId = IntKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                "projectCategory" -> projectCategory = ProjectProjectCategoryKodable.readValueOrNull(reader)
                "hasRightAvod" -> hasRightAvod = BooleanKodable.readValueOrNull(reader)
                "hasRightSvod" -> hasRightSvod = BooleanKodable.readValueOrNull(reader)
                "hasRightFree" -> hasRightFree = BooleanKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Each field is checked here, after the whole object has been read. A key that was absent,
        // or whose value read back as null, is still null at this point.
        propertyAssert(id, "id", ProjectRights::class.java.name)
        propertyAssert(hubId, "hubId", ProjectRights::class.java.name)
        propertyAssert(title, "title", ProjectRights::class.java.name)
        propertyAssert(description, "description", ProjectRights::class.java.name)
        propertyAssert(projectCategory, "projectCategory", ProjectRights::class.java.name)
        propertyAssert(hasRightAvod, "hasRightAvod", ProjectRights::class.java.name)
        propertyAssert(hasRightSvod, "hasRightSvod", ProjectRights::class.java.name)
        propertyAssert(hasRightFree, "hasRightFree", ProjectRights::class.java.name)
        // Arguments are positional in constructor order. Swapping the two Int fields or the three
        // Boolean fields would still compile.
        return ProjectRights(id!!, hubId!!, title!!, description!!, projectCategory!!, hasRightAvod!!, hasRightSvod!!, hasRightFree!!)
    }

    /**
     * Writes every field unconditionally; no field of ProjectRights is nullable.
     */
    override fun writeValue(writer: JsonWriter, instance: ProjectRights) {
        // The order of the sequence sets the order of the keys in the output.
        writer.iterateObject(sequenceOf(
            objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
            objectProperty("hubId", instance.hubId) { IntKodable.writeValue(this, instance.hubId) },
            objectProperty("title", instance.title) { StringKodable.writeValue(this, instance.title) },
            objectProperty("description", instance.description) { StringKodable.writeValue(this, instance.description) },
            objectProperty("projectCategory", instance.projectCategory) { ProjectProjectCategoryKodable.writeValue(this, instance.projectCategory) },
            objectProperty("hasRightAvod", instance.hasRightAvod) { BooleanKodable.writeValue(this, instance.hasRightAvod) },
            objectProperty("hasRightSvod", instance.hasRightSvod) { BooleanKodable.writeValue(this, instance.hasRightSvod) },
            objectProperty("hasRightFree", instance.hasRightFree) { BooleanKodable.writeValue(this, instance.hasRightFree) }
        ))
    }
}
