/*
 * Decodes a JSON object into DeleteFavouriteHolder in one pass over its keys, keeping the known
 * fields in nullable locals and skipping all others. All four fields are required. Each one is
 * checked by propertyAssert after the pass and only then unwrapped with !!, so an absent or null
 * field is reported by name.
 */
package ru.lorveren.moretv.common.modules.favourites

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object DeleteFavouriteHolderKodable : IKodable<DeleteFavouriteHolder>{
    override fun readValue(reader: JsonReader): DeleteFavouriteHolder {
        var id : Int? = null
        var type : String? = null
        var externalId : Int? = null
        var createdAt : String? = null
        // A repeated key overwrites the earlier value, because each assignment simply replaces the
        // local.
        reader.iterateObject { key: String -> when(key) {
            "id" -> id = readValueOrNull(IntKodable, reader)
            "type" -> type = readValueOrNull(StringKodable, reader)
            "externalId" -> externalId = readValueOrNull(IntKodable, reader)
            "createdAt" -> createdAt = readValueOrNull(StringKodable, reader)
            else -> {
                // Skipping the values of unknown keys keeps the reader aligned on the next key.
                reader.skipValue()
            }
        } }
        // The checks run in declaration order, so if both id and type are missing, the id check is
        // reached first.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.modules.favourites.DeleteFavouriteHolder")
        propertyAssert(type, "type", "ru.lorveren.moretv.common.modules.favourites.DeleteFavouriteHolder")
        propertyAssert(externalId, "externalId", "ru.lorveren.moretv.common.modules.favourites.DeleteFavouriteHolder")
        propertyAssert(createdAt, "createdAt", "ru.lorveren.moretv.common.modules.favourites.DeleteFavouriteHolder")

        return DeleteFavouriteHolder(
            id =  id!!,
            type =  type!!,
            externalId =  externalId!!,
            createdAt =  createdAt!!
        )

    }
}
