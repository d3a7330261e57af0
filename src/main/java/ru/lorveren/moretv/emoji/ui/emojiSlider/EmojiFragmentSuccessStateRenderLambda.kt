/*
 * A singleton no-argument function whose invoke does nothing.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

internal object EmojiFragmentSuccessStateRenderLambda : Function0<Unit> {
    fun noOp() = Unit

    override fun invoke() {
        noOp()
    }
}
