/*
 * Converts AddFavouriteHolder to and from a JSON object with one required "favourites" array. Each
 * element is handled by FavouriteHolderKodable.list in both directions.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AddFavouriteHolderKodable : IKodable<AddFavouriteHolder> {

    override fun readValue(reader: JsonReader): AddFavouriteHolder {
        var favourites: List<FavouriteHolder>? = null
        reader.apply {
            // Keys other than "favourites" are skipped so the reader moves past their values; if
            // the key repeats, the last list read wins.
            iterateObject { jsonKey ->
                when (jsonKey) {
                    "favourites" -> favourites = FavouriteHolderKodable.list.readValueOrNull(reader)
                    else -> reader.skipValue()
                }
            }
        }

        // A body without the key leaves favourites null, and this check runs before the !! unwrap
        // below.
        propertyAssert(
            favourites,
            "favourites",
            AddFavouriteHolder::class.java.name
        )

        return AddFavouriteHolder(
            favourites = favourites!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: AddFavouriteHolder) {
        // Writes {"favourites": [...]}; the lambda writes instance.favourites directly through the
        // list codec.
        writer.iterateObject(
            sequenceOf(
                objectProperty(
                    "favourites",
                    instance.favourites,
                    { FavouriteHolderKodable.list.writeValue(this, instance.favourites) })
            )
        )
    }
}
