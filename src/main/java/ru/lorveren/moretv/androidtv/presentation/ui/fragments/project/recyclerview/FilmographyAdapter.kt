/*
 * Feeds project cards into a RecyclerView. updateData hands each new list to an AsyncListDiffer,
 * which works out the changes on a background thread and dispatches them to this adapter. Each row
 * is a FilmographyViewHolder that is bound to one card and to the shared click listener.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.PersonProjectCard

class FilmographyAdapter(private val itemClickListener: OnFilmProjectItemListener) : RecyclerView.Adapter<FilmographyViewHolder>() {

    /**
     * Cards count as the same item when their projectId matches, so a card with changed fields
     * keeps its row and is updated in place. areContentsTheSame relies on the card's equals.
     */
    private val diffUtil = AsyncListDiffer<PersonProjectCard>(this, object : DiffUtil.ItemCallback<PersonProjectCard>() {
        override fun areItemsTheSame(oldItem: PersonProjectCard, newItem: PersonProjectCard) =
            oldItem.projectId == newItem.projectId

        override fun areContentsTheSame(oldItem: PersonProjectCard, newItem: PersonProjectCard) =
            oldItem == newItem
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilmographyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_person_projects_list, parent, false)
        return FilmographyViewHolder(v)
    }

    override fun onBindViewHolder(holder: FilmographyViewHolder, position: Int) {
        // Reads the differ's currentList, so positions always match the list the differ last
        // dispatched.
        holder.bindData(diffUtil.currentList[position], itemClickListener)
    }

    override fun getItemCount(): Int {
        return diffUtil.currentList.size
    }

    /**
     * Returns before the diff finishes, and getItemCount reports the old size until the differ
     * swaps lists. AsyncListDiffer ignores a second submit of the same list instance.
     */
    fun updateData(list: List<PersonProjectCard>) {
        diffUtil.submitList(list)
    }
}
