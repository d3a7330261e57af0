/*
 * Reads and writes AddImpressionsHolder as a JSON object with one "impressions" array, using
 * ImpressionsHolderKodable.list for each element.
 */
package ru.lorveren.moretv.common.modules.impressions

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AddImpressionsHolderKodable : IKodable<AddImpressionsHolder> {
    override fun readValue(reader: JsonReader):AddImpressionsHolder {
        var impressions: List<ImpressionsHolder>? = null
        // Keys can come in any order; if "impressions" repeats, the last value wins.
        reader.iterateObject {
            key ->
            when (key) {
                "impressions" -> impressions = readValueOrNull(ImpressionsHolderKodable.list, reader)
                else -> {
                    // Unknown keys are skipped so the reader stays positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        // If "impressions" never appeared, the variable is still null here and the `!!` below
        // throws.
        propertyAssert(impressions, "impressions",
            "ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder")
        return AddImpressionsHolder(impressions = impressions!!)
    }

    override fun writeValue(writer: JsonWriter, instance: AddImpressionsHolder) {
        // Writes exactly one property, serialising the list through the same list codec used for
        // reading.
        writer.iterateObject(sequenceOf(
            objectProperty("impressions", instance.impressions) { ImpressionsHolderKodable.list.writeValue(this, instance.impressions) })
        )
    }
}
