/*
 * Converts between a JSON object and a Cast using the kodable library's reader and writer.
 * readValue gathers fields into nullable locals while walking the object, requires only id, then
 * builds the Cast. writeValue hands the four properties to the writer in a fixed order, each
 * through its own codec.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object CastKodable: IKodable<Cast> {
    override fun readValue(reader: JsonReader): Cast {
        var id: Int? = null
        var canonicalUrl: String? = null
        var project: ShortProject? = null
        var items: Map<String, List<ShortCast>>? = null

        // Key order does not matter, a repeated key overwrites the earlier value, and unknown keys
        // are skipped.
        reader.iterateObject {
            // For items, a JSON object such as {"k": [c1, c2]} becomes a map from "k" to a list of
            // two ShortCast values; the other three fields stay null when their keys are absent.
            when(it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "canonicalUrl" -> canonicalUrl = StringKodable.readValueOrNull(reader)
                "project" -> project = ShortProjectKodable.readValueOrNull(reader)
                "items" -> items = ShortCastKodable.list.dictionary.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // A Cast cannot be built without id: the read fails here or, at the latest, at the !!
        // unwrap below.
        propertyAssert(id,"id","ru.lorveren.moretv.common.models.Cast")

        return Cast(
            id!!,
            canonicalUrl,
            project,
            items
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Cast) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) {
                    // id is a non-null Int, so the plain writeValue is used rather than the OrNull
                    // variant used for the other three fields.
                    IntKodable.writeValue(this, instance.id)
                },
                objectProperty("canonicalUrl", instance.canonicalUrl) {
                    StringKodable.writeValueOrNull(this, instance.canonicalUrl)
                },
                objectProperty("project", instance.project) {
                    ShortProjectKodable.writeValueOrNull(this, instance.project)
                },
                objectProperty("items", instance.items) {
                    ShortCastKodable.list.dictionary.writeValueOrNull(this, instance.items)
                }
            )
        )
    }
}
