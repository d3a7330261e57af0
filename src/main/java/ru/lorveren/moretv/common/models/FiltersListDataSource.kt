/*
 * Pairs an optional id with a display label for one entry in a filter list.
 */
package ru.lorveren.moretv.common.models

data class FiltersListDataSource(val id: String?, val label: String)
