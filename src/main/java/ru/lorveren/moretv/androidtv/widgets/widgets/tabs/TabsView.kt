/*
 * Shows a horizontal, focusable strip of tab titles taken from the bound GroupState's childTitles,
 * and keeps that state in step with the user. Assigning item saves the outgoing state's scroll and
 * focus position, reads the new state's selected index, rebinds the adapter and then restores the
 * saved scroll and focus. The adapter marks one tab as focused and one as selected, and clears the
 * previous mark through weak references. A click writes the chosen index back into the model, and
 * focus reports arrive through onFocus and are stored as focusedPosition.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tabs

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

import ru.lorveren.moretv.androidtv.presentation.ui.customviews.FocusListener
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.TvLayoutManager
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.widgets_new.layouts.onChange
import ru.lorveren.moretv.common.widgets_new.widgets.GroupState
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.core_base.weak
import ru.lorveren.moretv.databinding.ViewSeasonNumberBinding

class TabsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), WidgetView<GroupState>, FocusListener {

    private val binding: ViewSeasonNumberBinding = ViewSeasonNumberBinding.inflate(context.layoutInflater, this)
    override var item: WidgetItem<GroupState> by onChange(invalidItem()) { old, new ->
        old.value?.let {
            // Scroll and focus are stored on the outgoing state object itself, so binding that
            // state again later returns the user to the same place.
            it.scrollState = binding.tabsRecycler.layoutManager?.onSaveInstanceState()
            it.focusedPosition = binding.tabsRecycler.focusPosition
        }
        // This is reset before the refresh so that getItemCount and dataPosition use the new
        // value.
        hasHeader = false
        // A state without a value selects tab 0.
        selectedItem = new.value?.index ?: 0
        // This runs after selectedItem is set so that each rebound tab reads the new selection.
        adapter.notifyDataSetChanged()
        new.value?.let {
            // A saved scroll state that is not a Parcelable becomes null here.
            binding.tabsRecycler.layoutManager?.onRestoreInstanceState(it.scrollState as? Parcelable)
            binding.tabsRecycler.focusPosition = it.focusedPosition
        } ?: run {
            // With no state there is nothing to restore, so the list starts from the first tab.
            binding.tabsRecycler.scrollToPosition(0)
        }
    }

    val focusedItem: Int
        get() {
            // Returns -1 when no state is bound, which matches no tab position.
            return item.value?.focusedPosition ?: -1
        }
    private var hasHeader = false
    var selectedItem = 0

    private val adapter: RecyclerView.Adapter<*> = TabsAdapter()

    init {
        isFocusable = true
        clipToPadding = false
        clipChildren = false
        // Child tabs are offered focus before this layout takes focus itself.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        with(binding.tabsRecycler) {
            adapter = this@TabsView.adapter
            layoutManager = TvLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // This reapplies the stored position so that focus returns to the last focused tab.
        item.value?.let { binding.tabsRecycler.focusPosition = it.focusedPosition }
        return binding.tabsRecycler.requestFocus()
    }

    val model: GroupState?
        get() = item.value

    override fun onFocus(view: View, focusPosition: Int?) {
        // A null position leaves the stored position unchanged.
        focusPosition?.let { item.value?.focusedPosition = it }
    }

    inner class TabsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var lastSelectedView: WeakReference<TabsViewItem>? = null
        private var lastFocusedView: WeakReference<TabsViewItem>? = null

        override fun getItemCount(): Int {
            // Counts the titles plus one slot when hasHeader is set, and returns 0 when there is
            // no state or no titles.
            return model?.childTitles?.let { it.size + if (hasHeader) 1 else 0 } ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {
            return SeriesViewHolder(TabsViewItem(parent.context))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is SeriesViewHolder) return
            val view = holder.view
            model?.childTitles?.get(position)?.let { title ->
                view.value = title
                val dataPosition = dataPosition(position)
                // Both marks are set again on every bind, because a recycled view could otherwise
                // keep the marks of the tab it showed before.
                setFocus(view, focusedItem == dataPosition)
                setSelection(view, selectedItem == dataPosition)
                view.setOnFocusChangeListener { _, hasFocus ->
                    setFocus(view, hasFocus)
                }
                view.setOnClickListener {
                    // Clicking the tab that is already selected changes nothing.
                    if (dataPosition == selectedItem) {
                        return@setOnClickListener
                    }
                    setSelection(view, true)
                    setFocus(view, true)
                    selectedItem = dataPosition
                    // Writing the index into the state lets a later rebind of this state select
                    // the same tab again.
                    item.value?.index = dataPosition
                }
            }

        }

        inner class SeriesViewHolder(
            val view: TabsViewItem
        ) : RecyclerView.ViewHolder(view)

        private fun setFocus(tabItem: TabsViewItem, hasFocus: Boolean) {
            /**
             * Only a gain of focus clears the previous tab, so at most one tab tracked here shows
             * as focused. The weak reference does not keep a recycled view alive.
             */
            if (hasFocus) {
                lastFocusedView?.get()?.focused = false
                lastFocusedView = tabItem.weak()
            }
            tabItem.focused = hasFocus
        }

        private fun setSelection(tabItem: TabsViewItem, hasSelection: Boolean) {
            // Uses the same scheme as setFocus, applied to the selected highlight.
            if (hasSelection) {
                lastSelectedView?.get()?.highlighted = false
                lastSelectedView = tabItem.weak()
            }
            tabItem.highlighted = hasSelection
        }

        private fun dataPosition(position: Int): Int {
            // Maps an adapter position to a title index. With a header, position 3 maps to title
            // 2; without one, the two values are equal.
            return if (hasHeader) {
                position - 1
            } else {
                position
            }
        }
    }
}
