/*
 * Lists a channel's schedule events, greying out events whose end time has passed and tagging the
 * on-air and next events with a label and background. The list itself goes through ListAdapter's
 * diffing. The on-air and next markers live in adapter fields that updateOnAirAndNextEvents sets
 * before redrawing every row.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.getScheduleTimeString
import ru.lorveren.moretv.common.extensions.getSeriesNumberString
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.databinding.ItemScheduleBinding

class ChannelScheduleAdapter : ListAdapter<ScheduleEvent, ChannelScheduleAdapter.ScheduleItemViewHolder>(DIFF_CALLBACK) {
    /**
     * Matched against each row by equality in bindData; a null marker means no row gets that
     * label.
     */
    private var onAirScheduleEvent: ScheduleEvent? = null
    private var nextScheduleEvent: ScheduleEvent? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemScheduleBinding.inflate(inflater, parent, false)
        return ScheduleItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScheduleItemViewHolder, position: Int) {
        val scheduleEvent = getItem(position)
        holder.bindData(scheduleEvent)
    }

    /**
     * Redraws every row with notifyDataSetChanged because the diff callback compares only events,
     * not these markers, so a marker change alone would never reach the rows.
     */
    fun updateOnAirAndNextEvents(onAirEvent: ScheduleEvent?, nextEvent: ScheduleEvent?) {
        onAirScheduleEvent = onAirEvent
        nextScheduleEvent = nextEvent
        notifyDataSetChanged()
    }

    inner class ScheduleItemViewHolder(private val binding: ItemScheduleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(scheduleEvent: ScheduleEvent) {
            // Checked against the clock only at bind time: an event ending at 12:00 stays white
            // until its row is rebound after 12:00.
            val ended = System.currentTimeMillis() > scheduleEvent.endDate.time
            val textColorRes = if (ended) R.color.grey_6 else R.color.white_0
            val textColor = ContextCompat.getColor(itemView.context, textColorRes)
            binding.tvScheduleItemTitle.text = scheduleEvent.project.title
            binding.tvScheduleItemTitle.setTextColor(textColor)
            binding.tvScheduleItemInfo.text = scheduleEvent.getSeriesNumberString(binding.root.context)
            binding.tvScheduleItemTime.text = scheduleEvent.getScheduleTimeString(true)
            binding.tvScheduleItemTime.setTextColor(textColor)
            // Chosen by equals; if one event equals both markers, the on-air branch wins because
            // it is checked first.
            val objectData = when (scheduleEvent) {
                onAirScheduleEvent -> {
                    val str = itemView.context.getString(R.string.on_air)
                    val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.background_schedule_item_on_air)
                    Pair(str, drawable)
                }
                nextScheduleEvent -> {
                    val str = itemView.context.getString(R.string.next)
                    val drawable =
                        ContextCompat.getDrawable(itemView.context, R.drawable.background_schedule_item_next)
                    Pair(str, drawable)
                }
                else -> Pair(null, null)
            }
            // Unmarked rows get null text and a null background, which clears any label left by
            // the event this recycled holder showed before.
            binding.tvScheduleItemTimeLabel.text = objectData.first
            binding.tvScheduleItemTimeLabel.background = objectData.second
        }
    }

    companion object {
        /**
         * Treats two events of the same project as the same item, and compares their contents with
         * the event's equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ScheduleEvent>() {
            override fun areItemsTheSame(oldItem: ScheduleEvent, newItem: ScheduleEvent): Boolean {
                return oldItem.project.projectId == newItem.project.projectId
            }

            override fun areContentsTheSame(oldItem: ScheduleEvent, newItem: ScheduleEvent): Boolean {
                return oldItem == newItem
            }
        }
    }
}
