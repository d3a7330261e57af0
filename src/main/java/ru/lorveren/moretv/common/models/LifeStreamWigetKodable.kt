/*
 * Parses one JSON object into a LifeStreamWiget. readValue walks the keys once, storing title and
 * the items list (decoded through LifeStreamCardKodable.list) in nullable locals and skipping any
 * other key. It then checks both fields before building the result.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object LifeStreamWigetKodable : IKodable<LifeStreamWiget> {

    override fun readValue(reader: JsonReader): LifeStreamWiget {

        var title: String? = null
        var items: List<LifeStreamCard>? = null

        // If a key appears twice, the later value wins, because each branch simply reassigns its
        // local.
        reader.iterateObject { key ->
            when(key) {
                "title" -> title = StringKodable.readValueOrNull(reader)
                "items" -> items = LifeStreamCardKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // The field names passed here match the JSON keys above. The !! below unwraps the values
        // only after both checks have run.
        title.propertyAssert("title", "ru.lorveren.moretv.common.models.LifeStreamWiget")
        items.propertyAssert("items", "ru.lorveren.moretv.common.models.LifeStreamWiget")

        return LifeStreamWiget(
            title!!,
            items!!
        )
    }
}
