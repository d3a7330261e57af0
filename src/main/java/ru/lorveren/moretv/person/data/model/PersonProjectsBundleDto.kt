/*
 * A titled group of person projects whose list may be null.
 */
package ru.lorveren.moretv.person.data.model

data class PersonProjectsBundleDto(
    val title: String?,
    val items: List<PersonProjectDto>?
)
