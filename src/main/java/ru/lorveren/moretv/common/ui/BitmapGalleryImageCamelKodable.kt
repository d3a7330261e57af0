/*
 * JSON codec for BitmapGalleryImageCamel built on the Kodable library. readValue walks the
 * object's keys into nullable locals, checks each one with propertyAssert and then builds the
 * instance. writeValue emits the same four properties. The JSON key aspect_ratio maps to the
 * aspectRatio field, while the other keys match the field names. The kodable extension on the
 * class object returns this codec.
 */
package ru.lorveren.moretv.common.ui

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object BitmapGalleryImageCamelKodable : IKodable<BitmapGalleryImageCamel> {
    override fun readValue(reader: JsonReader): BitmapGalleryImageCamel {
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        var aspectRatio: Double? = null

        // Unknown keys are skipped. A repeated key overwrites the earlier value, so the last
        // occurrence wins.
        reader.iterateObject {
            @Suppress("IntroduceWhenSubject")
            when(it) {
                "width"        -> width        = readValueOrNull(IntKodable, reader)
                "height"       -> height       = readValueOrNull(IntKodable, reader)
                "url"          -> url          = readValueOrNull(StringKodable, reader)
                "aspect_ratio" -> aspectRatio = readValueOrNull(DoubleKodable, reader)
                else -> reader.skipValue()
            }
        }

        // The checked names are Kotlin field names, so the aspectRatio check says aspectRatio, not
        // aspect_ratio.
        propertyAssert(width,  "width",  "ru.lorveren.moretv.common.ui.BitmapGalleryImageCamel")
        propertyAssert(height, "height", "ru.lorveren.moretv.common.ui.BitmapGalleryImageCamel")
        propertyAssert(url,    "url",    "ru.lorveren.moretv.common.ui.BitmapGalleryImageCamel")
        propertyAssert(aspectRatio, "aspectRatio",    "ru.lorveren.moretv.common.ui.BitmapGalleryImageCamel")

        // The non-null assertions depend on the propertyAssert checks above having passed for all
        // four fields.
        return BitmapGalleryImageCamel(width!!, height!!, url!!, aspectRatio!!)
    }

    override fun writeValue(writer: JsonWriter, instance: BitmapGalleryImageCamel)  {
        // The keys written here match the keys readValue accepts, including aspect_ratio, so
        // written output reads back into an equal instance.
        writer.iterateObject(sequenceOf(
            objectProperty("width",        instance.width)        {IntKodable.writeValue(this, instance.width)},
            objectProperty("height",       instance.height)       {IntKodable.writeValue(this, instance.height)},
            objectProperty("url",          instance.url)          {StringKodable.writeValue(this, instance.url)},
            objectProperty("aspect_ratio", instance.aspectRatio) {DoubleKodable.writeValue(this, instance.aspectRatio)}
        ))
    }
}

/**
 * JvmName gives this extension its own JVM name, distinct from the other kodable() extensions
 * declared for other classes.
 */
@JvmName("BitmapGalleryImageCamelKodable_kodable")
fun KClass<BitmapGalleryImageCamel>.kodable(): IKodable<BitmapGalleryImageCamel> = BitmapGalleryImageCamelKodable
