/*
 * Routes project card clicks in the success pager. A tap on a card other than the current page
 * moves the pager there with swiping disabled, and a tap on the current card re-enables swiping
 * and tells the view model which project and position were chosen.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import androidx.viewpager2.widget.ViewPager2

import ru.lorveren.moretv.emoji.databinding.FragmentEmojiSceneSuccessBinding
import ru.lorveren.moretv.emoji.domain.model.EmojiProject

internal class ImmediateSuccessProjectCardClick(
    private val binding: FragmentEmojiSceneSuccessBinding,
    private val fragment: EmojiFragment
) : (EmojiProject, Int) -> Unit {
    override fun invoke(projectCard: EmojiProject, i: Int) {
        // Clicks are ignored while the pager is still settling on a page
        binding.vpProjects.takeIf { vpProjects -> vpProjects.scrollState != ViewPager2.SCROLL_STATE_SETTLING }
            ?.let { viewPager ->
                if (viewPager.currentItem != i) {
                    viewPager.isUserInputEnabled = false
                    viewPager.currentItem = i
                } else {
                    viewPager.isUserInputEnabled = true
                    fragment.viewModel.clickedOnProject(projectCard.id, i)
                }
            }
    }
}
