/*
 * Shows up to ten digest cards in a RecyclerView, each drawn by a DigestSearchView inside a
 * DigestViewHolder that passes clicks to the one shared listener. Callers push new data through
 * updateData, which hands the list to ListAdapter. The diff callback matches cards by id first,
 * then compares them by equality to decide which rows to rebind.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.recyler.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.holders.DigestViewHolder
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.listeners.OnItemClickListener
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.views.DigestSearchView
import ru.lorveren.moretv.common.models.DigestCard

private const val MAX_DIGESTS = 10

class DigestsTvAdapter(private val listener: OnItemClickListener) :
    ListAdapter<DigestCard, DigestViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigestViewHolder {
        val cardView = DigestSearchView(parent.context)
        return DigestViewHolder(cardView, listener)
    }

    override fun onBindViewHolder(holder: DigestViewHolder, position: Int) {
        getItem(position)?.let(holder::bindData)
    }

    /**
     * Caps the visible rows at MAX_DIGESTS. For example, 25 cards give 10 rows, 3 give 3, and an
     * empty list gives 0, so getItem is only asked for positions below ten.
     */
    override fun getItemCount(): Int {
        return when {
            currentList.size <= 0 -> 0
            currentList.size >= MAX_DIGESTS -> MAX_DIGESTS
            else -> currentList.size
        }
    }

    fun updateData(list: List<DigestCard>) {
        submitList(list)
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DigestCard>() {
            override fun areItemsTheSame(oldItem: DigestCard, newItem: DigestCard): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: DigestCard,
                newItem: DigestCard
            ): Boolean {
                return oldItem == newItem
            }
        }
    }


}
