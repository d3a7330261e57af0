/*
 * Feeds a fixed list of project cards to a RecyclerView or ViewPager2. Each holder is inflated by
 * EmojiProjectViewHolder.create and bound by position. Taps on a card's image are forwarded to
 * onItemClick with the card and its current position.
 */
package ru.lorveren.moretv.ui.emoji

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.common.models.ProjectCard

class EmojiProjectAdapter(
    val items: List<ProjectCard>,
    val onItemClick: (ProjectCard, Int) -> Unit
) : RecyclerView.Adapter<EmojiProjectViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EmojiProjectViewHolder.create(parent).apply {
        binding.ivProjectCard.setOnClickListener {
            // bindingAdapterPosition is NO_POSITION while the holder is not bound to an item, and
            // using it as an index into items would throw.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onItemClick(items[bindingAdapterPosition], bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: EmojiProjectViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
