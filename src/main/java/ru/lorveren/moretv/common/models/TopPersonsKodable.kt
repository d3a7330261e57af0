/*
 * Reads and writes TopPersons as a JSON object with "title" and "items" keys, and hands the items
 * list to PersonTopKodable. Both directions use the same key names, so written output can be read
 * back.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object TopPersonsKodable : IKodable<TopPersons> {

    override fun readValue(reader: JsonReader): TopPersons {
        var title: String? = null
        var items: List<PersonTop>? = null

        // Unknown keys are skipped and missing keys stay null; a repeated key keeps its last
        // value.
        reader.iterateObject { key ->
            when(key) {
                "title" -> title = StringKodable.readValueOrNull(reader)
                "items" -> items = PersonTopKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return TopPersons(title, items)
    }

    override fun writeValue(writer: JsonWriter, instance: TopPersons) {
        // Properties are given as a sequence in the order title, then items.
        writer.iterateObject(
            sequenceOf(
                objectProperty("title", instance.title) { StringKodable.writeValueOrNull(this, instance.title) },
                objectProperty("items", instance.items) { PersonTopKodable.list.writeValueOrNull(this, instance.items) }
            )
        )
    }
}
