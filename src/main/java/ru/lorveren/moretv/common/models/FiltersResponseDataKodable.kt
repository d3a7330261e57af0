/*
 * Reads the data object of a filters response from JSON, gathering five keyed fields and building
 * FiltersResponse.Data once the object ends. Lists are read through the list forms of their
 * element readers, and release years through FiltersResponseDataReleaseYearsKodable. All five
 * fields are required: each is passed to propertyAssert and then unwrapped with !!.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import ru.lorveren.moretv.purchase_api.models.FilterSubscriptionType
import ru.lorveren.moretv.purchase_api.models.FilterSubscriptionTypeKodable

object FiltersResponseDataKodable : IKodable<FiltersResponse.Data> {
    override fun readValue(reader: JsonReader): FiltersResponse.Data {
        // Each field starts as null and stays null if its key never appears; a repeated key
        // overwrites the earlier value.
        var _categories: List<String>? = null
        var _subscriptionTypes: List<FilterSubscriptionType>? = null
        var _genres: List<FiltersResponse.Data.Genre>? = null
        var _countries: List<FiltersResponse.Data.Country>? = null
        var _releaseYears: FiltersResponse.Data.ReleaseYears? = null

        reader.iterateObject { 
            when (it) {
                "categories" -> {
                    _categories = StringKodable.list.readValueOrNull(reader)
                }
                "subscriptionTypes" -> {
                    _subscriptionTypes = FilterSubscriptionTypeKodable.list.readValueOrNull(reader)
                }
                "genres" -> {
                    _genres = FiltersResponseDataGenreKodable.list.readValueOrNull(reader)
                }
                "countries" -> {
                    _countries = FiltersResponseDataCountryKodable.list.readValueOrNull(reader)
                }
                "releaseYears" -> {
                    _releaseYears = FiltersResponseDataReleaseYearsKodable.readValueOrNull(reader)
                }
                else -> {
                    // An unknown key has its value skipped, so the reader stays positioned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }

        // These checks run only after the whole object is read, in field order, and each is given
        // the key and the owning class name.
        propertyAssert(_categories, "categories", "ru.lorveren.moretv.common.models.FiltersResponse.Data")
        propertyAssert(_subscriptionTypes, "subscriptionTypes", "ru.lorveren.moretv.common.models.FiltersResponse.Data")
        propertyAssert(_genres, "genres", "ru.lorveren.moretv.common.models.FiltersResponse.Data")
        propertyAssert(_countries, "countries", "ru.lorveren.moretv.common.models.FiltersResponse.Data")
        propertyAssert(_releaseYears, "releaseYears", "ru.lorveren.moretv.common.models.FiltersResponse.Data")

        // !! throws NullPointerException for any field that is still null here.
        return FiltersResponse.Data(_categories!!, _subscriptionTypes!!, _genres!!, _countries!!, _releaseYears!!)
    }
}
