/*
 * Gson deserializer that turns a JSON object keyed by image format, each value mapping names to
 * image sources, into a Gallery. The inner names are dropped and only the sources are kept, in map
 * order. JPEG and PNG sources become bitmap images with width, height, URL and aspect ratio. SVG
 * sources keep only aspect ratio and URL. An absent or empty format yields null instead of an
 * empty list.
 */
package ru.lorveren.moretv.projectpage.data.utils.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.BitmapGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.Gallery
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.SvgGalleryImage
import ru.lorveren.moretv.projectpage.domain.model.ImageFormat
import ru.lorveren.moretv.projectpage.domain.model.ImageSource

class GalleryDeserializer : JsonDeserializer<Gallery> {
    override fun deserialize(
        je: JsonElement,
        type: Type?,
        jdc: JsonDeserializationContext?,
    ): Gallery {
        val format = object : TypeToken<Map<ImageFormat, Map<String, ImageSource>>>() {
        }.type
        // A new Gson instance parses the element through the generic TypeToken, so the supplied
        // context and any adapters registered with it are not used here.
        val gallery: Map<ImageFormat, Map<String, ImageSource>> = Gson().fromJson(je, format)
        val jpegList = gallery[ImageFormat.JPEG]
            ?.values
            ?.map { BitmapGalleryImage(it.width, it.height, it.url, it.aspectRatio) }
            ?.takeIf { it.isNotEmpty() }
        val pngList = gallery[ImageFormat.PNG]
            ?.values
            ?.map { BitmapGalleryImage(it.width, it.height, it.url, it.aspectRatio) }
            ?.takeIf { it.isNotEmpty() }
        val svgList = gallery[ImageFormat.SVG]
            ?.values
            ?.map { SvgGalleryImage(it.aspectRatio, it.url) }
            ?.takeIf { it.isNotEmpty() }
        return Gallery(
            jpeg = jpegList,
            png = pngList,
            svg = svgList,
        )
    }
}
