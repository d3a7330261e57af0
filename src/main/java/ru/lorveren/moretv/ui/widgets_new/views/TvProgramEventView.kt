/*
 * Shows one TV program event as a card with a title, a description, a start time, an on-air or
 * next marker and a progress bar for how far the event has run. Setting item, or attaching the
 * view to a window, first unbinds the view and then binds it again. Binding fills the texts and
 * adds the view to a registry that every instance shares. One shared TimeAnimator calls tick on
 * each registered view every frame. It is paused once detaching empties the registry, and the next
 * bind starts or resumes it.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.animation.TimeAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import com.elbenia.mobile.databinding.ItemTvprogramEventBinding
import com.github.debop.kodatimes.toDateTime
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.isPlayingNow
import ru.lorveren.moretv.common.extensions.millis
import ru.lorveren.moretv.common.utils.customviews.Selection
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.common.widgets_new.widgets.value
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem
import ru.lorveren.moretv.tvscreen.presentation.model.getBackgroundDrawableId
import kotlin.math.roundToInt

class TvProgramEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WidgetView<TvProgramItem> {

    private val binding = ItemTvprogramEventBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Unbinding before binding keeps this view in the shared registry at most once, since bind
     * appends it and unbind removes one entry.
     */
    override var item by didSet(invalidItem<TvProgramItem>()) {
        unbind()
        bind()
    }

    init {
        binding.scheduleTitle.setTextColor(
            ResourcesCompat.getColor(context.resources, ru.valvoro.tvis.R.color.white, null)
        )
        binding.scheduleDescription.setTextColor(
            ResourcesCompat.getColor(context.resources, com.elbenia.mobile.R.color.tv_program_item_text_color, null)
        )
        binding.scheduleTime.setTextColor(
            ResourcesCompat.getColor(context.resources, com.elbenia.mobile.R.color.tv_program_item_text_color, null)
        )
        binding.scheduleTitle.setBackgroundResource(ru.lorveren.moretv.cast.R.color.transparent)
        binding.scheduleDescription.setBackgroundResource(ru.lorveren.moretv.cast.R.color.transparent)
        binding.scheduleTime.setBackgroundResource(ru.lorveren.moretv.cast.R.color.transparent)
    }

    /**
     * Any value that is not an Event gives null, so bind neither fills nor registers the view and
     * tick does nothing.
     */
    private fun getEvent(): TvProgramItem.Event? = value as? TvProgramItem.Event

    private fun bind() {
        getEvent()?.let { event ->
            setBackgroundResource(event.getBackgroundDrawableId())
            binding.scheduleTitle.text = event.current.project.title
            binding.scheduleDescription.text = event.current.project.description
            binding.scheduleTime.text =
                dateTimeFormat.print(event.current.beginDate.toDateTime())
            // Footer events keep 6 dp of space under the progress bar, and every other event gets
            // none.
            binding.cardProgress.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = if (event.displayCondition is TvProgramItem.Event.DisplayCondition.Footer) {
                    6.0.dp
                } else {
                    0.0.dp
                }
            }
            animatorRegistry.add(this)
            // An animator that has never run is started, and one paused by a detach is resumed; a
            // running animator is left alone.
            if (!animatorForProgress.isRunning) {
                animatorForProgress.start()
            } else if (animatorForProgress.isPaused) {
                animatorForProgress.resume()
            }
            // Ticking once right away sets the marker and the progress without waiting for the
            // next animator frame.
            tick()
        }
    }

    private fun unbind() {
        animatorRegistry.remove(this)
    }

    private fun tick() {
        getEvent()?.let { event ->
            val now = DateTime.now().millis
            val begin = event.current.beginDate.millis()
            val dur = (event.current.endDate.millis() - begin)
            // Before the event begins, elapsed is clamped to 0, so the bar stays empty.
            val elapsed = (now - begin).coerceAtLeast(0)
            // The current event is marked on air; otherwise it is marked next only when the
            // previous event is the one playing now.
            val selection = if (event.current.isPlayingNow()) {
                Selection(binding.inAir)
            } else {
                when {
                    event.previous?.isPlayingNow() == true -> Selection(binding.next)
                    else -> Selection.None
                }
            }
            binding.airStatusSelector.selectView(selection)
            // Example: begin 10:00, end 11:00 and now 10:15 give 900000 / 3600000 = 0.25, which is
            // shown as 25 of 100.
            val progress = (elapsed.toFloat() / dur.toFloat())
            // Progress past the end of the event is shown as empty
            val fixedProgress = if (progress > 1) 0F else progress
            binding.cardProgress.progress = (fixedProgress * 100).roundToInt()
        }
    }

    /**
     * Registers the view again after a detach, since onDetachedFromWindow removed it from the
     * registry.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        unbind()
        bind()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator and registry are shared, so detaching a view unregisters only that view
        // and pauses ticking once no view is left.
        unbind()
        if (animatorRegistry.isEmpty()) {
            animatorForProgress.pause()
        }
    }

    companion object {

        private val dateTimeFormat = DateTimeFormat.forPattern("HH:mm")

        /**
         * Holds the views that are ticked on each frame; it lives in the companion object, so all
         * instances share it, and only bind and unbind change it.
         */
        private val animatorRegistry: MutableList<TvProgramEventView> = mutableListOf<TvProgramEventView>()

        // One shared animator refreshes the progress of every bound view on each frame
        private val animatorForProgress: TimeAnimator = TimeAnimator().apply {
            // The frame times are unused, because each tick reads the current clock itself.
            setTimeListener { animation, totalTime, deltaTime ->
                animatorRegistry.forEach { view -> view.tick() }
            }
        }
    }
}
