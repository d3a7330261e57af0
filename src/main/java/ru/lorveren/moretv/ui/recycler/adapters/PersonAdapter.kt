/*
 * Shows a list of people capped at ten entries, with one extra "show all" cell added when the list
 * is longer. Lists passed to updateData are diffed off the main thread by an AsyncListDiffer. Item
 * count, view type and binding all read the differ's currentList, so they stay in step with the
 * last dispatched diff. The view type chosen for a position decides which holder is created, and
 * binding checks the holder's class to bind either a person or the shared AllCast value.
 */
package ru.lorveren.moretv.ui.recycler.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.AllCast
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.ui.recycler.holders.PersonShowAllViewHolder
import ru.lorveren.moretv.ui.recycler.holders.PersonViewHolder
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class PersonAdapter(private val listener: OnItemClickLister) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val MAX_PERSONS = 10
    }

    /**
     * Rows match by personId(), and a matching row is redrawn only when equals reports a change.
     */
    private val diffUtil = AsyncListDiffer(this, object : DiffUtil.ItemCallback<PersonBase>() {
        override fun areItemsTheSame(oldItem: PersonBase, newItem: PersonBase) = oldItem.personId() == newItem.personId()
        override fun areContentsTheSame(oldItem: PersonBase, newItem: PersonBase) = oldItem == newItem
    })

    /**
     * Created once with null and bound to every show-all cell; it is never replaced.
     */
    private val allCast = AllCast(null)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                PersonViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_view_linear_person, parent, false), listener)
            }
            2 -> {
                PersonShowAllViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_view_linear_person_all_cast, parent, false), listener)
            }
            else -> {
                PersonViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_view_linear_person, parent, false), listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PersonViewHolder) {
            // getOrNull leaves the holder unbound instead of throwing if the position runs past
            // the current list.
            diffUtil.currentList.getOrNull(position)?.let {
                holder.bindData(it)
            }
        }
        if (holder is PersonShowAllViewHolder) {
            holder.bindData(allCast)
        }
    }

    // At most MAX_PERSONS persons, followed by one "show all" item when there are more
    override fun getItemCount(): Int = diffUtil.currentList.size.let {
        when {
            it <= 0 -> 0
            // For example, 15 persons give 11 items: positions 0 to 9 are persons and position 10
            // is the show-all cell. Exactly 10 persons give 10 items and no show-all cell.
            it > MAX_PERSONS -> MAX_PERSONS + 1
            else -> it
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < MAX_PERSONS) {
            1
        } else {
            2
        }
    }

    fun updateData(list: List<PersonBase>?) {
        diffUtil.submitList(list)
    }
}
