/*
 * Converts PageLinkCard to and from JSON with the Kodable reader and writer. It maps the
 * snake_case keys to the model's fields and hands the nested button and gallery values to their
 * own Kodables. The extension at the end returns this same object when it is looked up from the
 * PageLinkCard class reference.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import ru.lorveren.moretv.common.ui.GalleryCamel
import ru.lorveren.moretv.common.ui.GalleryCamelKodable
import kotlin.reflect.KClass

object PageLinkCardKodable : IKodable<PageLinkCard> {
    /**
     * All five fields start as null, so any key missing from the input leaves its field null. Keys
     * may come in any order. If a key repeats, the later value wins because each match overwrites
     * the variable.
     */
    override fun readValue(reader: JsonReader): PageLinkCard {
        var title: String? = null
        var externalPageLink: String? = null
        var externalPageDeeplink: String? = null
        var button: PageLinkButton? = null
        var gallery: GalleryCamel? = null
        // The block runs once for each key, and every branch must consume that key's value from
        // the reader so the next key lines up, which is why unknown keys are skipped rather than
        // ignored.
        reader.iterateObject {
            when (it) {
                "button" -> button = PageLinkButtonKodable.readValueOrNull(reader)
                "external_page_link" -> externalPageLink = StringKodable.readValueOrNull(reader)
                "image_gallery" -> gallery = GalleryCamelKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "external_page_deeplink" -> externalPageDeeplink = StringKodable.readValueOrNull(reader)
                // Unknown keys are skipped
                else -> reader.skipValue()
            }
        }
        // Arguments are positional (title, link, deeplink, button, gallery) and must follow
        // PageLinkCard's constructor order.
        return PageLinkCard(title, externalPageLink, externalPageDeeplink, button, gallery)
    }

    override fun writeValue(writer: JsonWriter, instance: PageLinkCard) {
        // Writes the same five key names that readValue matches, so written output reads back into
        // the same fields.
        writer.iterateObject(
            sequenceOf(
                objectProperty("title", instance.title) {
                    StringKodable.writeValueOrNull(this, instance.title)
                },
                objectProperty("external_page_link", instance.externalPageLink) {
                    StringKodable.writeValueOrNull(this, instance.externalPageLink)
                },
                objectProperty("external_page_deeplink", instance.externalPageDeeplink) {
                    StringKodable.writeValueOrNull(this, instance.externalPageDeeplink)
                },
                objectProperty("button", instance.button) {
                    PageLinkButtonKodable.writeValueOrNull(this, instance.button)
                },
                objectProperty("image_gallery", instance.gallery) {
                    GalleryCamelKodable.writeValueOrNull(this, instance.gallery)
                }
            )
        )
    }
}

/**
 * Gives this extension its own JVM method name, because kodable() extensions on differently typed
 * KClass receivers erase to the same JVM signature.
 */
@JvmName("PageLinkCardKodable_kodable")
fun KClass<PageLinkCard>.kodable(): IKodable<PageLinkCard> = PageLinkCardKodable
