/*
 * Parses a JSON object into NyConfig. It walks the object's keys once, reads name as a string and
 * value through NyConfigValueKodable, and skips any other key. It then checks that both were found
 * before building the result.
 */
package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object NyConfigKodable : IKodable<NyConfig> {
    override fun readValue(reader: JsonReader): NyConfig {
        var _itemName: String? = null
        var _itemValue: NyConfigValue? = null
        // Keys may come in any order; when a key is repeated, the later occurrence overwrites the
        // earlier one.
        reader.iterateObject { key ->
            if (key == "name") {
                _itemName = StringKodable.readValueOrNull(reader)
            } else if (key == "value") {
                _itemValue = NyConfigValueKodable.readValueOrNull(reader)
            } else {
                reader.skipValue()
            }
        }
        propertyAssert(_itemName, "name", "ru.lorveren.moretv.common.modules.support.models.NyConfig")
        propertyAssert(_itemValue, "value", "ru.lorveren.moretv.common.modules.support.models.NyConfig")
        // If either field is still null here, from a missing key or a null read, decoding fails
        // instead of building a partial NyConfig.
        val name = _itemName!!
        val value = _itemValue!!
        return NyConfig(name, value)
    }
}
