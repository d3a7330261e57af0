/*
 * Remote model pairing optional Series data with an optional variant string.
 */
package ru.lorveren.moretv.common.models.remote

data class Project(
    val series: Series?,
    val variant: String?
)
