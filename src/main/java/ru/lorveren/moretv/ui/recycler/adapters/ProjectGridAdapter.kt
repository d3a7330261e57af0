/*
 * Shows projects as a grid of posters through ListAdapter, which diffs submitted lists by
 * projectId and by equality. Each inner ProjectViewHolder reads adapter-level settings (tablet
 * flag, subscription state, poster height) when it binds. For that reason, updateSubscription and
 * updatePosterHeight change the field and then rebind everything. Binding sets the poster,
 * subscription label and height right away. It defers the badge until the poster has been laid
 * out, because the badge's size depends on the poster's measured width. Clicking a cell reports
 * the project it was last bound to.
 */
package ru.lorveren.moretv.ui.recycler.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.extensions.getPxInt
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.BaseProject
import ru.lorveren.moretv.common.models.prepareAndSetBadge
import ru.lorveren.moretv.common.ui.GalleryImageView
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class ProjectGridAdapter(
    private val listener: OnItemClickLister,
    private val isTablet: Boolean,
    private var hasSubscription: Boolean,
    private var posterHeight: Int,
) : ListAdapter<BaseProject, ProjectGridAdapter.ProjectViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseProject>() {
            // Two items are the same project when their projectId values match.
            override fun areItemsTheSame(oldItem: BaseProject, newItem: BaseProject): Boolean =
                oldItem.projectId == newItem.projectId

            // Contents are compared with BaseProject's equals, and the lint warning about that
            // comparison is suppressed.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: BaseProject, newItem: BaseProject): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProjectViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.widget_view_grid_project, parent, false)
    )

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }

    /**
     * Declared inner so it can read listener, isTablet, hasSubscription and posterHeight from the
     * adapter.
     */
    inner class ProjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the last bound project for the click listener set in init; it is null before the
         * first bind, when clicks do nothing.
         */
        private var project: BaseProject? = null
        /**
         * Each view is looked up on first use and then cached for the life of the holder.
         */
        private val ivProject: GalleryImageView by lazy { itemView.findViewById(R.id.ivProject) }
        private val tvSubscriptionType: TextView by lazy { itemView.findViewById(R.id.tvProjectSubscriptionType) }
        /**
         * This id comes from the ru.lorveren.moretv.cast R class, not the app's.
         */
        private val badgeTextView: TextView by lazy { itemView.findViewById(ru.lorveren.moretv.cast.R.id.tvBadgeText) }

        init {
            itemView.setOnClickListener {
                project?.let {
                    listener.onItemClick(it)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindData(project: BaseProject) {
            this.project = project
            ivProject.gallery = project.projectPoster()
            tvSubscriptionType.text = project.projectSubscriptionType()?.text

            // Applied on every bind so that recycled holders pick up the current adapter-wide
            // height.
            ivProject.layoutParams.height = posterHeight

            // The subscription label is shown only to users without a subscription.
            tvSubscriptionType.setVisibleOrGone(!hasSubscription)
            // The badge size depends on the poster width, known only after layout
            ivProject.post {
                val needShowBadge =
                    project.projectBadge()?.isValid() == true && project.projectPoster() != null

                if (needShowBadge) {
                    prepareAndSetBadge(
                            project.projectBadge()!!,
                            badgeTextView,
                            ivProject.width.getPxInt(),
                            isTablet
                        )
                }

                // Hidden whenever needShowBadge is false, so a recycled cell does not keep the
                // badge of the project it showed before.
                badgeTextView.setVisibleOrGone(needShowBadge)
            }
        }
    }

    fun updateData(list: List<BaseProject>?) {
        submitList(list)
    }

    fun updateSubscription(hasSubscription: Boolean) {
        this.hasSubscription = hasSubscription
        // The items themselves have not changed, so a diff would not rebind them;
        // notifyDataSetChanged makes every visible holder read the flag again.
        notifyDataSetChanged()
    }

    fun updatePosterHeight(posterHeight: Int) {
        this.posterHeight = posterHeight
        // Works like updateSubscription: rebinding applies the new height to every visible poster.
        notifyDataSetChanged()
    }
}
