/*
 * Reads a Slider from a JSON object, keeping only the contentId string and skipping the value of
 * every other key.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object SliderKodable: IKodable<Slider> {
    override fun readValue(reader: JsonReader): Slider {
        var contentId: kotlin.String? = null
        reader.iterateObject {
            when (it) {
                "contentId" -> contentId = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Runs before the !! below, passing the property and class names, so a missing contentId
        // is flagged by propertyAssert instead of reaching the unwrap unchecked;
        // {"contentId":"a","x":1} yields Slider("a").
        propertyAssert(contentId, "contentId", "ru.lorveren.moretv.common.widgets_new.grid.v2partial.Slider")
        return Slider(contentId!!)
    }
}
