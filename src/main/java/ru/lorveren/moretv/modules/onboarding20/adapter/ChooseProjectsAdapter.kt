/*
 * Shows a grid of project posters in which the user toggles cards as liked. setItems replaces both
 * the card list and the preselected ids, and bind copies any preselected card into likedProjects.
 * bind then shows membership with a shrink animation and a like icon, and every tap flips
 * membership and reports the card to ChooseProjectsListener. likedProjects is not cleared by
 * setItems, so liked cards carry over across calls until they are tapped off.
 */
package ru.lorveren.moretv.modules.onboarding20.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elbenia.mobile.R.id
import com.elbenia.videomore.R

import ru.lorveren.moretv.common.models.ProjectCard

class ChooseProjectsAdapter(private val listener: ChooseProjectsListener) : RecyclerView.Adapter<ChooseProjectsAdapter.StoreVH>() {

    private val items = mutableListOf<ProjectCard>()
    /**
     * Preselected project ids. A tap that deselects removes the id here, but a tap that selects
     * adds it only to likedProjects.
     */
    private val chosen = mutableListOf<Int>()
    /**
     * Captured in onCreateViewHolder and used by bind to load animations, so it stays null until
     * the first holder is created.
     */
    private var context: Context? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_squared, parent, false)
        context = parent.context
        return StoreVH(view)
    }

    override fun onBindViewHolder(holder: StoreVH, position: Int) {
        // A position past the list leaves the holder showing its previous card.
        if (position < items.size)
            holder.bind(items[position])
    }

    fun setItems(items: List<ProjectCard>, chosen: List<Int>) {
        this.items.clear()
        this.items.addAll(items)
        this.chosen.clear()
        this.chosen.addAll(chosen)
        notifyDataSetChanged()
    }

    /**
     * Membership relies on ProjectCard's equals and hashCode. It is readable from outside but
     * changed only inside this adapter.
     */
    var likedProjects: MutableSet<ProjectCard> = mutableSetOf()
        private set

    inner class StoreVH(view: View) : RecyclerView.ViewHolder(view) {
        private val recommendationIcon = itemView.findViewById<AppCompatImageView>(id.project_image)
        private val likeIcon = itemView.findViewById<ImageView>(id.project_image_like)
        private val chooseProjectItem = itemView.findViewById<ConstraintLayout>(id.chooseProjectItem)

        fun bind(data: ProjectCard) {
            // New animation objects on each bind, so the end listeners below act only on this
            // holder's current card.
            val animationReduce = AnimationUtils.loadAnimation(context, R.anim.scale_down)
            val animationIncrease = AnimationUtils.loadAnimation(context, R.anim.scale_up)
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
            // The !! throws when projectPosterGallery is null, and get(0) throws when the jpeg
            // list is empty. Only the first jpeg entry's url is loaded.
            Glide.with(recommendationIcon).load(data.projectPosterGallery!!.jpeg?.get(0)?.url).apply(options)
                .transform(
                    CenterInside(), RoundedCorners(10))
                .into(recommendationIcon)

            if (chosen.contains(data.id)) {
                likedProjects.add(data)
            }
            // Recycled holders may still be at the shrunk 0.9 scale from a previous card, so the
            // scale is reset before the state is shown again.
            chooseProjectItem.clearAnimation()
            chooseProjectItem.scaleX = 1f
            chooseProjectItem.scaleY = 1f
            if (data in likedProjects) {
                chooseProjectItem.startAnimation(animationReduce)
                likeIcon.visibility = View.VISIBLE
            } else {
                likeIcon.visibility = View.GONE
            }

            // On deselect the id is also removed from chosen. Otherwise the check above would put
            // the card back into likedProjects on the next bind.
            itemView.setOnClickListener {
                if (data in likedProjects) {
                    likedProjects.remove(data)
                    chosen.remove(data.id)
                    chooseProjectItem.startAnimation(animationIncrease)
                    likeIcon.visibility = View.GONE
                }
                else {
                    likedProjects.add(data)
                    chooseProjectItem.startAnimation(animationReduce)
                    likeIcon.visibility = View.VISIBLE
                }
                // Called after local state changes, for both select and deselect.
                listener.onProjectCardClick(data)
            }

            animationReduce.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                // Keeps the view at 0.9 after the shrink ends, so a liked card stays visibly
                // smaller.
                override fun onAnimationEnd(animation: Animation) {
                    chooseProjectItem.scaleX = 0.9f
                    chooseProjectItem.scaleY = 0.9f
                }
            })

            animationIncrease.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                // Returns the view to full size once the grow animation ends.
                override fun onAnimationEnd(animation: Animation) {
                    chooseProjectItem.scaleX = 1f
                    chooseProjectItem.scaleY = 1f
                }
            })
        }
    }
}
