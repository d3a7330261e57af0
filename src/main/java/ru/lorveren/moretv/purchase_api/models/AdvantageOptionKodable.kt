/*
 * Reads an AdvantageOption from a JSON object: description as a string, and items as a list
 * decoded element by element with AdvantageOptionItemKodable. Unknown keys are skipped.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AdvantageOptionKodable : IKodable<AdvantageOption> {
    override fun readValue(reader: JsonReader) = run{
        var _description: String? = null
        var _items: List<AdvantageOptionItem>? = null

        reader.iterateObject { key ->
            when(key) {
                "description" -> _description = StringKodable.readValueOrNull(reader)
                "items" -> _items = AdvantageOptionItemKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Both fields are required, and each is checked with propertyAssert before the non-null
        // assertions build the object. Key order in the JSON does not matter.
        propertyAssert(_description, "description", "ru.lorveren.moretv.purchase_api.models.AdvantageOption")
        propertyAssert(_items, "items", "ru.lorveren.moretv.purchase_api.models.AdvantageOption")

        AdvantageOption(description = _description!!, items = _items!!)
    }
}
