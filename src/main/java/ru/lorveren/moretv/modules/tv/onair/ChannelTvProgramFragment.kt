/*
 * Displays one channel's program list through a widget layout view bound to the bone's root
 * layout, with a transparent background on tablets. Three triggers call scrollToToday: onResume, a
 * bone change and the layout view finishing layout. It acts only while the fragment is resumed and
 * the bone's initiallyScrolled flag is clear. A bone change also switches between the
 * not-available panel and the appropriateness notice, depending on whether the widget has data.
 */
package ru.lorveren.moretv.modules.tv.onair

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem

@SuppressLint("MissingSuperCall")
class ChannelTvProgramFragment : BaseFragment<ChannelTvProgramBone>(), WidgetLayoutView.Delegate {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.channel_tv_program_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<WidgetLayoutView>(R.id.layoutViewPrograms).delegate = this@ChannelTvProgramFragment

        requireView().findViewById<WidgetLayoutView>(R.id.layoutViewPrograms).layout = bone.rootLayout

        if (context?.isTablet() == true) {
            requireView().findViewById<WidgetLayoutView>(R.id.layoutViewPrograms)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onResume() {
        super.onResume()

        scrollToToday()
    }

    override fun onDestroyView() {
        requireView().findViewById<WidgetLayoutView>(R.id.layoutViewPrograms).release()

        super.onDestroyView()
    }

    override fun onBoneChanged() {
        super.onBoneChanged()

        scrollToToday()

        // Exactly one of the two views shows. Empty data makes the not-available panel VISIBLE and
        // hides the notice with GONE, and any data does the reverse.
        bone.programWidget.dataSource.data.isEmpty().let { empty ->
            requireView().findViewById<LinearLayout>(R.id.tvProgramNotAvailable).visibility = if (empty) {
                View.VISIBLE
            } else {
                View.GONE
            }
            requireView().findViewById<TextView>(R.id.tvProgramMayNotBeAppropriate).visibility = if (empty) {
                View.GONE
            } else {
                View.VISIBLE
            }

        }
    }

    fun scrollToToday() {
        if (isResumed.not()) {
            return
        }
        // The flag takes makeItemVisible's result, so a false return leaves it clear and the next
        // trigger tries again. The cast is unchecked at run time because of type erasure, and any
        // item that is not a WidgetItem counts as not playing.
        if (bone.initiallyScrolled.not()) {
            bone.initiallyScrolled = requireView().findViewById<WidgetLayoutView>(R.id.layoutViewPrograms).makeItemVisible(
                predicate = { (it as? WidgetItem<TvProgramItem>)?.let { TvProgramItem.isPlayingNowPredicate.invoke(it) } ?: false }
            )
        }
    }

    override fun widgetLayoutViewLaidOut() {
        scrollToToday()
    }

    override fun widgetItemDidTapped(value: Any) {

    }
}
