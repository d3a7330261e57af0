/*
 * Parses a JSON object into NyConfigValue by scanning its keys. It keeps only AndroidDesignNum,
 * read as an integer, and skips every other value so the reader moves on to the next key.
 */
package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object NyConfigValueKodable : IKodable<NyConfigValue> {
    override fun readValue(reader: JsonReader): NyConfigValue {
        var _itemAndroidDesignNum: Int? = null
        reader.iterateObject { key ->
            if (key == "AndroidDesignNum") {
                _itemAndroidDesignNum = IntKodable.readValueOrNull(reader)
            } else {
                reader.skipValue()
            }
        }
        propertyAssert(_itemAndroidDesignNum, "AndroidDesignNum", "ru.lorveren.moretv.common.modules.support.models.NyConfigValue")
        // A missing or null AndroidDesignNum leaves the field null, so decoding fails by this
        // point; a repeated key keeps its last value.
        val AndroidDesignNum = _itemAndroidDesignNum!!
        return NyConfigValue(AndroidDesignNum)
    }
}
