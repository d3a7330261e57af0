/*
 * Renders a Slider as a horizontal RecyclerView of SlideItemView cards for the widget framework.
 * Setting item saves the outgoing slider's scroll state and focused position into that Slider
 * object, refreshes the adapter, then restores the incoming slider's saved state, so one reused
 * view can show several sliders in turn. The inner adapter reads slides from the current item at
 * each call. requestFocus reuses the saved focus position, and focusSearch never moves focus to
 * the right.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.sliderWidget

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.androidtv.presentation.ui.customviews.TvLayoutManager
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.Slider
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.onChange
import ru.lorveren.moretv.common.widgets_new.layouts.pointInside
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.ViewSliderBinding

class SliderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), WidgetView<Slider> {
    private val binding = ViewSliderBinding.inflate(context.layoutInflater, this)

    var layout: RootLayout? = null

    // Keeps scroll and focus position per slider when the view is rebound
    override var item: WidgetItem<Slider> by onChange(invalidItem(this)) { old, new ->
        old.value?.let {
            // The state is written into the old Slider before notifyDataSetChanged, while the
            // layout manager still describes the old slides.
            it.scrollState = binding.slidesRecyclerTV.layoutManager?.onSaveInstanceState()
            it.focusedSlidePosition = binding.slidesRecyclerTV.focusPosition
        }

        adapter.notifyDataSetChanged()

        // Without a new value, the recycler scrolls back to the start.
        new.value?.let {
            // A null or non-Parcelable scrollState reaches onRestoreInstanceState as null.
            binding.slidesRecyclerTV.layoutManager?.onRestoreInstanceState(it.scrollState as? Parcelable)
            binding.slidesRecyclerTV.focusPosition = it.focusedSlidePosition
        } ?:
            binding.slidesRecyclerTV.scrollToPosition(0)
    }

    /**
     * SlideAdapter is an inner class, so getItemCount and onBindViewHolder read this view's
     * current item every time they run.
     */
    private val adapter = SlideAdapter()

    private val manager = TvLayoutManager(context).apply {
        orientation = RecyclerView.HORIZONTAL
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Lets child cards draw outside this view's bounds.
        clipChildren = false
        binding.slidesRecyclerTV.adapter = adapter
        binding.slidesRecyclerTV.layoutManager = manager
        isFocusable = true
    }

    override fun valueForPoint(point: Point<Double>): Any? {
        // Only children the recycler has attached are checked, so slides scrolled out of view
        // never match.
        val views = (0 until binding.slidesRecyclerTV.childCount).map {
            binding.slidesRecyclerTV.getChildAt(it)
        }
        // The first child that pointInside accepts wins. The result is that child's Slide, or null
        // when no child matches or the match is not a SlideItemView.
        return views
            .firstOrNull { it.pointInside(point, this) }
            ?.let { it as? SlideItemView }
            ?.item
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        item.value?.focusedSlidePosition?.let {
            // A saved position is applied only when the recycler has none yet. For example, a
            // saved 3 with focusPosition at NO_POSITION makes slide 3 the target, while an
            // existing position is kept.
            if (binding.slidesRecyclerTV.focusPosition == RecyclerView.NO_POSITION) {
                binding.slidesRecyclerTV.focusPosition = it
            }
        }
        // Focus is always handed to the recycler rather than kept on this view, and the recycler's
        // result is returned.
        return binding.slidesRecyclerTV.requestFocus()
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // Left searches from the focused child, and right returns null, so focus never moves right
        // from here. Every other direction uses the one-argument overload, which searches from
        // this view as a whole.
        return when (direction) {
            View.FOCUS_LEFT -> super.focusSearch(focused, direction)
            View.FOCUS_RIGHT -> null
            else -> super.focusSearch(direction)
        }
    }

    inner class SlideAdapter : RecyclerView.Adapter<SlideAdapter.SlideViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
            // Cards are built in code with the parent's context. There is one view type, so every
            // holder can take any slide.
            val itemView = SlideItemView(parent.context)
            return SlideViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            // The count is zero when there is no value or no slides list, which gives an empty
            // row.
            return item.value?.slides?.size ?: 0
        }

        override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
            val item = holder.itemView as SlideItemView
            // A null slide here leaves the card's earlier content in place, because SlideItemView
            // ignores null.
            item.item = this@SliderView.item.value?.slides?.get(position)
        }

        inner class SlideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }
}
