/*
 * Parses a JSON object into SupportConfigValue, reading the chat_app and phone_app booleans in
 * whatever order they appear and skipping every other key.
 */
package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object SupportConfigValueKodable : IKodable<SupportConfigValue> {
    override fun readValue(reader: JsonReader): SupportConfigValue {
        var _itemChat_app: Boolean? = null
        var _itemPhone_app: Boolean? = null
        reader.iterateObject { key ->
            if (key == "chat_app") {
                _itemChat_app = BooleanKodable.readValueOrNull(reader)
            } else if (key == "phone_app") {
                _itemPhone_app = BooleanKodable.readValueOrNull(reader)
            } else {
                // Skipping consumes the unknown value, so iteration continues at the next key
                // instead of misreading that value's contents.
                reader.skipValue()
            }
        }
        propertyAssert(_itemChat_app, "chat_app", "ru.lorveren.moretv.common.modules.support.models.SupportConfigValue")
        propertyAssert(_itemPhone_app, "phone_app", "ru.lorveren.moretv.common.modules.support.models.SupportConfigValue")
        // Both flags are required: if either key is missing or read as null, decoding fails by
        // this point, so {"chat_app": true} alone fails on phone_app.
        val chat_app = _itemChat_app!!
        val phone_app = _itemPhone_app!!
        return SupportConfigValue(chat_app, phone_app)
    }
}
