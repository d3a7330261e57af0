/*
 * Holds an optional title and an optional list of PersonTop entries.
 */
package ru.lorveren.moretv.common.models

data class TopPersons(
    val title: String?,
    val items: List<PersonTop>?)
