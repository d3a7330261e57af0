/*
 * Shows the genres held in the channels repository as a list of selectable labels and reports taps
 * back to the owner through clickListener. The adapter keeps no copy of the genres: both the item
 * count and each row's label are read from the repository at the moment they are needed. The
 * chosen row is tracked in selectedPosition, which every view holder reads while binding and
 * writes when tapped. Writing it rebinds all rows, so the highlight moves to the tapped row.
 */
package ru.lorveren.moretv.modules.tv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository

class GenreAdapter(
    val channelRepository: ChannelsRepository,
    val clickListener: (genre: Genre, position: Int) -> Unit
) : RecyclerView.Adapter<GenreAdapter.ChannelGenreViewHolder>() {

    /**
     * Starts at 0, so the first genre is highlighted before any tap. Every assignment calls
     * notifyDataSetChanged, so all visible rows rebind and re-check whether they are the selected
     * one.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ChannelGenreViewHolder, position: Int) {
        // When the lookup yields null, bind is skipped, so a recycled row keeps the label and
        // click handler from its previous use.
        channelRepository.channelGenres[position]?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelGenreViewHolder {
        return ChannelGenreViewHolder(
            LayoutInflater.from(parent.context).inflate(2131558774, parent, false)
        )
    }

    /**
     * Read live from the repository, so the count follows whatever the repository holds at layout
     * time.
     */
    override fun getItemCount() = channelRepository.channelGenres.size

    inner class ChannelGenreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(genre: Genre) {
            with(itemView) {
                val seasonNumberText = findViewById<AppCompatTextView>(R.id.seasonNumberText)
                seasonNumberText.text = genre.label
                // The highlight is decided by comparing the holder's current adapter position with
                // the shared selectedPosition, not by anything stored on the genre.
                if (adapterPosition == selectedPosition) {
                    setBackgroundResource(2131231374)
                    seasonNumberText.setTextColor(ContextCompat.getColor(context, 2131100382))
                } else {
                    setBackgroundResource(2131231373)
                    seasonNumberText.setTextColor(ContextCompat.getColor(context, 2131100382))
                }

                // The owner's callback runs first, with the old selection still in place. Then the
                // selection moves. For example, tapping row 3 while row 0 is selected calls
                // clickListener(genre, 3), and then sets selectedPosition to 3, which rebinds
                // every row.
                setOnClickListener {
                    clickListener(genre, adapterPosition)
                    selectedPosition = adapterPosition
                }

                // Rows are spaced 4dp apart, except the first has no left margin and the last has
                // no right margin. Position 1 only counts as a middle row when it is not the last, so
                // with two items the second row has no right margin.
                layoutParams = when {
                    adapterPosition == 0 -> {
                        FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                            it.setMargins(0, 0, 4.getDp(), 0)
                        }
                    }
                    adapterPosition == 1 && adapterPosition != itemCount - 1 -> {
                        FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                            it.setMargins(4.getDp(), 0, 4.getDp(), 0)
                        }
                    }
                    // With a single item, position 0 matches the first branch, so that lone row
                    // gets a 4dp right margin even though it is also the last.
                    adapterPosition == itemCount - 1 -> {
                        FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                            it.setMargins(4.getDp(), 0, 0, 0)
                        }
                    }
                    else -> {
                        FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                            it.setMargins(4.getDp(), 0, 4.getDp(), 0)
                        }
                    }
                }
            }
        }
    }
}
