/*
 * Holds a link button's label and two color strings, each nullable.
 */
package ru.lorveren.moretv.common.models

data class PageLinkButton(
    val text : String?,
    val color : String?,
    val textColor : String?
)
