/*
 * Fixes the five moods the slider offers, each with its background, bubble text, smile drawable,
 * animation asset, slider position and digest id. They are objects of a sealed class, so a `when`
 * over them covers every case without an else branch.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.lorveren.moretv.emoji.R

sealed class EmojiType(
    @DrawableRes val screenBackground: Int,
    @StringRes val textRes: Int,
    @DrawableRes val smileRes: Int?,
    val animationFile: String,
    val sliderPosition: Float,
    val digestId: Int,
) {
    object Happy : EmojiType(
        screenBackground = R.drawable.emoji_background,
        textRes = R.string.emoji_bubble_text_happy ,
        smileRes = R.drawable.smile_happy,
        animationFile = "animation/Happy.json",
        sliderPosition = 0.03f,
        digestId = 1194
    )

    object Sad : EmojiType(
        screenBackground = R.drawable.emoji_background,
        textRes = R.string.emoji_bubble_text_sad,
        smileRes = R.drawable.smile_sad,
        animationFile = "animation/Sad.json",
        sliderPosition = 0.345f,
        digestId = 3089
    )

    object Love : EmojiType(
        screenBackground = R.drawable.emoji_background,
        textRes = R.string.emoji_bubble_text_love,
        smileRes = R.drawable.smile_love,
        animationFile = "animation/Love.json",
        sliderPosition = 0.655f,
        digestId = 3093
    )

    object Scary : EmojiType(
        screenBackground = R.drawable.emoji_background_scary,
        textRes = R.string.emoji_bubble_text_scary,
        smileRes = R.drawable.smile_scary,
        animationFile = "animation/Scary.json",
        sliderPosition = 0.970f,
        digestId = 3101,
    )

    object Angry : EmojiType(
        screenBackground = R.drawable.emoji_background_angry,
        textRes = R.string.emoji_bubble_text_angry,
        smileRes = null,
        animationFile = "animation/Angry.json",
        sliderPosition = 0.420f,
        digestId = 3917,
    )
}
