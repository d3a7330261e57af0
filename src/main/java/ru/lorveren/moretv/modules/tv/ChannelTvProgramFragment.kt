/*
 * Shows the bone's TV program list in a widget layout view and scrolls once to the program playing
 * now. The scroll attempt runs on resume, on every bone change and after each layout pass, but
 * only while the fragment is resumed and the bone's initiallyScrolled flag is false; the bone
 * clears that flag whenever the program widget changes state. On each bone change the fragment
 * also shows either the "not available" message or the disclaimer, depending on whether the
 * program data is empty.
 */
package ru.lorveren.moretv.modules.tv

import android.graphics.Color
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentChannelTvProgrammBinding
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.widgets.SomeWidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem

/**
 * Фрагмент списка описаний программ ТВ
 */
class ChannelTvProgramFragment : BaseFragment<ChannelTvProgramBone>(R.layout.fragment_channel_tv_programm),
    WidgetLayoutView.Delegate {

    private val binding: FragmentChannelTvProgrammBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            layoutViewPrograms.delegate = this@ChannelTvProgramFragment
            layoutViewPrograms.layout = bone.rootLayout

            /** Для планшетов задаем прозрачный цвет лейаута */
            context?.takeIf { it.isTablet() }?.also {
                layoutViewPrograms.setBackgroundColor(Color.TRANSPARENT)
            }

        }
    }

    override fun onResume() {
        super.onResume()

        scrollToToday()
    }

    override fun onDestroyView() {
        // Releases the layout view while the binding still refers to the current view, before the
        // base class tears the view down.
        binding.layoutViewPrograms.release()
        super.onDestroyView()
    }

    override fun onBoneChanged() {
        super.onBoneChanged()

        scrollToToday()

        /** Если список програм пустой, то
         * выводим сообщение, о том, что данные не доступны */
        val isEmptyVisibility: Boolean = bone.programWidget.dataSource.data.isEmpty()
        binding.run {
            tvProgNotAvailable.tvProgramNotAvailable.visibility = if (isEmptyVisibility) View.VISIBLE else View.GONE
            tvProgramMayNotBeAppropriate.visibility = if (isEmptyVisibility) View.GONE else View.VISIBLE
        }
    }

    private fun scrollToToday() {
        // Calls that arrive before resume are skipped; onResume makes the attempt again.
        if (!isResumed) return

        if (!bone.initiallyScrolled) {
            // The flag keeps the result of makeItemVisible, so if no item matches yet, a later
            // trigger tries again. Items that are not program items count as no match.
            bone.initiallyScrolled = binding.layoutViewPrograms.makeItemVisible(
                animated = true,
                predicate = { item: SomeWidgetItem ->
                    val programWidget = bone.programWidget
                    (item as? WidgetItem<TvProgramItem>)?.let { TvProgramItem.isPlayingNowPredicate(it) } ?: false
                }
            )
        }
    }

    /**
     * Layout completion is a trigger because the items may not exist yet when the fragment
     * resumes.
     */
    override fun widgetLayoutViewLaidOut() {
        scrollToToday()
    }

    /**
     * Taps on items are ignored.
     */
    override fun widgetItemDidTapped(value: Any) = Unit
}
