/*
 * Shows a fixed list of projects as cards, bound by EmojiProjectViewHolder, and passes each card
 * click on with the project and its position.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.emoji.domain.model.EmojiProject

class EmojiProjectAdapter(
    private val items: List<EmojiProject>,
    private val onItemClick: (EmojiProject, Int) -> Unit,
) : RecyclerView.Adapter<EmojiProjectViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiProjectViewHolder {
        val holder = EmojiProjectViewHolder.create(parent)
        // The listener is set once per holder and reads the position at click time, so a recycled
        // holder reports the item it shows now; a holder with no adapter position is ignored.
        holder.binding.ivProjectCard.setOnClickListener {
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onItemClick(items[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: EmojiProjectViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
