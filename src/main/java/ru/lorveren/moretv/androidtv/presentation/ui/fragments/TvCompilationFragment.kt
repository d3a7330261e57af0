/*
 * Shows the bone's widget layout and sends item taps back to the bone. onViewCreated attaches the
 * bone's layout and sets this fragment as delegate. onStart invalidates that layout so it is laid
 * out again. onStop releases the layout view.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentTvCompilationBinding

class TvCompilationFragment : BaseFragment<TvCompilationBone>(R.layout.fragment_tv_compilation), WidgetLayoutView.Delegate {

    override fun widgetItemDidTapped(value: Any) {
        bone.onItemSelect(value)
    }

    /**
     * Scroll events are ignored here.
     */
    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
    }

    private val binding: FragmentTvCompilationBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.compilationLayout.layout = bone.layout
        binding.compilationLayout.delegate = this
    }

    override fun onStart() {
        super.onStart()
        // If the view has no layout, the ?. call makes this a no-op.
        binding.compilationLayout.layout?.invalidateLayout()
    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, and the next onStart invalidates the same layout again.
        binding.compilationLayout.release()
    }
}
