/*
 * Shows a fixed number of identical placeholder items and keeps the poster frame in each at one
 * shared pixel height. The adapter owns the height: holders read it when they are created, and
 * onBindViewHolder reapplies it, so calling updateHeight moves every item to the new value.
 */
package ru.lorveren.moretv.ui.recycler.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.elbenia.mobile.R

class ProjectShimmerAdapter(
    private val count: Int,
    private var height: Int
) :
    RecyclerView.Adapter<ProjectShimmerAdapter.ProjectShimmerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectShimmerViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.widget_view_project_shimmer, parent, false)
        return ProjectShimmerViewHolder(view)
    }

    override fun getItemCount() = count

    fun updateHeight(height: Int) {
        this.height = height
        // Rebinds all count items so that holders already on screen pick up the new height.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProjectShimmerViewHolder, position: Int) {
        val frame = holder.itemView.findViewById<FrameLayout>(R.id.frameShimmerPoster)
        val params = frame.layoutParams
        // Reassigning layoutParams requests a new layout, so it is skipped when the height is
        // unchanged. For example, after updateHeight(420) a frame at 300 is set to 420.
        if (params.height != height) {
            params.height = height
            frame.layoutParams = params
        }
    }

    inner class ProjectShimmerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val framePoster by lazy { itemView.findViewById<FrameLayout>(R.id.frameShimmerPoster) }

        /**
         * Height is applied here when a holder is created, and again on binding.
         */
        init {
            framePoster.layoutParams.height = height
        }
    }
}
