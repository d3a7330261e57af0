/*
 * An action that sets the controller's favourite button to the marked state.
 */
package ru.lorveren.moretv.androidtv.player.player

class MarkInFavoritesAction(
    private val bone: TvVodFullScreenBone
) : () -> Unit {
    override fun invoke() {
        bone.controller.markFavoriteBtn(true)
    }
}
