/*
 * Shows favourite project cards in a RecyclerView. Each row gets a rounded poster loaded with
 * Coil, a title, an optional subscription label and an optional badge, and a tap on the row is
 * passed to the listener. setItems replaces the whole list, so callers pass the full set each
 * time. The badge is built after layout so that the poster's width is known.
 */
package ru.lorveren.moretv.modules.favourites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.extensions.getPxInt
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.models.prepareAndSetBadge
import ru.lorveren.moretv.core_ui_mobile.databinding.LayoutFavProjectItemBinding
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class FavProjectsAdapter(
    private val listener: FavProjectsListener,
    private val isTablet: Boolean
) : RecyclerView.Adapter<FavProjectsAdapter.StoreVH>() {

    /**
     * This list belongs to the adapter and only setItems changes it, so later changes to the
     * caller's list do not reach it.
     */
    private val items = mutableListOf<FavoriteProjectCard>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This is an inner class so it can use the adapter's listener and isTablet. Holders are
     * reused, so each bind must set every view again, including hiding views that a previous card
     * showed.
     */
    inner class StoreVH(val binding: LayoutFavProjectItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val recommendationIcon = binding.projectImage
        private val recommendationTitle = binding.projectName
        private val recommendBadge = binding.tvBadgeText
        private val recommendItem = binding.projectSubscription
        fun bind(data: FavoriteProjectCard) {
             // A missing gallery, a missing jpeg list or an empty one gives a null URL, and Coil
             // then shows the fallback drawable.
             val projectPosterUrl = data.project.projectPosterGallery?.jpeg?.getOrNull(0)?.url
                recommendationIcon.load(projectPosterUrl) {
                    crossfade(true)
                    placeholder(R.drawable.project_item_placeholder)
                    fallback(R.drawable.project_item_placeholder)
                    error(R.drawable.project_item_placeholder)
                    transformations(RoundedCornersTransformation(10f))
                }

            recommendationTitle.text = data.project.title

            // A subscription type whose text is null falls back to the FREE text.
            data.project.subscriptionType?.let {
                recommendItem.isVisible = true
                recommendItem.text = it.text ?: SubscriptionType.FREE.text
            }
            // A recycled row may still show an earlier card's label, so the label is hidden when
            // there is no type.
            if (data.project.subscriptionType == null) {
                recommendItem.isVisible = false
            }

            // The badge is sized from the poster width, so wait until the view is laid out
            recommendationIcon.post {
                val badge = data.project.projectBadge()
                // A null badge gives false, so a badge is shown only when it is valid and the
                // project has a poster.
                val hasBadge = badge?.isValid() == true && (data.project.projectPoster() != null)

                if (hasBadge) {
                    // hasBadge is true only when badge is not null, so the !! cannot throw here.
                    prepareAndSetBadge(
                        badge!!,
                        recommendBadge,
                        recommendationIcon.width.getPxInt(),
                        isTablet,
                    )
                }
                // This also runs when there is no badge, so a reused row does not keep a stale
                // one.
                recommendBadge.setVisibleOrGone(hasBadge)
            }

            // The listener is set again on each bind so it reports the card that is bound now.
            itemView.setOnClickListener {
               listener.onProjectCardClick(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreVH {
        return StoreVH(
            LayoutFavProjectItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: StoreVH, position: Int) {
        // A position past the end is ignored, and that row keeps whatever it showed before.
        if (position < items.size) {
            holder.bind(items[position])
        }
    }

    fun setItems(items: List<FavoriteProjectCard>) {
        this.items.clear()
        this.items.addAll(items)
        // Every visible row is redrawn without change animations, even when the list is unchanged.
        // An empty list clears all rows.
        notifyDataSetChanged()
    }
}
