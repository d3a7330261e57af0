/*
 * Converts VodLink to and from a JSON object that holds one string under the key link.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import kotlin.sequences.sequenceOf

object VodLinkKodable : IKodable<VodLink> {

    override fun readValue(reader: JsonReader): VodLink {
        var link: String? = null
        // Other keys are skipped, and if link appears twice, the later value wins.
        reader.iterateObject {
            when (it) {
                "link" -> link = readValueOrNull(StringKodable, reader)
                else -> reader.skipValue()
            }
        }
        // link is required: when the key is missing, its variable stays null, and the !! on the
        // return throws if that null gets past this check.
        propertyAssert(link, "link", "ru.lorveren.moretv.common.modules.requests.VodLink")
        return VodLink(link!!)
    }

    override fun writeValue(writer: JsonWriter, instance: VodLink) {
        // Output has only the key link, which is the one key readValue reads.
        val properties = sequenceOf(
            objectProperty("link", instance.link) { StringKodable.writeValue(this, instance.link) }
        )
        writer.iterateObject(properties)
    }
}
