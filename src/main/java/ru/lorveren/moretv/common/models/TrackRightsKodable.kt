/*
 * Converts TrackRights to and from JSON through the Kodable reader and writer. readValue walks one
 * JSON object and stores each known key in a nullable local. It then checks all eight before
 * building the record, and writeValue emits the same eight keys in a fixed order. Int, String and
 * Boolean fields use the library's default codecs, while viewType goes through TrackTypeKodable,
 * so both directions depend on that codec's format.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object TrackRightsKodable : IKodable<TrackRights> {
    /**
     * Nothing is constructed until the whole object has been read, so the order of fields in the
     * input does not matter.
     */
    override fun readValue(reader: JsonReader): TrackRights {
        var id: Int? = null
        var hubId: Int? = null
        var title: String? = null
        var description: String? = null
        var hasRightAvod: Boolean? = null
        var hasRightSvod: Boolean? = null
        var hasRightFree: Boolean? = null
        var viewType: TrackType? = null

        // Each key overwrites its variable, so with duplicates the last one wins: {"id":1,"id":2}
        // yields id 2. Unrecognised keys go to skipValue, so the reader moves past their whole
        // value, nested or not, before reading the next key.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "hubId" -> hubId = IntKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                "hasRightAvod" -> hasRightAvod = BooleanKodable.readValueOrNull(reader)
                "hasRightSvod" -> hasRightSvod = BooleanKodable.readValueOrNull(reader)
                "hasRightFree" -> hasRightFree = BooleanKodable.readValueOrNull(reader)
                "viewType" -> viewType = TrackTypeKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // A key absent from the input leaves its variable null. Each check receives that value
        // with the property name and the class name, and the !! below would throw on any null that
        // got past it.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.TrackRights")
        propertyAssert(hubId, "hubId", "ru.lorveren.moretv.common.models.TrackRights")
        propertyAssert(title, "title", "ru.lorveren.moretv.common.models.TrackRights")
        propertyAssert(description, "description", "ru.lorveren.moretv.common.models.TrackRights")
        propertyAssert(hasRightAvod, "hasRightAvod", "ru.lorveren.moretv.common.models.TrackRights")
        propertyAssert(hasRightSvod, "hasRightSvod", "ru.lorveren.moretv.common.models.TrackRights")
        propertyAssert(hasRightFree, "hasRightFree", "ru.lorveren.moretv.common.models.TrackRights")
        propertyAssert(viewType, "viewType", "ru.lorveren.moretv.common.models.TrackRights")

        return TrackRights(
            id = id!!,
            hubId = hubId!!,
            title = title!!,
            description = description!!,
            hasRightAvod = hasRightAvod!!,
            hasRightSvod = hasRightSvod!!,
            hasRightFree = hasRightFree!!,
            viewType = viewType!!
        )
    }

    /**
     * Output keys follow this sequence's order, id first and viewType last, whatever order the
     * input had. Each lambda writes only its own value through the receiver writer.
     */
    override fun writeValue(writer: JsonWriter, instance: TrackRights): Unit = writer.iterateObject(sequenceOf(
        objectProperty("id", instance.id, { IntKodable.writeValue(this, instance.id) }),
        objectProperty("hubId", instance.hubId, { IntKodable.writeValue(this, instance.hubId) }),
        objectProperty("title", instance.title, { StringKodable.writeValue(this, instance.title) }),
        objectProperty(
            "description",
            instance.description,
            { StringKodable.writeValue(this, instance.description) }),
        objectProperty(
            "hasRightAvod",
            instance.hasRightAvod,
            { BooleanKodable.writeValue(this, instance.hasRightAvod) }),
        objectProperty(
            "hasRightSvod",
            instance.hasRightSvod,
            { BooleanKodable.writeValue(this, instance.hasRightSvod) }),
        objectProperty(
            "hasRightFree",
            instance.hasRightFree,
            { BooleanKodable.writeValue(this, instance.hasRightFree) }),
        objectProperty(
            "viewType",
            instance.viewType,
            { TrackTypeKodable.writeValue(this, instance.viewType) })
    ))
}
