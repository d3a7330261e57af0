/*
 * Draws one filtered-project row in one of two modes. Loading hides the content and shows a
 * progress bar. Success fills the title, poster, subscription label and badge. The badge step is
 * posted to the picture view so it runs after layout, and isTablet is passed along to badge
 * sizing.
 */
package ru.lorveren.moretv.mobilesearch.ui.filteredProjects

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lorveren.moretv.common.extensions.getPxInt
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.prepareAndSetBadge
import com.elbenia.mobile.databinding.ItemFilteredProjectBinding
import ru.lorveren.moretv.mobilesearch.ui.filteredProjects.FilteredProjectLoadingState.Loading
import ru.lorveren.moretv.mobilesearch.ui.filteredProjects.FilteredProjectLoadingState.Success
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

internal class FilteredProjectViewHolder(
    private val binding: ItemFilteredProjectBinding,
    private val isTablet: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(filteredProjectLoadingState: FilteredProjectLoadingState) {
        when (filteredProjectLoadingState) {
            Loading -> {
                // INVISIBLE rather than GONE keeps the content's space, so the row keeps its size
                // while the spinner shows.
                binding.clContent.visibility = View.INVISIBLE
                binding.pbLoading.visibility = View.VISIBLE
            }
            is Success -> {
                val projectCard = filteredProjectLoadingState.projectCard
                binding.clContent.visibility = View.VISIBLE
                binding.pbLoading.visibility = View.INVISIBLE
                binding.tvTitle.text = projectCard.title
                // The label shows only when the project has a subscriptionType and isSubscribed is
                // false.
                binding.tvSubscription.visibility =
                    if (!filteredProjectLoadingState.isSubscribed && projectCard.subscriptionType != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The FREE fallback text is set only when subscriptionType is null, which is also
                // when the label is GONE.
                binding.tvSubscription.text = projectCard.subscriptionType?.text ?: SubscriptionType.FREE.text
                binding.givPicture.gallery = projectCard.projectPosterGallery
                // The badge is sized from the picture width, which is known only after layout
                binding.givPicture.post {
                    // Both a valid badge and a poster gallery are needed. A true result also means
                    // badge is non-null, which the !! below relies on.
                    val isBadgeShown = projectCard.badge?.isValid() == true &&
                        projectCard.projectPosterGallery != null

                    if (isBadgeShown) {
                        prepareAndSetBadge(
                            projectCard.badge!!,
                            binding.tvBadgeText,
                            binding.givPicture.width.getPxInt(),
                            isTablet
                        )
                    }

                    // Visibility is set both ways on every bind, so a recycled holder does not
                    // keep a badge from an earlier project.
                    binding.tvBadgeText.setVisibleOrGone(isBadgeShown)
                }
            }
        }
    }

    companion object {

        /**
         * The binding is inflated without attaching it to the parent, because RecyclerView adds
         * the row itself.
         */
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
