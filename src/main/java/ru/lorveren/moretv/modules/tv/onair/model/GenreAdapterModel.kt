/*
 * Holds one genre entry: its id, a mutable label and a clicked flag.
 */
package ru.lorveren.moretv.modules.tv.onair.model

data class GenreAdapterModel constructor(
    val id: Int,
    var label: String,
    var isClicked: Boolean = false
)
