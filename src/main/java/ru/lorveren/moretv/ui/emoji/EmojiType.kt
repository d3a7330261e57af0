/*
 * A closed set of moods. Each mood bundles a background drawable, bubble text, an optional smile
 * icon, an animation asset path, a slider position between 0 and 1, and a digestId. Happy, Sad,
 * Love and Scary are spread evenly across the slider from 0.03 to 0.97.
 */
package ru.lorveren.moretv.ui.emoji

import com.elbenia.mobile.R

sealed class EmojiType(
    val screenBackground: Int,
    val textRes: Int,
    val smileRes: Int?,
    val animationFile: String,
    val sliderPosition: Float,
    val digestId: Int
) {
    object Happy: EmojiType(
        screenBackground = R.drawable.bg_emojiscene_main,
        textRes = R.string.emoji_bubble_happy,
        smileRes = R.drawable.ic_emoji_smile_happy,
        animationFile = "animation/Happy.json",
        sliderPosition = 0.03f,
        digestId = 1194
    )

    object Sad: EmojiType(
        screenBackground = R.drawable.bg_emojiscene_main,
        textRes = R.string.emoji_bubble_sad,
        smileRes = R.drawable.ic_emoji_smile_sad,
        animationFile = "animation/Sad.json",
        sliderPosition = 0.345f,
        digestId = 3089
    )

    object Love: EmojiType(
        screenBackground = R.drawable.bg_emojiscene_main,
        textRes = R.string.emoji_bubble_love,
        smileRes = R.drawable.ic_emoji_smile_love,
        animationFile = "animation/Love.json",
        sliderPosition = 0.655f,
        digestId = 3093
    )

    object Scary: EmojiType(
        screenBackground = R.drawable.bg_emojiscene_scary,
        textRes = R.string.emoji_bubble_scary,
        smileRes = R.drawable.ic_emoji_smile_scary,
        animationFile = "animation/Scary.json",
        sliderPosition = 0.97f,
        digestId = 3101
    )

    /**
     * Angry alone has a null smileRes, so callers must handle a missing icon. Its slider position
     * of 0.42 falls between Sad at 0.345 and Love at 0.655.
     */
    object Angry: EmojiType(
        screenBackground = R.drawable.bg_emojiscene_angry,
        textRes = R.string.emoji_bubble_angry,
        smileRes = null,
        animationFile = "animation/Angry.json",
        sliderPosition = 0.42f,
        digestId = 3917
    )
}
