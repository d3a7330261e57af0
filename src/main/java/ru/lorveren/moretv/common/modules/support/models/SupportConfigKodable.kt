/*
 * Parses a JSON object into SupportConfig in one pass over its keys. The name key is read as a
 * string, value is delegated to SupportConfigValueKodable, and anything else is skipped.
 */
package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object SupportConfigKodable : IKodable<SupportConfig> {
    override fun readValue(reader: JsonReader): SupportConfig {
        var _itemName: String? = null
        var _itemValue: SupportConfigValue? = null
        // Keys may come in any order; a repeated key overwrites the earlier read.
        reader.iterateObject { key ->
            if (key == "name") {
                _itemName = StringKodable.readValueOrNull(reader)
            } else if (key == "value") {
                _itemValue = SupportConfigValueKodable.readValueOrNull(reader)
            } else {
                reader.skipValue()
            }
        }
        propertyAssert(_itemName, "name", "ru.lorveren.moretv.common.modules.support.models.SupportConfig")
        propertyAssert(_itemValue, "value", "ru.lorveren.moretv.common.modules.support.models.SupportConfig")
        // Both fields must be non-null here, otherwise decoding fails and no SupportConfig is
        // returned.
        val name = _itemName!!
        val value = _itemValue!!
        return SupportConfig(name, value)
    }
}
