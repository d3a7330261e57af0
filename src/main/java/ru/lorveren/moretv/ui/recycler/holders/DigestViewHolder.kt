/*
 * Holds one digest row. bindData shows the card title and keeps the card, so a tap passes it to
 * the listener.
 */
package ru.lorveren.moretv.ui.recycler.holders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class DigestViewHolder(itemView: View, private val listener: OnItemClickLister) :
    RecyclerView.ViewHolder(itemView) {

    private var digest: DigestCard? = null

    private val title by lazy { itemView.findViewById<TextView>(coil.svg.R.id.title) }

    init {
        // The click listener is set once per holder. Until the first bindData the card is null,
        // and taps do nothing.
        itemView.setOnClickListener { digest?.let { listener.onItemClick(it) } }
    }

    fun bindData(digest: DigestCard) {
        this.digest = digest
        title.text = digest.title
    }
}
