/*
 * Reads a DeleteFavouriteHolder from a JSON object in which all four keys (id, type, externalId
 * and createdAt) are required. Values arrive in any order and are collected into nullable locals.
 * Each value is then checked, and only after that is the object built.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object DeleteFavouriteHolderKodable : IKodable<DeleteFavouriteHolder> {

    override fun readValue(reader: JsonReader): DeleteFavouriteHolder {
        var id: Int? = null
        var type: String? = null
        var externalId: Int? = null
        var createdAt: String? = null

        reader.apply {
            // Unknown keys are skipped; for example
            // {"id":5,"type":"film","externalId":7,"createdAt":"t","extra":1} yields id 5, type
            // "film", externalId 7 and createdAt "t", and "extra" is ignored.
            iterateObject { key ->
                when (key) {
                    "id" -> id = IntKodable.readValueOrNull(reader)
                    "type" -> type = StringKodable.readValueOrNull(reader)
                    "externalId" -> externalId = IntKodable.readValueOrNull(reader)
                    "createdAt" -> createdAt = StringKodable.readValueOrNull(reader)
                    else -> reader.skipValue()
                }
            }
        }

        // Checks run in declaration order, so when several keys are missing, id is reported first;
        // each check guards the matching !! below.
        propertyAssert(
            id,
            "id",
            DeleteFavouriteHolder::class.java.name
        )
        propertyAssert(
            type,
            "type",
            DeleteFavouriteHolder::class.java.name
        )
        propertyAssert(
            externalId,
            "externalId",
            DeleteFavouriteHolder::class.java.name
        )
        propertyAssert(
            createdAt,
            "createdAt",
            DeleteFavouriteHolder::class.java.name
        )

        // createdAt stays the raw string from the JSON and is not parsed here.
        return DeleteFavouriteHolder(
            id = id!!,
            type = type!!,
            externalId = externalId!!,
            createdAt = createdAt!!
        )
    }

}
