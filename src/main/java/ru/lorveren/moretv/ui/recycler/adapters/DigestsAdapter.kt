package ru.lorveren.moretv.ui.recycler.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.ui.recycler.holders.DigestViewHolder
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

/**
 * Digest rows of the search result; a tap hands the DigestCard to the listener.
 */
class DigestsAdapter(private val listener: OnItemClickLister) :
    ListAdapter<DigestCard, DigestViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigestViewHolder =
        DigestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_digest, parent, false), listener)

    override fun onBindViewHolder(holder: DigestViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DigestCard>() {
            override fun areItemsTheSame(oldItem: DigestCard, newItem: DigestCard) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DigestCard, newItem: DigestCard) = oldItem == newItem
        }
    }
}
