/*
 * Reads one JSON object into a SirenAdRoll. The "params" key goes to SirenAdRollParamsKodable,
 * "items" is read as a list by SirenAdItemKodable, and any other key is skipped.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object SirenAdRollKodable : IKodable<SirenAdRoll> {
    override fun readValue(reader: JsonReader): SirenAdRoll {
        var params: SirenAdRollParams? = null
        var items: List<SirenAdItem>? = null

        reader.iterateObject { key ->
            when (key) {
                "params" -> params = SirenAdRollParamsKodable.readValueOrNull(reader)
                "items" -> items = SirenAdItemKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Both fields are required: a missing key leaves its variable null, and a repeated key
        // keeps the last value read.
        propertyAssert(params, "params", "ru.lorveren.models.SirenAdRoll")
        propertyAssert(items, "items", "ru.lorveren.models.SirenAdRoll")

        return SirenAdRoll(params!!, items!!)
    }
}
