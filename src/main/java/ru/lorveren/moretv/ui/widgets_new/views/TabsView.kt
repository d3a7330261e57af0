/*
 * Shows a horizontal strip of tappable pills, one per child title of a GroupState, and keeps one
 * of them highlighted. Assigning item stores the state as model, selects its index and refreshes
 * the adapter. The inner TabsAdapter reads model and selectedItem on every bind. A tap updates
 * selectedItem, which redraws the rows and scrolls to the selection, and it also writes the index
 * back into the item's value. isBinding is raised while a row is being bound, and setSelectedItem
 * does nothing while it is set.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elbenia.mobile.databinding.ViewSeasonNumberBinding
import com.elbenia.mobile.databinding.ViewSeasonNumberItemBinding
import kotlinx.coroutines.runBlocking
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.ui.widgets_new.layouts.tabs.GroupState

class TabsView(context: Context) : FrameLayout(context), WidgetView<GroupState> {

    private val binding: ViewSeasonNumberBinding =
        ViewSeasonNumberBinding.inflate(LayoutInflater.from(context), this)
    /**
     * An empty item leaves the previous model and selection untouched. For a non-empty item, the
     * model is stored first because setSelectedItem notifies the adapter at once, and the
     * adapter's count and titles read model.
     */
    override var item: WidgetItem<GroupState> by didSet(invalidItem(this)) {
        if (it.value == null) {

        } else {
            model = it.value
            // The header row is never shown
            hasHeader = false
            setSelectedItem(model?.index ?: 0)
            adapter.notifyDataSetChanged()
        }
    }
    /**
     * The index in the title list of the highlighted pill, with no header slot counted.
     */
    private var selectedItem = 0

    private var hasHeader: Boolean = false
    /**
     * True only while onBindViewHolder is filling a row. setSelectedItem checks this flag and
     * ignores any call made during that time.
     */
    var isBinding: Boolean = false
    private var model: GroupState? = null

    private val adapter: RecyclerView.Adapter<*> = TabsAdapter()

    init {
        initialize()
        binding.tabsRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun initialize() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.tabsRecycler.adapter = adapter
    }

    fun getSelectedItem(): Int = selectedItem

    /**
     * Besides redrawing every row, this scrolls the strip so the new selection is visible. The
     * scroll is skipped while the adapter has not been attached to a RecyclerView.
     */
    fun setSelectedItem(value: Int) {
        if (!isBinding) {
            selectedItem = value
            adapter.notifyDataSetChanged()
            (adapter as? TabsAdapter)
                ?.localRecyclerView
                ?.scrollToPosition(selectedItem)
        }
    }

    inner class TabsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Set when the adapter is attached, and null until then.
         */
        var localRecyclerView: RecyclerView? = null
            private set

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            localRecyclerView = recyclerView
        }

        /**
         * One row per child title, plus one when hasHeader is set. Five titles with no header give
         * 5, and a missing model or title list gives 0.
         */
        override fun getItemCount(): Int =
            model?.childTitles?.size?.let { it + if (hasHeader) 1 else 0 } ?: 0

        /**
         * Turns an adapter position into a title index by removing the header slot. hasHeader is
         * never set to true in this class, so the position and the index are equal.
         */
        private fun Int.dataPosition(): Int = this - if (hasHeader) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ViewSeasonNumberItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return SeriesViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Raised before the holder is filled, so that selection changes made during the bind
            // are ignored.
            isBinding = true
            if (holder is SeriesViewHolder) {
                val dataPosition = position.dataPosition()
                val seriesNumber = model?.childTitles?.get(dataPosition)?: return
                holder.value = seriesNumber
                // The comparison uses the title index, so the highlight matches selectedItem
                // whether or not a header slot exists.
                holder.isSelected = getSelectedItem() == dataPosition
                // The listener runs later, outside any bind, so isBinding is false and
                // setSelectedItem takes effect. The index is also stored in the current item's
                // value, so assigning that value again selects the same tab.
                holder.itemView.setOnClickListener {
                    setSelectedItem(dataPosition)
                    runBlocking { item.value?.index = dataPosition}
                }
            }
            isBinding = false
        }

        inner class SeriesViewHolder
            (private val itemBinding: ViewSeasonNumberItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            // The setter does all the rendering, including margins based on
            // absoluteAdapterPosition, so it is assigned during bind.
            var value: String? = null
                set(value) {
                    field = value
                    val tryInt = value?.toIntOrNull()
                    // A numeric title uses season_format when it equals 1 or when the strip has at
                    // most three rows. Otherwise the raw text is shown: "2" among three rows is
                    // formatted, "2" among four rows is shown as is, and a non-numeric title is
                    // always shown as is.
                    itemBinding.seasonNumberText.text = if (tryInt != null && tryInt == 1) {
                        binding.root.context.getString(R.string.season_format, tryInt)
                    } else if (tryInt != null && itemCount <= 3) {
                        binding.root.context.getString(R.string.season_format, tryInt)
                    } else {
                        value.toString()
                    }
                    // Outer edges get 16dp and inner gaps get 4dp on each side. Branches are
                    // checked in order, so a single row gets only the first-row margins. With two
                    // rows, the second row matches 1 before itemCount - 1 and keeps a 4dp right
                    // margin.
                    itemBinding.root.layoutParams = when (absoluteAdapterPosition) {
                        0 -> LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(16.dp, 0, 4.dp, 0)
                        }
                        1 -> LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(4.dp, 0, 4.dp, 0)
                        }
                        itemCount - 1 -> LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(4.dp, 0, 16.dp, 0)
                        }
                        else -> LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(4.dp, 0, 4.dp, 0)
                        }
                    }
                }

            // Switches between a filled oval and an outlined oval background. It is set again on
            // every bind, so a recycled holder drops its old highlight.
            var isSelected = false
                set(value) {
                    field = value
                    if (value) {
                        itemBinding.root.setBackgroundResource(com.elbenia.mobile.R.drawable.oval_solid_white_bg)
                    } else {
                        itemBinding.root.setBackgroundResource(com.elbenia.mobile.R.drawable.oval_outline_white_bg)
                    }
                }
        }
    }
}
