/*
 * One selected filter: its kind, an id and a name.
 */
package ru.lorveren.moretv.mobilesearch.data.local

data class AppliedFilter(
    val type: AppliedFilterType,
    val id: String,
    val name: String
)
