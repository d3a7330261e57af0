/*
 * Reads and writes PersonFilmographyWidget as JSON through the kodable library. readValue walks
 * the object's properties, keeps title and bundles, and skips every other key. writeValue emits
 * both properties. Strings are handled by StringKodable and bundle lists by BundleKodable.list.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object PersonFilmographyWidgetKodable : IKodable<PersonFilmographyWidget> {

    override fun readValue(reader: JsonReader): PersonFilmographyWidget {
        var title: String? = null; var bundles: List<Bundle>? = null
        // A key missing from the input leaves its field null, so the widget is built with nulls
        // instead of failing.
        reader.iterateObject { property ->
            when (property) {
                "title" -> title = StringKodable.readValueOrNull(reader)
                "bundles" -> bundles = BundleKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        return PersonFilmographyWidget(title = title, bundles = bundles)
    }
    
    override fun writeValue(writer: JsonWriter, instance: PersonFilmographyWidget) {
        // Properties are written in this order: title first, then bundles.
        writer.iterateObject(sequenceOf(
        objectProperty("title", instance.title) { StringKodable.writeValueOrNull(this, instance.title) },
        objectProperty("bundles", instance.bundles) { BundleKodable.list.writeValueOrNull(this, instance.bundles) }))
        }
}
