/*
 * Converts SettingConfig to and from JSON with the kodable library, mapping five string properties
 * to JSON keys of the same names. readValue gathers the properties in whatever order they arrive
 * and builds the object only after the whole JSON object is read; writeValue writes the same five
 * keys in a fixed order.
 */
package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import kotlin.sequences.sequenceOf

/**
 * Holds no state, so one shared instance serves every caller, including the KClass extension
 * below.
 */
object SettingConfigKodable : IKodable<SettingConfig> {
  override fun readValue(reader: JsonReader): SettingConfig {
    var platform: String? = null
    var name: String? = null
    var value: String? = null
    var valueType: String? = null
    var description: String? = null
    // A key missing from the input leaves its variable null, and an unknown key's value is skipped
    // so the next key is read correctly.
    reader.iterateObject { propertyName ->
      when (propertyName) {
        "platform" -> platform = StringKodable.readValueOrNull(reader)
        "name" -> name = StringKodable.readValueOrNull(reader)
        "value" -> value = StringKodable.readValueOrNull(reader)
        "valueType" -> valueType = StringKodable.readValueOrNull(reader)
        "description" -> description = StringKodable.readValueOrNull(reader)
        else -> reader.skipValue()
      }
    }
    return SettingConfig(
      platform = platform,
      name = name,
      value = value,
      valueType = valueType,
      description = description
    )
  }

  override fun writeValue(writer: JsonWriter, instance: SettingConfig) {
    // Properties are written in the order they are listed in this sequence.
    writer.iterateObject(sequenceOf(
      objectProperty("platform", instance.platform) { StringKodable.writeValueOrNull(this, instance.platform) },
      objectProperty("name", instance.name) { StringKodable.writeValueOrNull(this, instance.name) },
      objectProperty("value", instance.value) { StringKodable.writeValueOrNull(this, instance.value) },
      objectProperty("valueType", instance.valueType) { StringKodable.writeValueOrNull(this, instance.valueType) },
      objectProperty("description", instance.description) { StringKodable.writeValueOrNull(this, instance.description) }
    ))
  }
}
