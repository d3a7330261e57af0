/*
 * Shows a list held by an AsyncListDiffer. updateData submits a new list, the difference is
 * computed off the main thread, and the adapter is told which rows moved, appeared or changed.
 * Binding and counting both read currentList. Each holder keeps the person it last bound, so a tap
 * reports that person. Coil loads the photo circle-cropped, with the avatar drawable standing in.
 */
package ru.lorveren.moretv.modules.search.pre_search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.CircleCropTransformation

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.models.PersonTop
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

/**
 * The row of popular persons on the pre-search screen: round photo and name; a tap reports the
 * person to the listener.
 */
class TopPersonsAdapter(private val listener: OnItemClickLister) :
    RecyclerView.Adapter<TopPersonsAdapter.TopPersonViewHolder>() {

    /**
     * Rows count as the same person by id; equals decides whether a row must be rebound.
     */
    private val diffUtil = AsyncListDiffer(
        this,
        object : DiffUtil.ItemCallback<PersonTop>() {
            override fun areItemsTheSame(oldItem: PersonTop, newItem: PersonTop) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PersonTop, newItem: PersonTop) =
                oldItem == newItem
        }
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopPersonViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.widget_view_linear_top_person, parent, false)
        )

    override fun onBindViewHolder(holder: TopPersonViewHolder, position: Int) {
        holder.bindData(diffUtil.currentList[position])
    }

    /**
     * Before the first submission currentList is empty, so the count is 0.
     */
    override fun getItemCount() = diffUtil.currentList.size

    /**
     * Passing null makes the differ drop every row.
     */
    fun updateData(list: List<PersonTop>?) =
        diffUtil.submitList(list)

    inner class TopPersonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Lazy lookup runs findViewById once per holder, on first bind.
        private val ivPersonPhoto by lazy { itemView.findViewById<ImageView>(R.id.ivPersonPhoto) }
        private val tvPersonName by lazy { itemView.findViewById<TextView>(R.id.tvPersonName) }
        // Stays null until the first bind, so a tap before that reports nothing.
        private var currentPerson: PersonTop? = null

        init {
            itemView.setOnClickListener {
                currentPerson?.let { listener.onItemClick(it) }
            }
        }

        fun bindData(person: PersonTop) {
            currentPerson = person
            // The placeholder shows while loading, the fallback when photo is null and the error
            // image when the load fails; all three are the same avatar.
            ivPersonPhoto.load(person.photo) {
                placeholder(R.drawable.ic_avatar_in_circle)
                fallback(R.drawable.ic_avatar_in_circle)
                error(R.drawable.ic_avatar_in_circle)
                transformations(CircleCropTransformation())
            }
            tvPersonName.text = person.personName()
        }
    }
}
