package ru.lorveren.moretv.common.models

/**
 * A popup button: its label and the link it opens. The decoder leaves absent fields null.
 */
class Button(
    val text: String?,
    val url: String?
)
