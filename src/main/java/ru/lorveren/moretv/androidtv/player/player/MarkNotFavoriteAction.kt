/*
 * An action that sets the controller's favourite button to the unmarked state.
 */
package ru.lorveren.moretv.androidtv.player.player

class MarkNotFavoriteAction(
    private val bone: TvVodFullScreenBone
) : () -> Unit {
    override fun invoke() {
        bone.controller.markFavoriteBtn(false)
    }
}
