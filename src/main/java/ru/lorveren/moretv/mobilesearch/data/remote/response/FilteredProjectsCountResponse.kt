/*
 * Body of the count query, modelling only meta and its total.
 */
package ru.lorveren.moretv.mobilesearch.data.remote.response

data class FilteredProjectsCountResponse(
    val meta: Meta
)
