/*
 * Decodes a JSON object into ConfigValue by hand: known keys go into nullable locals, other keys
 * are skipped, and both locals are checked before construction.
 */
package ru.lorveren.moretv.common.modules.support.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object ConfigValueKodable : IKodable<ConfigValue> {
    override fun readValue(reader: JsonReader): ConfigValue {
        var chatApp: Boolean? = null
        var phoneApp: Boolean? = null
        // Other keys must be skipped so the reader lands on the next key; a repeated key keeps its
        // last value.
        reader.iterateObject {
            when (it) {
                "chat_app" -> chatApp = readValueOrNull(BooleanKodable, reader)
                "phone_app" -> phoneApp = readValueOrNull(BooleanKodable, reader)
                else -> reader.skipValue()
            }
        }
        // An absent key, e.g. {"chat_app": true}, leaves phoneApp null, so these checks run before
        // the !! unwraps below.
        propertyAssert(chatApp, "chat_app", "ru.lorveren.moretv.common.modules.support.models.ConfigValue")
        propertyAssert(phoneApp, "phone_app", "ru.lorveren.moretv.common.modules.support.models.ConfigValue")
        return ConfigValue(chatApp!!, phoneApp!!)
    }
}

/**
 * Lets callers get this decoder from the class reference, as ConfigValue::class.kodable().
 */
@JvmName("ConfigValueKodable_kodable")
fun KClass<ConfigValue>.kodable(): IKodable<ConfigValue> = ConfigValueKodable
