/*
 * Converts AddFavouriteHolder to and from a JSON object with a single favourites array, and hands
 * each element to FavouriteHolderKodable through its list form.
 */
package ru.lorveren.moretv.common.modules.favourites

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AddFavouriteHolderKodable : IKodable<AddFavouriteHolder> {

    /**
     * Reading ignores every key except favourites. After the pass, propertyAssert rejects the
     * object if that key was absent or null, and an empty array is accepted.
     */
    override fun readValue(reader: JsonReader): AddFavouriteHolder {
        var favourites: List<FavouriteHolder>? = null
        reader.iterateObject { key ->
            when (key) {
                "favourites" -> favourites = readValueOrNull(FavouriteHolderKodable.list, reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(favourites, "favourites", "ru.lorveren.moretv.common.modules.favourites.AddFavouriteHolder")

        return AddFavouriteHolder(
                favourites = favourites!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: AddFavouriteHolder) {

        // Writes exactly one property, favourites, which matches the only key the reader keeps.
        writer.iterateObject(
                sequenceOf(objectProperty("favourites", instance.favourites) { FavouriteHolderKodable.list.writeValue(this, instance.favourites) })
        )
    }
}
