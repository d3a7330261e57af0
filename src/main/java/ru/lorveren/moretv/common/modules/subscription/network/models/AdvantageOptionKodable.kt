/*
 * Decodes an AdvantageOption from a JSON object: "description" is read as a string, "items" as an
 * array whose elements each go through AdvantageOptionItemKodable, and any other key is skipped.
 * Both fields are checked before the constructor is called.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AdvantageOptionKodable : IKodable<AdvantageOption> {
    override fun readValue(reader: JsonReader): AdvantageOption {
        var description: String? = null
        var items: List<AdvantageOptionItem>? = null

        reader.iterateObject {
            when (it) {
                "description" -> description = readValueOrNull(StringKodable, reader)
                "items" -> items = readValueOrNull(AdvantageOptionItemKodable.list, reader)
                else -> reader.skipValue()
            }
        }

        // Both keys are required, and the order of these checks sets which missing field is
        // reported first. For example, if neither key is present, description is the one checked
        // first.
        propertyAssert(description, "description", "ru.lorveren.moretv.common.modules.subscription.network.models.AdvantageOption")
        propertyAssert(items, "items", "ru.lorveren.moretv.common.modules.subscription.network.models.AdvantageOption")

        return AdvantageOption(description = description!!, items = items!!)
    }
}
