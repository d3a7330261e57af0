/*
 * Release-year choices as two string lists: single years and periods.
 */
package ru.lorveren.moretv.mobilesearch.domain.model

data class ReleaseYears(
    val years: List<String>,
    val periods: List<String>
)
