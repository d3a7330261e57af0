/*
 * Lists cast members and adds one trailing "show all" cell whenever the list is non-empty.
 * updateData hands the list to an AsyncListDiffer and stores the AllCast value shown in that
 * trailing cell. The item count comes from the differ's current list plus one, and the view type
 * marks only the last position as the show-all cell, which gets its own holder and layout.
 */
package ru.lorveren.moretv.ui.recycler.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.AllCast
import ru.lorveren.moretv.common.models.ShortCast
import ru.lorveren.moretv.ui.recycler.holders.PersonShowAllViewHolder
import ru.lorveren.moretv.ui.recycler.holders.PersonViewHolder
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class PersonGridAdapter(private val listener: OnItemClickLister) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until the first updateData call; while it is null, the show-all cell is left unbound.
     */
    private var allCast: AllCast? = null

    private val diffUtil = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ShortCast>() {
        override fun areItemsTheSame(oldItem: ShortCast, newItem: ShortCast) = oldItem.personId == newItem.personId
        override fun areContentsTheSame(oldItem: ShortCast, newItem: ShortCast) = oldItem == newItem
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                PersonViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_view_project_cast, parent, false), listener)
            }
            2 -> {
                PersonShowAllViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_view_project_cast_show_all, parent, false), listener)
            }
            else -> {
                PersonViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_view_project_cast, parent, false), listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PersonViewHolder) {
            // Person positions run from 0 to size − 1, because the extra cell takes the last
            // index.
            diffUtil.currentList.getOrNull(position)?.let {
                holder.bindData(it)
            }
        }
        if (holder is PersonShowAllViewHolder) {
            allCast?.let {
                holder.bindData(it)
            }
        }
    }

    // The last item is the "show all" cell
    override fun getItemViewType(position: Int): Int = if (itemCount - 1 == position) {
        // With 4 cast members itemCount is 5, so position 4 gets type 2 and positions 0 to 3 get
        // type 1.
        2
    } else {
        1
    }

    override fun getItemCount(): Int = diffUtil.currentList.size.let {
        if (it > 0) {
            it + 1
        } else {
            // An empty list gives no items at all, so a show-all cell never appears on its own.
            it
        }
    }

    fun updateData(list: List<ShortCast>, allCast: AllCast) {
        diffUtil.submitList(list)
        // No notify call follows this assignment, so a show-all cell that is already bound keeps
        // the previous value until it is bound again.
        this.allCast = allCast
    }
}
