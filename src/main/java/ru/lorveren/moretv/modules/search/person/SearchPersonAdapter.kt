/*
 * Shows a list of persons in a RecyclerView, working out list changes on a background thread
 * through AsyncListDiffer so only changed rows are rebound. updateList hands each new list to the
 * differ. Item count and row data are both read from the differ's current list. Every row view is
 * inflated from the grid person layout and wrapped in a SearchPersonViewHolder that shares the
 * adapter's click listener.
 */
package ru.lorveren.moretv.modules.search.person

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class SearchPersonAdapter(private val listener: OnItemClickLister) :
    RecyclerView.Adapter<SearchPersonViewHolder>() {
    private val diffUtil =
        AsyncListDiffer(this, object : DiffUtil.ItemCallback<PersonBase>() {
            override fun areItemsTheSame(oldItem: PersonBase, newItem: PersonBase): Boolean {
                // Two entries count as the same row when their personId values match, even if
                // other fields differ.
                return oldItem.personId() == newItem.personId()
            }

            override fun areContentsTheSame(oldItem: PersonBase, newItem: PersonBase): Boolean {
                // Relies on PersonBase equality, so a changed row is rebound only when equals
                // reports a difference.
                return oldItem == newItem
            }
        })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchPersonViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.widget_view_grid_person, parent, false)

        return SearchPersonViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(holder: SearchPersonViewHolder, position: Int) {
        // Reads from currentList rather than the submitted list, because a submitted list is not
        // applied until the background diff finishes.
        holder.bindData(diffUtil.currentList[position])
    }

    override fun getItemCount(): Int = diffUtil.currentList.size

    fun updateList(list: List<PersonBase>) {
        diffUtil.submitList(list)
    }
}
