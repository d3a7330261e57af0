/*
 * Holds release-year options as two string lists: single years and periods.
 */
package ru.lorveren.moretv.mobilesearch.domain.model.filters

data class ReleaseYears(
    val years: List<String>,
    val periods: List<String>
)
