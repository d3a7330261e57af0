/*
 * Converts Bundle to and from JSON with the kodable library. readValue reads the object's keys
 * into local variables and then checks that count was present before it builds the Bundle.
 * writeValue writes the three properties as a sequence. The extension function at the end returns
 * this converter for Bundle::class.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object BundleKodable : IKodable<Bundle> {
    override fun readValue(reader: JsonReader): Bundle {
        var title: String? = null
        var count: Count? = null
        var items: List<PersonProjectCard>? = null

        // Keys may arrive in any order. The value of an unknown key is skipped so that the reader
        // stays aligned on the next key.
        reader.iterateObject { key ->
            when (key) {
                "title" -> title = StringKodable.readValueOrNull(reader)
                "count" -> count = CountKodable.readValueOrNull(reader)
                "items" -> items = PersonProjectCardKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Count is the only required field, while title and items stay null when they are absent.
        // The count!! below relies on this check.
        propertyAssert(count, "count", "ru.lorveren.moretv.common.models.Bundle")


        return Bundle(
            title = title,
            count = count!!,
            items = items,
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Bundle) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("title", instance.title) {
                    StringKodable.writeValueOrNull(this, instance.title)
                },
                objectProperty("count", instance.count) {
                    // Count is non-null in the model, so it is written without the OrNull variant.
                    CountKodable.writeValue(this, instance.count)
                },
                objectProperty("items", instance.items) {
                    PersonProjectCardKodable.list.writeValueOrNull(
                        this,
                        instance.items
                    )
                }
            )
        )
    }
}

@JvmName("BundleKodable_kodable")
fun KClass<Bundle>.kodable(): IKodable<Bundle> = BundleKodable
