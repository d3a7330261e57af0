/*
 * Behaves like MarkFavoriteFirst: each call passes true to markFavoriteBtn on the bone's
 * controller.
 */
package ru.lorveren.moretv.androidtv.player.player

class MarkFavoriteSecond(private val bone: TvVodFullScreenBone) : () -> Unit {
    override fun invoke() {
        bone.controller.markFavoriteBtn(true)
    }
}
