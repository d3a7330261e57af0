/*
 * Fills a RecyclerView with a fixed number of placeholder rows, each inflated from one layout
 * resource and never bound to data.
 */
package ru.lorveren.moretv.common.widgets_new.shimmers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewShimmerAdapter(
    private val shimmersCount: Int,
    private val shimmerLayoutId: Int
) : RecyclerView.Adapter<ShimmerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShimmerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the view to RecyclerView, with the parent used only for
        // layout params.
        val shimmerView = layoutInflater.inflate(shimmerLayoutId, parent, false)
        return ShimmerViewHolder(shimmerView)
    }

    override fun getItemCount() = shimmersCount

    /**
     * Empty because the placeholder rows carry no per-position content.
     */
    override fun onBindViewHolder(holder: ShimmerViewHolder, position: Int) { }
}
