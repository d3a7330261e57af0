/*
 * Keeps the filter catalogue from a FiltersResponse and the current choice for each of the four
 * filter types, and turns those choices into query fields. setFilters stores the catalogue,
 * getSourceData builds the pick list for one type, and saveSelectedFilterData and
 * getSelectedFilterData keep the choice for each type. generateFiltersMap emits the category plus
 * every chosen id. It also records the project type, which clearIfNeed later compares against to
 * reset the choices when the category changes. An entry whose id is null means no choice for that
 * type.
 */
package ru.lorveren.moretv.common.services

import ru.lorveren.moretv.common.models.FiltersListDataSource
import ru.lorveren.moretv.common.models.FiltersResponse
import ru.lorveren.moretv.common.models.Project

class FiltersService {

    private var filters: FiltersResponse.Data? = null
    /**
     * Keys are FilterType names. generateFiltersMap and clearSelectedData read the same keys as
     * string literals, so they must stay equal to the enum constant names. Each entry starts as a
     * placeholder with a null id.
     */
    private val selectedFilterDataMap = mutableMapOf(
            "GENRES" to FiltersListDataSource(id = null, label = "Все жанры"),
            "COUNTRIES" to FiltersListDataSource(id = null, label = "Все страны"),
            "SUBSCRIPTION_TYPE" to FiltersListDataSource(id = null, label = "Доступность"),
            "RELEASE_YEAR" to FiltersListDataSource(id = null, label = "Все годы")
    )
    /**
     * Set only as a side effect of generateFiltersMap, and UNSPECIFIED until its first call.
     */
    private var categoryType: Project.ProjectType = Project.ProjectType.UNSPECIFIED

    fun setFilters(filtersResponse: FiltersResponse?) {
        // A null or empty response leaves the earlier catalogue in place instead of clearing it.
        if (filtersResponse?.data != null && !filtersResponse.data.isEmpty()) {
            filters = filtersResponse.data
        }
    }

    fun getSourceData(filterType: FiltersResponse.FilterType): List<FiltersListDataSource> {
        // Until a catalogue is stored, the result is empty and does not even hold the placeholder.
        val filters = filters ?: return emptyList()
        val list = mutableListOf<FiltersListDataSource>()
        // The first item is a null-id placeholder equal to the initial selection, so picking it
        // clears that filter.
        val zeroPosition = when (filterType) {
            FiltersResponse.FilterType.GENRES -> FiltersListDataSource(id = null, label = "Все жанры")
            FiltersResponse.FilterType.COUNTRIES -> FiltersListDataSource(id = null, label = "Все страны")
            FiltersResponse.FilterType.SUBSCRIPTION_TYPE -> FiltersListDataSource(id = null, label = "Доступность")
            FiltersResponse.FilterType.RELEASE_YEAR -> FiltersListDataSource(id = null, label = "Все годы")
        }
        list.add(zeroPosition)
        when (filterType) {
            FiltersResponse.FilterType.GENRES -> {
                list.addAll(filters.genres.map {
                    FiltersListDataSource(id = it.id.toString(), label = it.label)
                })
            }

            FiltersResponse.FilterType.COUNTRIES -> {
                list.addAll(filters.countries.map {
                    FiltersListDataSource(it.id.toString(), it.label)
                })
            }

            FiltersResponse.FilterType.SUBSCRIPTION_TYPE -> {
                list.addAll(filters.subscriptionTypes.map {
                    FiltersListDataSource(it.name, it.text!!)
                })
            }
            FiltersResponse.FilterType.RELEASE_YEAR -> {
                // Each year string serves as both id and label, so the chosen year is sent as
                // shown.
                list.addAll(filters.releaseYears.mapYearsToList().map {
                    FiltersListDataSource(it, it)
                })
            }
        }

        return list
    }

    fun saveSelectedFilterData(filterType: FiltersResponse.FilterType, selectedData: FiltersListDataSource) {
        selectedFilterDataMap[filterType.name] = selectedData
    }

    fun getSelectedFilterData(filterType: FiltersResponse.FilterType): FiltersListDataSource? {
        return selectedFilterDataMap[filterType.name]
    }

    /**
     * Example: type SERIES with only a country of id 7 chosen gives filter[category]=SERIES and
     * filter[countries]=7. Placeholder entries add no field.
     */
    fun generateFiltersMap(type: Project.ProjectType): Map<String, String> {
        val fields = mutableMapOf<String, String>()
        fields["filter[category]"] = convertProjectTypeToFilterType(type)
        selectedFilterDataMap["GENRES"]?.let {
            it.id?.let { genreId ->
                fields["filter[genres]"] = genreId
            }
        }
        selectedFilterDataMap["COUNTRIES"]?.let {
            it.id?.let { countryId ->
                fields["filter[countries]"] = countryId
            }
        }
        selectedFilterDataMap["SUBSCRIPTION_TYPE"]?.let {
            it.id?.let { subscriptionType ->
                fields["filter[subscriptionType]"] = subscriptionType
            }
        }
        selectedFilterDataMap["RELEASE_YEAR"]?.let {
            it.id?.let { year ->
                fields["filter[releaseYear]"] = year
            }
        }
        return fields
    }

    private fun convertProjectTypeToFilterType(type: Project.ProjectType): String {
        // clearIfNeed relies on this side effect: the last type passed to generateFiltersMap
        // becomes the reference category.
        categoryType = type
        // Types without a case here, such as UNSPECIFIED, produce an empty category string.
        return when (type) {
            Project.ProjectType.MOVIE -> "MOVIE"
            Project.ProjectType.SERIES -> "SERIES"
            Project.ProjectType.SHOWS -> "TV_PROGRAMME"
            Project.ProjectType.KIDS -> "CARTOON"
            else -> ""
        }
    }

    fun clearIfNeed(type: Project.ProjectType) {
        // Compares against the type from the last generateFiltersMap call, which is UNSPECIFIED
        // before any call.
        if(type != categoryType) {
            clearSelectedData()
        }
    }

    fun clearSelectedData(){
        // Restores the same placeholders the map starts with.
        selectedFilterDataMap["GENRES"] = FiltersListDataSource(id = null, label = "Все жанры")
        selectedFilterDataMap["COUNTRIES"] = FiltersListDataSource(id = null, label = "Все страны")
        selectedFilterDataMap["SUBSCRIPTION_TYPE"] = FiltersListDataSource(id = null, label = "Доступность")
        selectedFilterDataMap["RELEASE_YEAR"] = FiltersListDataSource(id = null, label = "Все годы")
    }

    fun getFiltersAreClear(): Boolean {
       // True when every stored choice has a null id, meaning only placeholders are selected.
       return  selectedFilterDataMap.values.find { it.id != null } == null
    }
}
