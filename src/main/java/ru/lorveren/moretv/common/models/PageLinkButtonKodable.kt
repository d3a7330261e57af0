/*
 * Converts PageLinkButton to and from JSON objects with the keys text, color and text_color, using
 * StringKodable for each value.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object PageLinkButtonKodable : IKodable<PageLinkButton> {
  override fun readValue(reader: JsonReader): PageLinkButton {
    var text: String? = null
    var color: String? = null
    var textColor: String? = null
    // Keys may come in any order. Unknown keys are skipped, a missing key leaves its field null,
    // and a repeated key keeps its last value.
    reader.iterateObject { key ->
      when(key) {
        "text" -> { text = StringKodable.readValueOrNull(reader) }
        "color" -> { color = StringKodable.readValueOrNull(reader) }
        "text_color" -> { textColor = StringKodable.readValueOrNull(reader) }
        else -> reader.skipValue()
      }
    }
    return PageLinkButton(text, color, textColor)
  }

  override fun writeValue(writer: JsonWriter, instance: PageLinkButton) {
    // Writes the three properties in a fixed order, and maps textColor to the text_color key so
    // the output reads back through readValue.
    return writer.iterateObject(sequenceOf(
        objectProperty("text", instance.text) { StringKodable.writeValueOrNull(this, instance.text) },
        objectProperty("color", instance.color) { StringKodable.writeValueOrNull(this, instance.color) },
        objectProperty("text_color", instance.textColor) { StringKodable.writeValueOrNull(this, instance.textColor) })
    )
  }
}
