/*
 * Handles taps on project cards in the pager. A tap on any card but the current one scrolls to it
 * with swiping turned off, and a tap on the current card turns swiping back on and opens the
 * project through bone.bone. Taps are ignored while the pager is settling.
 */
package ru.lorveren.moretv.ui.emoji

import androidx.viewpager2.widget.ViewPager2
import com.elbenia.mobile.databinding.FragmentEmojiSceneSuccessBinding
import ru.lorveren.moretv.common.models.ProjectCard

class ProjectPageSelectListener(val binding: FragmentEmojiSceneSuccessBinding,
                                val bone: EmojiFragmentBone
): ((ProjectCard, Int) -> Unit) {
    override fun invoke(projectCard: ProjectCard, position: Int) {
        if (binding.vpProjects.scrollState != ViewPager2.SCROLL_STATE_SETTLING) {
            if (binding.vpProjects.currentItem != position) {
                binding.vpProjects.isUserInputEnabled = false
                binding.vpProjects.setCurrentItem(position)
            } else {
                // возвращаем свайп после смены страницы
                binding.vpProjects.isUserInputEnabled = true

                bone.bone.openProject(projectCard.id, position)
            }
        }

    }
}
