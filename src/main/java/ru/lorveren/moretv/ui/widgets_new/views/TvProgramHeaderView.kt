/*
 * Shows a day header for the TV program list: the date as text over a background chosen from the
 * header item. Each assignment to item binds the view directly, and nothing is registered or
 * animated, so there is no unbind step.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.elbenia.mobile.databinding.ItemTvprogramHeaderBinding
import org.joda.time.format.DateTimeFormat
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem
import ru.lorveren.moretv.tvscreen.presentation.model.getBackgroundDrawableId
import java.util.Locale

class TvProgramHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WidgetView<TvProgramItem> {

    private val binding = ItemTvprogramHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Runs bind on every assignment, including when the new value is not a Header.
     */
    override var item by didSet(invalidItem<TvProgramItem>()) {
        bind()
    }

    init {
        binding.headerTitle.setTextColor(
            ResourcesCompat.getColor(context.resources, ru.lorveren.moretv.cast.R.color.white_0, null)
        )
        binding.headerTitle.setBackgroundResource(ru.lorveren.moretv.cast.R.color.transparent)
    }

    /**
     * A value that is not a Header gives null, so bind leaves the previous background and title in
     * place.
     */
    private fun getHeader(): TvProgramItem.Header? = item.value as? TvProgramItem.Header

    private fun bind() {
        getHeader()?.let { header ->
            binding.mount.setBackgroundResource(header.getBackgroundDrawableId())
            // The pattern gives the day, the month name and the weekday, with names taken from the
            // default locale, and the result is lowercased, for example "05 march, tuesday" in an
            // English locale.
            binding.headerTitle.text = dateTimeFormat.print(header.date).lowercase(Locale.getDefault())
        }
    }

    companion object {
        private val dateTimeFormat = DateTimeFormat.forPattern("dd MMMM, EEEE")
    }
}
