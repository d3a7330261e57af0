/*
 * Turns a JSON object into a WidgetChannelBranding by reading each known key into a local
 * variable, skipping unknown keys, then checking the two galleries and building the instance. Any
 * text, color, duration or pay button that is absent stays null, while a missing gallery stops the
 * read. The extension function at the end hands out this same reader from the model's class.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.modules.distributor.PayButton
import ru.lorveren.moretv.common.modules.distributor.PayButtonKodable
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable

object WidgetChannelBrandingKodable : IKodable<WidgetChannelBranding> {
    override fun readValue(reader: JsonReader): WidgetChannelBranding {

        // Each field starts as null so keys can arrive in any order, and a repeated key keeps its
        // last value.
        var titleText: String? = null
        var titleColor: String? = null

        var subtitleText: String? = null
        var subtitleColor: String? = null

        var advantageTitleText: String? = null
        var advantageTitleColor: String? = null

        var advantageSubtitleText: String? = null
        var advantageSubtitleColor: String? = null

        var durationWithoutSubscription: Int? = null
        var payButton: PayButton? = null

        var channelBackgroundGallery: Gallery? = null
        var channelFreezeGallery: Gallery? = null

        // Unknown keys go to skipValue, so the reader moves past their whole value, nested or not,
        // and stays on the next key. For example, an object with "foo":1, "titleText":"A" and both
        // galleries leaves titleText as A and every other optional field null.
        reader.iterateObject {
            when (it) {
                "titleText" -> titleText = StringKodable readValueOrNull reader
                "titleColor" -> titleColor = StringKodable readValueOrNull reader

                "subtitleText" -> subtitleText = StringKodable readValueOrNull reader
                "subtitleColor" -> subtitleColor = StringKodable readValueOrNull reader

                "advantageTitleText" -> advantageTitleText = StringKodable readValueOrNull reader
                "advantageTitleColor" -> advantageTitleColor = StringKodable readValueOrNull reader

                "advantageSubtitleText" -> advantageSubtitleText = StringKodable readValueOrNull reader
                "advantageSubtitleColor" -> advantageSubtitleColor = StringKodable readValueOrNull reader
                "durationWithoutSubscription" -> durationWithoutSubscription  = IntKodable readValueOrNull reader
                "payButton" -> payButton = PayButtonKodable readValueOrNull reader

                "channelBackgroundGallery" -> channelBackgroundGallery = GalleryKodable readValueOrNull reader
                "channelFreezeGallery" -> channelFreezeGallery = GalleryKodable readValueOrNull reader

                else -> reader.skipValue()
            }
        }

        // Both galleries are non-null in the model. These checks name the missing property, and
        // the !! below relies on them passing.
        propertyAssert(channelBackgroundGallery, "channelBackgroundGallery", "ru.lorveren.moretv.common.models.WidgetChannelBranding")
        propertyAssert(channelFreezeGallery, "channelFreezeGallery", "ru.lorveren.moretv.common.models.WidgetChannelBranding")

        return WidgetChannelBranding(
                titleText,
                titleColor,
                subtitleText,
                subtitleColor,
                advantageTitleText,
                advantageTitleColor,
                advantageSubtitleText,
                advantageSubtitleColor,
                durationWithoutSubscription,
                payButton,
                channelBackgroundGallery!!,
                channelFreezeGallery!!
        )
    }
}

/**
 * Returns the shared object, so callers can reach it as
 * WidgetChannelBranding::class.WidgetChannelBrandingKodable_kodable().
 */
fun KClass<WidgetChannelBranding>.WidgetChannelBrandingKodable_kodable(): IKodable<WidgetChannelBranding> = WidgetChannelBrandingKodable
