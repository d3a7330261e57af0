/*
 * Reads the releaseYears object of the filters data into ReleaseYears, built from a list of
 * integer years and a list of period strings. Both keys are required: they are checked with
 * propertyAssert and unwrapped with !!, and any other key is skipped.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object FiltersResponseDataReleaseYearsKodable : IKodable<FiltersResponse.Data.ReleaseYears> {
    override fun readValue(reader: JsonReader): FiltersResponse.Data.ReleaseYears {
        // Both lists stay null until their key is read, and a later duplicate key replaces the
        // earlier list.
        var _years: List<Int>? = null
        var _periods: List<String>? = null

        reader.iterateObject { 
            when (it) {
                "years" -> {
                    _years = IntKodable.list.readValueOrNull(reader)
                }
                "periods" -> {
                    _periods = StringKodable.list.readValueOrNull(reader)
                }
                else -> {
                    reader.skipValue()
                }
            }
        }

        propertyAssert(_years, "years", "ru.lorveren.moretv.common.models.FiltersResponse.Data.ReleaseYears")
        propertyAssert(_periods, "periods", "ru.lorveren.moretv.common.models.FiltersResponse.Data.ReleaseYears")

        // This runs only after both asserts, and !! would throw on a list that is still null.
        return FiltersResponse.Data.ReleaseYears(_years!!, _periods!!)
    }
}
