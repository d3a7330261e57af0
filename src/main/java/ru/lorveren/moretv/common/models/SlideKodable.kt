/*
 * Converts `Slide` objects to and from JSON objects using the Kodable library. Reading gathers
 * each known key into a nullable local, hands nested values to the matching Kodable objects,
 * checks the required fields and then builds the `Slide`. Writing emits the same eight keys in the
 * same order.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable

/**
 * JSON parser for type `Slide`.
 */
object SlideKodable : IKodable<Slide> {
	override fun readValue(reader: JsonReader): Slide {
		// Every field starts as null, so a missing key and a JSON null both leave it null.
		var id: Int? = null
		var title: String? = null
		var description: String? = null
		var link: String? = null
		var project: Slide.ProjectDTOSlide? = null
		var badge: Badge? = null
		var minAge: Int? = null
		var sliderGallery: Gallery? = null

	    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
	    reader.iterateObject {
	        // Unknown keys are skipped so the reader moves past their values and stays in step
	        // with the next key.
	        when(it) {
				"id" -> { id = IntKodable.readValueOrNull(reader) }
				"title" -> { title = StringKodable.readValueOrNull(reader) }
				"description" -> { description = StringKodable.readValueOrNull(reader) }
				"link" -> { link = StringKodable.readValueOrNull(reader) }
				"project" -> { project = SlideProjectDTOSlideKodable.readValueOrNull(reader) }
				"badge" -> { badge = BadgeKodable.readValueOrNull(reader) }
				"minAge" -> { minAge = IntKodable.readValueOrNull(reader) }
				"sliderGallery" -> { sliderGallery = GalleryKodable.readValueOrNull(reader) }
	            else -> reader.skipValue()
	        }
	    }

		// Only id, title, description and sliderGallery are checked here; link, project, badge and
		// minAge may stay null.
		propertyAssert(id, "id", Slide::class.java.name)
		propertyAssert(title, "title", Slide::class.java.name)
		propertyAssert(description, "description", Slide::class.java.name)
		propertyAssert(sliderGallery, "sliderGallery", Slide::class.java.name)

		// The `!!` unwraps hold only for the four fields checked above, and the arguments follow
		// the positional order of the `Slide` constructor.
		return Slide(id!!, title!!, description!!, link, project, badge, minAge, sliderGallery!!)
	}

	override fun writeValue(writer: JsonWriter, instance: Slide) {
        // Required fields use `writeValue`, while optional fields use `writeValueOrNull` so that
        // null values are handled.
        writer.iterateObject(sequenceOf(
			objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
			objectProperty("title", instance.title) { StringKodable.writeValue(this, instance.title) },
			objectProperty("description", instance.description) { StringKodable.writeValue(this, instance.description) },
			objectProperty("link", instance.link) { StringKodable.writeValueOrNull(this, instance.link) },
			objectProperty("project", instance.project) { SlideProjectDTOSlideKodable.writeValueOrNull(this, instance.project) },
            objectProperty("badge", instance.badge) { BadgeKodable.writeValueOrNull(this, instance.badge) },
            objectProperty("minAge", instance.minAge) { IntKodable.writeValueOrNull(this, instance.minAge) },
            objectProperty("sliderGallery", instance.sliderGallery) { GalleryKodable.writeValue(this, instance.sliderGallery) }
        ))
	}
}
