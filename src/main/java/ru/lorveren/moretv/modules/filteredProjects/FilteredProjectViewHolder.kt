/*
 * Draws one filtered-project row from its loading state. Loading hides the content and shows a
 * progress bar. Success fills in the title, subscription label and poster gallery, then posts to
 * the picture view so the badge, whose size depends on the laid-out picture width, is set up after
 * layout.
 */
package ru.lorveren.moretv.modules.filteredProjects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elbenia.mobile.databinding.ItemFilteredProjectBinding
import ru.lorveren.moretv.common.extensions.getPxInt
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.SubscriptionType
import ru.lorveren.moretv.common.models.prepareAndSetBadge

class FilteredProjectViewHolder(
    private val binding: ItemFilteredProjectBinding,
    private val isTablet: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(filteredProjectLoadingState: FilteredProjectLoadingState) {

        if (filteredProjectLoadingState is FilteredProjectLoadingState.Loading) {
            // isInvisible keeps the content's space, so the row height does not change while the
            // spinner shows.
            binding.clContent.isInvisible = true
            binding.pbLoading.isVisible = true
        } else if (filteredProjectLoadingState is FilteredProjectLoadingState.Success) {

            val projectCard = filteredProjectLoadingState.projectCard

            binding.clContent.isVisible = true
            binding.pbLoading.isInvisible = true

            binding.tvTitle.text = projectCard.title
            // The label shows only to users who are not subscribed and only when the card names a
            // subscription type. The FREE text below is set only while the label is hidden.
            binding.tvSubscription.isVisible =
                !filteredProjectLoadingState.isSubscribed && projectCard.subscriptionType != null
            binding.tvSubscription.text =
                projectCard.subscriptionType?.text ?: SubscriptionType.FREE.text
            binding.givPicture.gallery = projectCard.projectPosterGallery

            // The badge is sized from the picture width, so wait until it is laid out
            binding.givPicture.post {
                // This needs a valid badge and a poster gallery, and past this check badge is
                // non-null because isValid() returned true on it.
                val isBadgeEnabled = projectCard.badge?.isValid() == true &&
                        projectCard.projectPosterGallery != null
                if (isBadgeEnabled) {
                    val btvWidth = binding.givPicture.width.getPxInt()
                    prepareAndSetBadge(
                        projectCard.badge!!,
                        binding.tvBadgeText,
                        widthInDp = btvWidth,
                        isTablet = isTablet
                    )
                }
                // This runs on both paths, so a reused holder drops the badge left from its
                // previous card.
                binding.tvBadgeText.setVisibleOrGone(isBadgeEnabled)
            }
        }
    }


    companion object {
        fun create(parent: ViewGroup, isTablet: Boolean): FilteredProjectViewHolder {
            val binding = ItemFilteredProjectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FilteredProjectViewHolder(binding, isTablet)
        }
    }

}
