/*
 * Slides the shake bubble left by its own width, then records through bone that it was shown.
 */
package ru.lorveren.moretv.ui.emoji

suspend fun EmojiFragmentBone.swipeShakeBubble() {
        // Убираем бабл
        swipeHelper.swipeViewWithTranslationAndFade(binding.clShake, 0f - binding.clShake.width) {
            bone.updateShakeBubbleShownInfo()
        }
    }
