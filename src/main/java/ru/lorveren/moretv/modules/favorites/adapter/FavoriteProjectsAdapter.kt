/*
 * Shows favourite project cards in a RecyclerView. setItems replaces the whole backing list and
 * redraws it, and each StoreVH binds one card's poster, title, subscription label and badge, plus
 * its click handler. Posters load asynchronously through Coil, with one placeholder drawable used
 * while loading, for a null URL and on failure. The badge is sized only after layout, by a posted
 * runnable that reads the image width. Clicks pass the bound card to the listener supplied at
 * construction.
 */
package ru.lorveren.moretv.modules.favorites.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.extensions.pxInt
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.models.prepareAndSetBadge
import ru.lorveren.moretv.core_ui_mobile.databinding.LayoutFavProjectItemBinding
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class FavoriteProjectsAdapter(
    private val listener: FavoriteProjectsListener,
    private val isTablet: Boolean
) : RecyclerView.Adapter<FavoriteProjectsAdapter.StoreVH>() {

    /**
     * Filled by copying from setItems, so later changes to the caller's list do not reach the
     * adapter.
     */
    private val items = mutableListOf<FavoriteProjectCard>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreVH {
        val binding = LayoutFavProjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoreVH(binding)

    }

    override fun onBindViewHolder(holder: StoreVH, position: Int) {
        // If the position is past the end of the list, binding is skipped and the holder keeps
        // showing its previous card.
        if (position < items.count()) {
            val data = items[position]
            holder.bind(data)
        }
    }

    fun setItems(items: List<FavoriteProjectCard>) {
        this.items.clear()
        this.items.addAll(items)

        // A full refresh rebinds every visible row rather than sending per-item change events.
        this.notifyDataSetChanged()
    }

    inner class StoreVH(val binding: LayoutFavProjectItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val recommendationIcon: AppCompatImageView = binding.projectImage
        private val recommendationTitle: TextView = binding.projectName
        private val recommendItem: TextView = binding.projectSubscription

        fun bind(data: FavoriteProjectCard) {
            // Null when there is no gallery, no JPEG list, or the list is empty; Coil then shows
            // the fallback drawable.
            val url = data.project.projectPosterGallery?.jpeg?.firstOrNull()?.url
            val imageLoader = Coil.imageLoader(recommendationIcon.context)
            val request = ImageRequest.Builder(recommendationIcon.context)
                .data(url)
                .target(recommendationIcon)
                .crossfade(true)
                .placeholder(R.drawable.project_item_placeholder)
                .fallback(R.drawable.project_item_placeholder)
                .error(R.drawable.project_item_placeholder)
                .transformations(RoundedCornersTransformation(10.0f))
                .build()
            imageLoader.enqueue(request)
            recommendationTitle.text = data.project.title

            val subscriptionType = data.project.subscriptionType
            if (subscriptionType != null) {
                recommendItem.visibility = View.VISIBLE
                // A present type with null text is shown with the FREE label. A missing type hides
                // the view with GONE, so it takes no space.
                recommendItem.text = subscriptionType.text ?: SubscriptionType.FREE.text
            } else {
                recommendItem.visibility = View.GONE
            }

            // Badge sizing depends on the laid-out image width
            recommendationIcon.post {
                val badge = data.project.projectBadge()
                // Both a valid badge and a poster are required. Visibility is set in either case,
                // so a recycled holder never keeps an earlier card's badge.
                val badgeVisible = badge?.isValid() == true && data.project.projectPoster() != null

                if (badgeVisible) {
                    val maxWidth = recommendationIcon.width.pxInt
                    // badgeVisible being true implies badge is non-null, which is what the !!
                    // relies on.
                    prepareAndSetBadge(badge!!, binding.tvBadgeText, maxWidth, isTablet)
                }

                binding.tvBadgeText.setVisibleOrGone(badgeVisible)
            }

            // The listener is set again on every bind, so a tap reports the card bound now, not
            // one from an earlier use of this holder.
            itemView.setOnClickListener {
                listener.onProjectCardClick(data)
            }
        }
    }

}
