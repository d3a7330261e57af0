/*
 * Receives left and right seek steps from the TV time bar.
 */
package ru.lorveren.moretv.androidtv.player.player

interface TimeBarDelegate {
    fun increaseProgress()
    fun degreeseProgress()
}
