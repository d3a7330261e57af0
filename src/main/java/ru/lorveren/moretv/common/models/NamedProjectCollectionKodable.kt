/*
 * Builds a NamedProjectCollection from one JSON object by collecting its title and items
 * properties and skipping every other key, then checks both before constructing the model.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object NamedProjectCollectionKodable: IKodable<NamedProjectCollection> {

    override fun readValue(reader: JsonReader): NamedProjectCollection {

        // Both stay null unless their key appears in the object.
        var title: String? = null
        var items: List<ProjectCard>? = null

        // A repeated key overwrites the value read earlier for it.
        reader.iterateObject { propertyName ->
            when (propertyName) {
                "title" -> title = StringKodable.readValueOrNull(reader)
                "items" -> items = ProjectCardKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        title.propertyAssert("title", "ru.lorveren.moretv.common.models.NamedProjectCollection")
        items.propertyAssert("items", "ru.lorveren.moretv.common.models.NamedProjectCollection")

        // The !! throws if either value is still null when this line is reached.
        return NamedProjectCollection(title!!, items!!)
    }

}
