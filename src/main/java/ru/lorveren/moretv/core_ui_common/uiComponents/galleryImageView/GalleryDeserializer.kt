/*
 * Turns a JSON object keyed by image format into a GalleryImage with up to three image lists. The
 * whole element is parsed into a map from format to named ImageSource entries. The entry names are
 * dropped, and each format's sources become gallery image objects. A format that is absent or has
 * no entries yields null rather than an empty list, so the svg ?: png ?: jpeg fallbacks in
 * getBestGalleryImage and GalleryImageView skip it.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.BitmapGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.ImageFormat
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.ImageSource
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.SvgGalleryImage

class GalleryDeserializer : JsonDeserializer<GalleryImage> {

    /**
     * strict use only of `jpeg` `png` `svg` in {@link ImageFormat.values()}
     */
    override fun deserialize(
        je: JsonElement,
        type: Type?,
        jdc: JsonDeserializationContext?
    ): GalleryImage {
        // The anonymous TypeToken subclass keeps the full generic map type at runtime, so Gson
        // builds enum keys and ImageSource values rather than raw maps.
        val typeToken = object : TypeToken<Map<ImageFormat, Map<String, ImageSource>>>() {}.type
        // A fresh Gson parses the element and jdc is not used, so adapters registered on the
        // calling Gson do not apply here.
        val data: Map<ImageFormat, Map<String, ImageSource>> = Gson().fromJson(je, typeToken)
        // Only the inner map's values are used, so its string keys play no part. JPEG and PNG
        // sources keep width, height, URL and aspect ratio.
        val jgi = data[ImageFormat.JPEG]?.values?.map { source: ImageSource ->
            BitmapGalleryImage(source.width, source.height, source.url, source.aspectRatio)
        }?.takeIf { it.isNotEmpty() }
        val pgi = data[ImageFormat.PNG]?.values?.map { source: ImageSource ->
            BitmapGalleryImage(source.width, source.height, source.url, source.aspectRatio)
        }?.takeIf { it.isNotEmpty() }
        // SVG sources keep only aspect ratio and URL.
        val sgi = data[ImageFormat.SVG]?.values?.map { source: ImageSource ->
            SvgGalleryImage(source.aspectRatio, source.url)
        }?.takeIf { it.isNotEmpty() }
        return GalleryImage(jgi, pgi, sgi)
    }

}
