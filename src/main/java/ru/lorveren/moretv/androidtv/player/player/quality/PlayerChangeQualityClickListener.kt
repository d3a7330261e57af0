/*
 * Callback a quality row invokes with its current label.
 */
package ru.lorveren.moretv.androidtv.player.player.quality

fun interface PlayerChangeQualityClickListener {
    fun select(qualityLabel: QualityLabel)
}
