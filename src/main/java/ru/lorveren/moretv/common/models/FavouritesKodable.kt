/*
 * Converts Favourites to and from a JSON object whose only read key is favourites, an array
 * handled element by element through FavouriteKodable.list.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object FavouritesKodable : IKodable<Favourites> {

    override fun readValue(reader: JsonReader): Favourites {
        var favourites: List<Favourite>? = null
        reader.iterateObject {
            if (it == "favourites") {
                // Each element goes through FavouriteKodable.readValue, so a single element
                // missing a required key fails the whole read.
                favourites = FavouriteKodable.list.readValueOrNull(reader)
            } else {
                reader.skipValue()
            }
        }
        propertyAssert(favourites, "favourites", "ru.lorveren.moretv.common.models.Favourites")
        // Throws if favourites was absent or null, since the local then stays null.
        return Favourites(favourites!!)
    }

    override fun writeValue(writer: JsonWriter, instance: Favourites) {
        writer.iterateObject(sequenceOf(
                objectProperty("favourites", instance.favourites) { FavouriteKodable.list.writeValue(this, instance.favourites) }
        ))
    }
}
