/*
 * Decodes FavouritesProjects from a JSON object. title is the only key read and nothing is
 * required, so an empty object still decodes.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object FavouritesProjectsKodable : IKodable<ru.lorveren.moretv.common.widgets_new.grid.v2partial.FavouritesProjects> {
    override fun readValue(
            reader: JsonReader
            ): ru.lorveren.moretv.common.widgets_new.grid.v2partial.FavouritesProjects {

        var `title`: String? = null

        // Unknown keys are skipped so the reader stays on the next key.
        reader.iterateObject { jsonName ->
            when (jsonName) {
                "title" -> {
                    `title` = StringKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }

        // Without a title key, for example {} or {"id":1}, the result is FavouritesProjects(null).
        return FavouritesProjects(
                `title`
        )
    }
}
