/*
 * Builds a row of day cells around a given date and highlights the chosen day. initDaysLine must
 * run before any other method, because days and dateCallback are lateinit. A tap on an active cell
 * goes through onDaySelect, which highlights that cell, calls dateCallback and sets
 * isProgramScroll. While that flag is set, selectDay ignores incoming dates until it receives the
 * tapped date for a cell that is already selected. activateDays dims the cells that have no
 * matching program item.
 */
package ru.lorveren.moretv.core.types

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewDayBinding
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem
import ru.lorveren.moretv.tvscreen.presentation.model.identificationDate

class WeekBlock @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var days: MutableList<DayBlock>
    /**
     * Date of the last tapped cell, which checkProgramScroll compares against.
     */
    private var tapSelectedDate = LocalDate()
    /**
     * Set by a tap and cleared only in checkProgramScroll. While it is true, selectDay changes
     * nothing.
     */
    private var isProgramScroll = false

    /**
     * Returns null when no cell is selected.
     */
    val selectedDate: LocalDate?
        get() = days.firstOrNull { it.data.selected }?.data?.date

    lateinit var dateCallback: (LocalDate) -> Unit

    init {
        gravity = Gravity.CENTER
    }

    fun initDaysLine(data: DaysLineData){
        dateCallback = data.onDateSelected
        var daysData = mutableListOf<DayData>()

        // The centre cell starts selected. Later days are appended and earlier days are inserted
        // at index 0, so the list runs in date order. For example, the 10th with 2 forward and 1
        // backward gives 9, 10, 11, 12.
        daysData.add(DayData(data.date.minusDays(0), true, ::onDaySelect))
        (1..data.offsetForward).forEach { i ->
            daysData.add(
                DayData(
                    data.date.plusDays(i),
                    false,
                    ::onDaySelect
                )
            )
        }
        (1..data.offsetBackward).forEach { i ->
            daysData.add(
                0, DayData(
                    data.date.minusDays(i),
                    false,
                    ::onDaySelect
                )
            )
        }

        days = mutableListOf()

        daysData.forEach { data ->
            DayBlock(context).apply block@ {
                val dayBlock = this
                initDay(data)
                days.add(dayBlock)
                this@WeekBlock.addView(dayBlock)
            }
        }
    }

    fun selectDay(date: LocalDate) {
        // Matches on dayOfYear only, so the same day in another year also matches. The result is
        // -1 when nothing matches.
        val pos = days.indexOfFirst { it.data.date.dayOfYear == date.dayOfYear }
        checkProgramScroll(date, pos)
        if (!isProgramScroll) setSelectionToPosition(pos)
    }

    /**
     * Clears the flag once the tapped date comes back for a cell that is already selected, so
     * selectDay then applies the selection.
     */
    private fun checkProgramScroll(date: LocalDate, pos: Int) {
        if (isProgramScroll && tapSelectedDate.isEqual(date)
            && days[pos].data.selected) isProgramScroll = false
    }

    fun selectCurrentDay() {
        // Compares the current day of year with each cell's day of year.
        val pos = days.indexOfFirst { it.data.date.dayOfYear == DateTime.now().dayOfYear }
        setSelectionToPosition(pos)
    }

    private fun setSelectionToPosition(pos: Int) {
        // With pos -1, every cell is deselected.
        days.forEachIndexed { i, it ->
            val sel = i == pos
            it.setSelection(sel)
        }
    }

    private fun onDaySelect(date: LocalDate) {
        isProgramScroll = true
        tapSelectedDate = date
        days.forEach { dayBlock ->
            if(dayBlock.data.date == date && !dayBlock.data.selected) {
                dayBlock.setSelection(true)
                dateCallback(date)
            } else if(dayBlock.data.date != date && dayBlock.data.selected) {
                dayBlock.setSelection(false)
            }
        }
    }

    fun activateDays(activeDays: List<TvProgramItem?>) {
        days.forEach { dayBlock ->
            dayBlock.isBlockActive = activeDays.any {
                // Items that are null or have no identification date never match a cell.
                val int = it?.identificationDate()?.dayOfYear
                int != null && dayBlock.data.date.dayOfYear == int
            }
        }
    }

    inner class DayBlock(context: Context) : LinearLayout(context) {
        private val binding = ViewDayBinding.inflate(LayoutInflater.from(context), this)
        private val monthFormatter = SimpleDateFormat("MM", Locale.ENGLISH)

        lateinit var data: DayData
        var isBlockActive = false
            set(value) {
                field = value
                // Inactive cells are drawn at quarter opacity, and their clicks are ignored by the
                // listener in initDay.
                alpha = when (value) {
                    true -> 1f
                    false -> .25f
                }
            }

        init {

            // Zero width with weight 1 splits the row width equally among the cells.
            layoutParams = LinearLayout.LayoutParams(0, HEIGHT_VIEW_DAY).apply { weight = 1f }
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }

        fun initDay(newData: DayData) {
            data = newData
            setSelection(data.selected)

            setOnClickListener {
                if (isBlockActive) data.onClick(data.date)
            }
            // The title combines the label from isToday, the day of month and the two-digit month
            // number.
            binding.dayOfWeekTitle.text = resources.getString(
                R.string.week_day_title,
                isToday(),
                data.date.dayOfMonth().asShortText,
                monthFormatter.format(data.date.toDate())
            )
        }

        /**
         * Returns the "today" string for the current date, otherwise the short weekday name with
         * its first letter in title case.
         */
        private fun isToday(): String {
            return if (DateUtils.isToday(data.date.toDate().time)) resources.getString(R.string.week_day_today)
            else data.date.dayOfWeek().asShortText.replaceFirstChar {
                it.titlecase(Locale.getDefault())
            }
        }

        fun setSelection(selected: Boolean) {
            // Writes the flag into the shared DayData, which selectedDate and onDaySelect read
            // back.
            data.selected = selected
            binding.innerContainer.background = if (data.selected) ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.radius_4dp_stroke_filled,
                null
            ) else ResourcesCompat.getDrawable(
                context.resources,
                ru.lorveren.moretv.cast.R.drawable.radius_4dp,
                null
            )
        }
    }

    companion object {
        /**
         * Height shared by every day cell.
         */
        private val HEIGHT_VIEW_DAY = 32.dp
    }
}
