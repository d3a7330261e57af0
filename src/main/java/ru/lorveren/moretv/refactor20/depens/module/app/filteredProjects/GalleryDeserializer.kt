/*
 * Parses a Gallery from JSON shaped as a map from image format to a map of named image sources,
 * then rebuilds each format's sources as image objects. JPEG and PNG sources become bitmap images
 * with width and height, while SVG sources keep only aspect ratio and URL. The names that key each
 * source inside a format are discarded.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.BitmapGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.Gallery
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.ImageFormat
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.ImageSource
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.SvgGalleryImage

class GalleryDeserializer : JsonDeserializer<Gallery> {

    override fun deserialize(
        je: JsonElement,
        type: Type?,
        jdc: JsonDeserializationContext?
    ): Gallery {
        // The TypeToken keeps the nested generic types so Gson builds ImageFormat keys and
        // ImageSource values rather than untyped maps.
        val typeToken =
            object : TypeToken<Map<ImageFormat, Map<String, ImageSource>>>() {}.type
        // A new Gson without this adapter parses the map, so the call does not loop back into this
        // deserializer.
        val imageSources: Map<ImageFormat, Map<String, ImageSource>> =
            Gson().fromJson(je, typeToken)

        // Formats without any images are passed on as null
        return Gallery(
            imageSources[ImageFormat.JPEG]?.values?.map {
                // For example, input with two JPEG entries and no PNG or SVG key yields a jpeg
                // list of two images with null png and svg.
                BitmapGalleryImage(
                    width = it.width,
                    aspectRatio = it.aspectRatio,
                    url = it.url,
                    height = it.height
                )
            }?.let { it.ifEmpty { null } as ArrayList<BitmapGalleryImage>? },
            imageSources[ImageFormat.PNG]?.values?.map {
                BitmapGalleryImage(
                    width = it.width,
                    aspectRatio = it.aspectRatio,
                    url = it.url,
                    height = it.height
                )
            }?.let { it.ifEmpty { null } as ArrayList<BitmapGalleryImage>? },
            imageSources[ImageFormat.SVG]?.values?.map {
                SvgGalleryImage(
                    aspectRatio = it.aspectRatio,
                    url = it.url
                )
            }?.let { it.ifEmpty { null } as ArrayList<SvgGalleryImage>? }
        )
    }
}
