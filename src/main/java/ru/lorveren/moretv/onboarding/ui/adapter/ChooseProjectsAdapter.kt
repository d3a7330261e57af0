/*
 * Shows project cards in a RecyclerView, each with a poster image and a like marker, and lets the
 * user toggle each card's like with a tap. setItems replaces both the cards and the ids that
 * should start out liked, then redraws every row. Each bind copies a preselected id into the
 * shared likedProjects set and sets the marker from that set. A tap toggles the set, plays a scale
 * animation and then reports the card to the listener. Rows read and write likedProjects and
 * chosen while they bind and handle taps.
 */
package ru.lorveren.moretv.onboarding.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.onboarding.R
import ru.lorveren.moretv.onboarding.databinding.LayoutChooseProjectItemBinding

internal class ChooseProjectsAdapter(
    private val listener: ChooseProjectsListener,
) : RecyclerView.Adapter<ChooseProjectsAdapter.StoreVH>() {

    private val items = mutableListOf<ProjectCard>()
    /**
     * Project ids marked liked at the last setItems call. Binding reads this list; unliking a card
     * drops its id, so a rebind does not like it again.
     */
    private val chosen = mutableListOf<Int>()
    /**
     * Cards liked on screen. setItems never clears this set, so likes carry across reloads.
     * Lookups use ProjectCard equality.
     */
    var likedProjects = mutableSetOf<ProjectCard>()

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreVH {
        val binding = LayoutChooseProjectItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StoreVH(binding)
    }

    override fun onBindViewHolder(holder: StoreVH, position: Int) {
        // Ignores positions past the end of the list, so a bind against a list that has since
        // shrunk draws nothing.
        if (position < items.size) {
            holder.bind(items[position])
        }
    }

    fun setItems(items: List<ProjectCard>, chosen: List<Int>) {
        this.items.clear()
        this.items.addAll(items)
        this.chosen.clear()
        this.chosen.addAll(chosen)
        // Both lists may have changed completely, so every row is redrawn rather than a diffed
        // range.
        notifyDataSetChanged()
    }

    inner class StoreVH(
        private val binding: LayoutChooseProjectItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val recommendationIcon = binding.projectImage
        private val likeIcon = binding.projectImageLike
        private val chooseProjectItem = binding.chooseProjectItem

        fun bind(data: ProjectCard) = with(binding) {
            val animationScaleDown = AnimationUtils.loadAnimation(binding.root.context, R.anim.scale_down)
            val animationScaleUp = AnimationUtils.loadAnimation(binding.root.context, R.anim.scale_up)

            // projectPosterGallery must be non-null, or bind throws. A missing or empty jpeg list
            // gives a null URL, which Coil shows as the fallback placeholder.
            val chooseProjectUrl = data.projectPosterGallery!!.jpeg?.firstOrNull()?.url

            recommendationIcon.load(chooseProjectUrl) {
                crossfade(true)
                placeholder(R.drawable.project_item_placeholder)
                fallback(R.drawable.project_item_placeholder)
                error(R.drawable.project_item_placeholder)
                transformations(RoundedCornersTransformation(10.0f))
            }
            // This runs on every bind, so a card still in chosen plays the scale-down animation
            // each time its row is rebound.
            if (chosen.contains(data.id)) {
                likedProjects.add(data)
                chooseProjectItem.startAnimation(animationScaleDown)
                likeIcon.visibility = View.VISIBLE
            }
            // The final visibility comes from likedProjects, which covers cards liked earlier by
            // tapping as well as preselected ones.
            likeIcon.visibility = if (data in likedProjects) View.VISIBLE else View.GONE

            // The listener is called after the like state and the marker have already changed,
            // both when a card is liked and when it is unliked.
            root.setOnClickListener {
                when (data in likedProjects) {
                    false -> {
                        likedProjects.add(data)
                        chooseProjectItem.startAnimation(animationScaleDown)
                        likeIcon.visibility = View.VISIBLE
                    }
                    else -> {
                        likedProjects.remove(data)
                        chosen.remove(data.id)
                        chooseProjectItem.startAnimation(animationScaleUp)
                        likeIcon.visibility = View.GONE
                    }
                }
                listener.onProjectCardClick(data)
            }
        }
    }
}
