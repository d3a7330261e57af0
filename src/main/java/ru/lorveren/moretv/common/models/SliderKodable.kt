/*
 * Decodes a JSON object into a Slider, reading id, isActive and a slides list whose elements each
 * go through SlideKodable. Unknown keys are skipped. After the loop, all three fields are passed
 * to propertyAssert and then unwrapped with !!.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object SliderKodable : IKodable<Slider> {
    override fun readValue(reader: JsonReader): Slider {
        var id: Int? = null
        var isActive: Boolean? = null
        var slides: List<Slide>? = null
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "isActive" -> isActive = BooleanKodable.readValueOrNull(reader)
                "slides" -> slides = SlideKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // hideBadge, focusedSlidePosition and scrollState are not read from JSON. They start at
        // false, 0 and null.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.Slider")
        propertyAssert(isActive, "isActive", "ru.lorveren.moretv.common.models.Slider")
        propertyAssert(slides, "slides", "ru.lorveren.moretv.common.models.Slider")
        return Slider(
            id!!,
            isActive!!,
            slides!!
        )
    }
}
