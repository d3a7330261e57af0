/*
 * Shows a TV schedule screen made of a day strip, a channel widget layout and a program widget
 * layout, all fed from the bone. On view creation it builds the day strip from today, attaches
 * both layouts to the bone's root layouts with this fragment as their delegate, and then calls
 * refreshUI. Tapping a channel stores it in the bone and scrolls it into view. Picking a day
 * scrolls the programs to that date. Scrolling the programs moves the day selection to the date of
 * the first visible program. refreshUI re-activates the days, scrolls to the program playing now
 * and switches between the "not available" label and the disclaimer.
 */
package ru.lorveren.moretv.modules.tv

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentTvprogramBinding
import com.github.debop.kodatimes.startOfDay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.joda.time.LocalDate

import ru.lorveren.moretv.common.extensions.getChildren
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.layouts.isHidden
import ru.lorveren.moretv.common.widgets_new.widgets.ConcreteWidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.core.types.DaysLineData
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem
import ru.lorveren.moretv.tvscreen.presentation.model.identificationDate

class TVProgramFragment : BaseFragment<TVProgramBone>(R.layout.fragment_tvprogram), WidgetLayoutView.Delegate,
    ScrollableToTop {

    private val binding by viewBinding<FragmentTvprogramBinding>(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            // With DAYS_BACKWARD = 0 and DAYS_FORWARD = 2 the strip covers three days: today,
            // tomorrow and the day after.
            tvWeekBlock.initDaysLine(
                DaysLineData(
                    date = LocalDate.now(),
                    offsetForward = DAYS_FORWARD,
                    offsetBackward = DAYS_BACKWARD,
                    onDateSelected = ::onDateSelected
                )
            )

            layoutViewChannel.layout = bone.tvChannelRootLayout
            layoutViewPrograms.layout = bone.programRootLayout

            layoutViewChannel.delegate = this@TVProgramFragment
            layoutViewPrograms.delegate = this@TVProgramFragment

            binding.tvWeekBlock.selectCurrentDay()
            binding.tvWeekBlock.activateDays(bone.programList)

            // The channel selection runs on the main dispatcher, after both layouts have been
            // attached above. The result becomes the bone's selected channel.
            GlobalScope.launch(Dispatchers.Main) {
                val channelWidget = bone.channelWidget
                bone.selectedChannel = channelWidget.selectChannel(4)
            }
        }

        refreshUI()
    }

    override fun onDestroyView() {
        with(binding) {
            // Both layouts are released before super.onDestroyView, while the fragment's views
            // still exist.
            layoutViewChannel.release()
            layoutViewPrograms.release()
        }
        super.onDestroyView()
    }

    override fun widgetItemDidTapped(value: Any) {
        if (value is Channel) {
            bone.onItemSelect(value)
            bone.selectedChannel = value

            with(binding) {
                // Layout is forced first so makeItemVisible finds the tapped channel at its
                // current position. The predicate matches items by channel id, not by reference.
                layoutViewChannel.forceLayoutNow()
                layoutViewChannel.makeItemVisible(animated = true) {
                    val widgetItem = it as? WidgetItem<*>
                    val channel = widgetItem?.value as? Channel
                    channel?.id == value.id
                }
            }
        }
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
        // Both layouts share this delegate, so only scrolling of the program layout updates the
        // selected day.
        if (layoutView.id == R.id.layoutViewPrograms) {
            selectCurrentDateBySchedulePosition()
        }
    }

    internal fun onDateSelected(localDate: LocalDate) {
        scrollToPositionRecalculated()
    }

    override fun refreshUI() {
        super.refreshUI()

        with(binding) {
            tvWeekBlock.activateDays(bone.programList)

            scrollToActiveProgram()

            // Exactly one of the two labels is visible. Empty program data shows the "not
            // available" label, and any data shows the disclaimer instead.
            val showLabel = bone.programWidget.dataSource.data.isEmpty()

            tvProgNotAvailable.tvProgramNotAvailable.visibility = if (showLabel) View.VISIBLE else View.GONE
            tvProgramMayNotBeAppropriate.visibility = if (!showLabel) View.VISIBLE else View.GONE
        }
    }

    /**
     * "Top" here means the program playing now, not the first item.
     */
    override fun scrollToTop() {
        scrollToActiveProgram()
    }

    private fun scrollToActiveProgram() {
        with(binding) {
            layoutViewPrograms.makeItemVisible(animated = true) {
                val widget = bone.programWidget
                (it as? WidgetItem<TvProgramItem>)?.let { TvProgramItem.isPlayingNowPredicate(it) } == true
            }
        }
    }

    private fun scrollToPositionRecalculated() {
        with(binding) {
            layoutViewPrograms.makeItemVisible(
                animated = true,
                center = true
            ) { widgetItem ->
                val widget = bone.programWidget
                // Both the program's identification date and the selected date are cut to the
                // start of the day, so only the calendar day is compared. For example, a program
                // at 21:30 on the selected day matches it.
                val value: TvProgramItem? = (widgetItem as? WidgetItem<*>)?.value as TvProgramItem?
                val date = value?.identificationDate()?.toDateTime()?.startOfDay()

                val selectedDate = tvWeekBlock.selectedDate?.toDateTimeAtCurrentTime()?.startOfDay()

                date == selectedDate
            }
        }
    }

    private fun selectCurrentDateBySchedulePosition() {
        if (bone.programList.isEmpty()) {
            return
        }
        with(binding) {
            // The widget position is used directly as an index into programList. An index past the
            // end gives null from getOrNull, and the selected day then stays as it is.
            val positionItem = findIndexOfFirstVisibleView(layoutViewPrograms)

            val program = bone.programList.getOrNull(positionItem)
            val date = program?.identificationDate()

            if (date == null) {
                return
            }

            binding.tvWeekBlock.selectDay(date.toLocalDate())
        }
    }

    // Position of the first non-hidden widget inside the first child of the scroll view, or 0
    private fun findIndexOfFirstVisibleView(layoutView: WidgetLayoutView): Int {
        // This check guards the get(0) below against a scroll view with no children.
        val hasChildren = layoutView.layout?.scrollView?.let { it.getChildren() }?.isNotEmpty() == true

        return if (hasChildren) {
            // The scroll view's first child is treated as the container of widget views, and
            // hidden children are skipped. The result is 0 when the first visible child is not a
            // WidgetView or its item is not a ConcreteWidgetItem.
            val firstChild = layoutView.layout?.scrollView?.let { it.getChildren() }?.get(0)
            ((firstChild as? ViewGroup)
                ?.let { it.getChildren() }
                ?.firstOrNull { !it.isHidden } as? WidgetView<*>)?.item?.let { it as? ConcreteWidgetItem<*> }?.position
                ?: 0
        } else {
            0
        }
    }

    companion object {

        /**
         * These offsets are measured in days from today and are passed to the day strip.
         */
        private const val DAYS_BACKWARD = 0
        private const val DAYS_FORWARD = 2
    }
}
