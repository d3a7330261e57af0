/*
 * Holds the row that opens the full cast. It shows no data and only passes the bound AllCast to
 * the listener when tapped.
 */
package ru.lorveren.moretv.ui.recycler.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.common.models.AllCast
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class PersonShowAllViewHolder(itemView: View, listener: OnItemClickLister) :
    RecyclerView.ViewHolder(itemView) {

    private var allCast: AllCast? = null

    init {
        // Taps made before bindData is called are ignored.
        itemView.setOnClickListener { allCast?.let { listener.onItemClick(it) } }
    }

    fun bindData(allCast: AllCast) {
        this.allCast = allCast
    }
}
