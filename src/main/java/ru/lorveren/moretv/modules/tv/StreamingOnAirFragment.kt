/*
 * Shows the bone's root layout in a widget layout view and forwards item taps back to the bone.
 * The layout and delegate are attached once the view exists. The layout view is released in
 * onDestroyView before the base class tears the view down.
 */
package ru.lorveren.moretv.modules.tv

import android.graphics.Color
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentStreamingOnAirBinding
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class StreamingOnAirFragment : BaseFragment<StreamingOnAirBone>(R.layout.fragment_streaming_on_air),
    WidgetLayoutView.Delegate {

    /**
     * BIND attaches to the view already inflated from R.layout.fragment_streaming_on_air.
     */
    private val binding: FragmentStreamingOnAirBinding by viewBinding(CreateMethod.BIND)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The layout belongs to the bone, so each time the view is recreated the same instance
            // is attached again.
            layoutViewChannel.layout = bone.rootLayout
            layoutViewChannel.delegate = this@StreamingOnAirFragment
            // On tablets the fragment's root view is made transparent; on other devices the
            // layout's own background is kept.
            if (context?.isTablet() == true) {
                this@StreamingOnAirFragment.view?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) = Unit

    override fun widgetItemDidTapped(value: Any) {
        bone.onItemSelect(value)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the binding still points at this view.
        binding.layoutViewChannel.release()
        super.onDestroyView()
    }
}
