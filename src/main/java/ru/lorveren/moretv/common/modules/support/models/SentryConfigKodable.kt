/*
 * Parses a JSON object into SentryConfig. readValue collects the three fields as nullable locals
 * while walking the keys in any order and skipping unknown ones. It then checks that each field
 * was found before building the config. Unlike the payment redirect codec, only reading is
 * implemented here.
 */
package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object SentryConfigKodable : IKodable<SentryConfig> {
    override fun readValue(reader: JsonReader): SentryConfig {
        var enabled: Boolean? = null
        var sampleRate: Double? = null
        var tracesSampleRate: Double? = null
        reader.iterateObject { key ->
            when (key) {
                "enabled" -> enabled = BooleanKodable.readValueOrNull(reader)
                "sampleRate" -> sampleRate = DoubleKodable.readValueOrNull(reader)
                "tracesSampleRate" -> tracesSampleRate = DoubleKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // These checks run before the !! unwraps below. Each one passes the field name and the
        // SentryConfig class name, so a missing or null field is reported by name.
        propertyAssert(enabled, "enabled", "ru.lorveren.moretv.common.modules.support.models.SentryConfig")
        propertyAssert(sampleRate, "sampleRate", "ru.lorveren.moretv.common.modules.support.models.SentryConfig")
        propertyAssert(tracesSampleRate, "tracesSampleRate", "ru.lorveren.moretv.common.modules.support.models.SentryConfig")
        return SentryConfig(
            enabled = enabled!!,
            sampleRate = sampleRate!!,
            tracesSampleRate = tracesSampleRate!!,
        )
    }
}
