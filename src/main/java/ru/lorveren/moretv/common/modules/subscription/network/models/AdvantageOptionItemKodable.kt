/*
 * Decodes an AdvantageOptionItem from a JSON object by walking its keys, keeping only "title" and
 * skipping every other value so the reader can move on to the next key.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AdvantageOptionItemKodable : IKodable<AdvantageOptionItem> {
    override fun readValue(reader: JsonReader): AdvantageOptionItem {
        var title: String? = null

        reader.iterateObject {
            when (it) {
                "title" -> title = readValueOrNull(StringKodable, reader)
                else -> reader.skipValue()
            }
        }

        // A missing or null "title" leaves title null here. It is checked with its key and the
        // model's class name before the !! below, which would otherwise throw a
        // NullPointerException.
        propertyAssert(title, "title", "ru.lorveren.moretv.common.modules.subscription.network.models.AdvantageOptionItem")

        return AdvantageOptionItem(title = title!!)
    }
}
