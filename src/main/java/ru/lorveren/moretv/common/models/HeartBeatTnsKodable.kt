/*
 * Builds a HeartBeatTns from a JSON object, reading link as a string and params as a list of
 * HeartBeatTnsParams and skipping all other keys.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object HeartBeatTnsKodable : IKodable<HeartBeatTns> {
    override fun readValue(reader: JsonReader): HeartBeatTns {
        var link: String? = null
        var params: List<HeartBeatTnsParams>? = null
        // params is read through the list form of HeartBeatTnsParamsKodable. An empty array gives
        // an empty list, so only an absent or null params leaves the variable null.
        reader.iterateObject {
            when (it) {
                "link" -> link = StringKodable.readValueOrNull(reader)
                "params" -> params = HeartBeatTnsParamsKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(link, "link", "ru.lorveren.moretv.common.models.HeartBeatTns")
        propertyAssert(params, "params", "ru.lorveren.moretv.common.models.HeartBeatTns")
        return HeartBeatTns(
            link = link!!,
            params = params!!
        )
    }
}
