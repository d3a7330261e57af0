/*
 * Parses a JSON object into a StaticDocument, keeping only the "value" string and skipping every
 * other key, so the result must end up with a value that is not null.
 */
package ru.lorveren.moretv.common.modules.documents.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object StaticDocumentKodable : IKodable<StaticDocument> {
    override fun readValue(reader: JsonReader): StaticDocument {
        var value: String? = null

        // A repeated "value" key overwrites the earlier one, while an absent key leaves value
        // null.
        reader.iterateObject { key ->
            when (key) {
                "value" -> value = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        value.propertyAssert("value", "ru.lorveren.moretv.common.modules.documents.network.models.StaticDocument")

        return StaticDocument(value = value!!)
    }
}
