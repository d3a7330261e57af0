/*
 * Displays project cards in a RecyclerView and reports taps on them. updateData hands a new list
 * to an AsyncListDiffer, which computes the changes in the background, then updates its
 * currentList and notifies the adapter. Item count and binding both read that list. Each view
 * holder remembers the card it last bound and passes it to the listener when clicked.
 */
package ru.lorveren.moretv.modules.search.pre_search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.ui.GalleryImageView
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class TopProjectsAdapter(private val listener: OnItemClickLister) :
    RecyclerView.Adapter<TopProjectsAdapter.TopProjectViewHolder>() {

    /**
     * The adapter keeps no list of its own, so the count and binding stay in step with the diffed
     * list.
     */
    private val diffUtil = AsyncListDiffer(
        this,
        object : DiffUtil.ItemCallback<ProjectCard>() {
            override
            // Matching by projectId lets a card whose fields changed be updated in place rather
            // than removed and reinserted.
            fun areItemsTheSame(oldItem: ProjectCard, newItem: ProjectCard) =
                oldItem.projectId == newItem.projectId

            override
            fun areContentsTheSame(oldItem: ProjectCard, newItem: ProjectCard) =
                oldItem == newItem
        }
    )

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopProjectViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.widget_view_linear_top_project,
                    parent,
                    false
                )
        )

    override
    fun onBindViewHolder(holder: TopProjectViewHolder, position: Int) {
        holder.bindData(diffUtil.currentList[position])
    }

    override
    fun getItemCount() = diffUtil.currentList.size

    /**
     * A null list clears the adapter, because AsyncListDiffer treats a null submission as empty.
     */
    fun updateData(list: List<ProjectCard>?) =
        diffUtil.submitList(list)


    inner class TopProjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivGallery: GalleryImageView by lazy {
            itemView.findViewById<GalleryImageView>(R.id.ivProjectCover)
        }

        private val tvProjectName: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tvProjectName)
        }
        // Stays null until the first bind, so a click before then does nothing.
        private var currentProject: ProjectCard? = null

        init {
            itemView.setOnClickListener {
                currentProject?.let { listener.onItemClick(it) }
            }
        }

        fun bindData(project: ProjectCard) {
            currentProject = project

            ivGallery.gallery = project.projectPosterGallery

            tvProjectName.text = project.title
        }
    }
}
