/*
 * Acts as the click callback for a project card at pager position i. Tapping a card that is not
 * current scrolls the pager to it. Tapping the current card opens the project through
 * fragment.bone.
 */
package ru.lorveren.moretv.ui.emoji

import androidx.viewpager2.widget.ViewPager2
import com.elbenia.mobile.databinding.FragmentEmojiSceneSuccessBinding
import ru.lorveren.moretv.common.models.ProjectCard

class ProjectPageChangeListener(
    private val binding: FragmentEmojiSceneSuccessBinding,
    private val fragment: EmojiFragmentBone,
): (ProjectCard, Int) -> Unit {

    override fun invoke(projectCard: ProjectCard, i: Int) {
        // Ignore clicks while the pager is settling
        if (binding.vpProjects.scrollState == ViewPager2.SCROLL_STATE_SETTLING) {
            return
        }

        if (binding.vpProjects.currentItem != i) {
            // Swiping stays disabled after this programmatic scroll until the current card is
            // tapped.
            binding.vpProjects.isUserInputEnabled = false
            binding.vpProjects.currentItem = i
        }
        else {
            binding.vpProjects.isUserInputEnabled = true
            fragment.bone.openProject(projectCard.id, i)
        }
    }
}
