/*
 * Converts FeaturingButton to and from a JSON object with the keys text, link and deeplink.
 * Reading accepts the keys in any order, skips unknown ones and requires text before it builds the
 * button. Writing emits the same three keys, and link and deeplink may be null.
 */
package ru.lorveren.moretv.common.services.repos.featuringrepository

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object FeaturingButtonKodable: IKodable<FeaturingButton> {

    override fun readValue(reader: JsonReader): FeaturingButton {

        var text: String? = null
        var deeplink: String? = null
        var link: String? = null

        // A key that appears more than once keeps its last value.
        reader.iterateObject {
            when (it) {
                "text" -> {
                    text = StringKodable.readValueOrNull(reader)
                }
                "link" -> {
                    link = StringKodable.readValueOrNull(reader)
                }
                "deeplink" -> {
                    deeplink = StringKodable.readValueOrNull(reader)
                }
                else -> {
                    // Skipping moves the reader past the value of an unknown key, so the next call
                    // starts on the following key.
                    reader.skipValue()
                }
            }
        }

        propertyAssert(text, "text", "ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingButton")

        // The !! is reached only after propertyAssert has checked text. The constructor takes
        // text, link, deeplink, which is not the order the keys are read in.
        return FeaturingButton(text!!, link, deeplink)
    }

    override fun writeValue(writer: JsonWriter, instance: FeaturingButton) {
        writer.iterateObject(sequenceOf(

            objectProperty("text", instance.text) {
                StringKodable.writeValue(this, instance.text)
            },

            objectProperty("link", instance.link) { StringKodable.writeValueOrNull(this, instance.link) },

            objectProperty("deeplink", instance.deeplink) { StringKodable.writeValueOrNull(this, instance.deeplink) }
        ))
    }
}
