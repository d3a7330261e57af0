/*
 * Decodes Distributors from a JSON object. It reads only the contentId key, skips the rest, and
 * rejects the result when contentId was absent.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object DistributorsKodable : IKodable<ru.lorveren.moretv.common.widgets_new.grid.v2partial.Distributors> {
    override fun readValue(
            reader: JsonReader
            ): ru.lorveren.moretv.common.widgets_new.grid.v2partial.Distributors {

        var `contentId`: String? = null

        reader.iterateObject { jsonName ->
            when (jsonName) {
                "contentId" -> {
                    `contentId` = StringKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }

        // contentId is checked by propertyAssert, which is given the property and class names, and
        // is then unwrapped with !!. A missing key therefore never yields a Distributors.
        `contentId`.propertyAssert("contentId", "ru.lorveren.moretv.common.widgets_new.grid.v2partial.Distributors")

        return Distributors(
                `contentId`!!
        )
    }
}
