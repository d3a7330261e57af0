/*
 * Picks a swipe direction from where the touch lands across the screen width; a touch in the
 * middle third only resets the view.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import android.view.MotionEvent

internal suspend fun EmojiFragment.swipeEmojiOnTouch(view: TouchListener, event: MotionEvent) {
    val emojiViewForTranslate = view.getView()
    // сбрасываем позицию эмодзи перед новым свайпом
    swipeHelper.returnViewToDefaultPositionWithoutAnimation(emojiViewForTranslate, defaultEmojiX)
    // With a width of 1080, x below 360 swipes right to the previous emoji and x above 720 swipes
    // left to the next.
    if (event.rawX < fullScreenWidth / 3) {
        swipeHelper.swipeViewWithTranslationAndFade(view.getView(), fullScreenWidth.toFloat()) {
            selectPrevEmojiAndShow(view)
        }
    } else if (event.rawX > fullScreenWidth / 3 * 2) {
        swipeHelper.swipeViewWithTranslationAndFade(view.getView(), 0f - view.getView().width) {
            selectNextEmojiAndShow(view)
        }
    }
}
