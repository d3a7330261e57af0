/*
 * Reads a Season from a JSON object using the kodable readers. Each known key's value goes into a
 * nullable local, and unknown keys are skipped. The required fields are then checked with
 * propertyAssert before the Season is built. Only reading is implemented here; no writeValue
 * override is shown.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object SeasonKodable: IKodable<Season> {
    override fun readValue(reader: JsonReader): Season {
        // Every field starts as null, so a key missing from the JSON leaves it null. A key
        // repeated in the object overwrites the earlier value, because the last assignment wins.
        var id					: Int?			= null
        var hubId				: String?		= null
        var projectId			: Int?			= null
        var number				: Int?			= null
        var viewType			: SeasonType?	= null
        var isActive			: Boolean?		= null
        var title				: String?		= null
        var description			: String?		= null
        var releaseDate			: String?		= null
        var closeDate			: String?		= null

        // The lambda runs once per key, and each branch consumes that key's value. For
        // unrecognised keys, skipValue advances the reader so iteration continues with the next
        // key.
        reader.iterateObject { key ->
            when (key) {
                "id"			-> id				= IntKodable.readValueOrNull(reader)
                "hubId" 		-> hubId			= StringKodable.readValueOrNull(reader)
                "projectId"		-> projectId		= IntKodable.readValueOrNull(reader)
                "number" 		-> number			= IntKodable.readValueOrNull(reader)
                "viewType"		-> viewType			= SeasonTypeKodable.readValueOrNull(reader)
                "isActive"		-> isActive			= BooleanKodable.readValueOrNull(reader)
                "title"			-> title			= StringKodable.readValueOrNull(reader)
                "description"	-> description		= StringKodable.readValueOrNull(reader)
                "releaseDate"	-> releaseDate		= StringKodable.readValueOrNull(reader)
                "closeDate"		-> closeDate		= StringKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // The eight checked fields are exactly those unwrapped with !! below. number and closeDate
        // are passed on as nullable.
        propertyAssert(id,				"id",				"ru.lorveren.moretv.common.models.Season")
        propertyAssert(hubId,			"hubId",			"ru.lorveren.moretv.common.models.Season")
        propertyAssert(projectId,		"projectId",		"ru.lorveren.moretv.common.models.Season")
        propertyAssert(viewType,		"viewType",			"ru.lorveren.moretv.common.models.Season")
        propertyAssert(isActive,		"isActive",			"ru.lorveren.moretv.common.models.Season")
        propertyAssert(title,			"title",			"ru.lorveren.moretv.common.models.Season")
        propertyAssert(description,		"description",		"ru.lorveren.moretv.common.models.Season")
        propertyAssert(releaseDate,		"releaseDate",		"ru.lorveren.moretv.common.models.Season")

        // The arguments are positional, so their order must match the Season constructor's
        // parameters.
        return Season(
            id!!, hubId!!, projectId!!, number, viewType!!, isActive!!, title!!, description!!, releaseDate!!, closeDate
        )
    }
}
