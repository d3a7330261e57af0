/*
 * Hosts the main shelf in a WidgetLayoutView. On phones it keeps the status bar transparent from
 * view creation until the view is destroyed.
 */
package ru.lorveren.moretv.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.navigation.RootActivity

class MainFragment: ShelfFragment<MainBone>() {

    /**
     * Returns the same lazily created view each time, without inflating a layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = layoutView

    override val layoutView: WidgetLayoutView by lazy { WidgetLayoutView(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tablets keep the normal status bar; the cast requires the host activity to be a
        // RootActivity.
        if(!requireContext().isTablet()) {
            (activity as RootActivity).systemUiController.makeStatusBarTransparent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Mirrors onViewCreated, so the status bar is restored whenever the transparent one was
        // set.
        if(!requireContext().isTablet()) {
            (activity as RootActivity).systemUiController.restoreStatusBar()
        }
    }

    fun scrollToTop() = layoutView.scrollToTop()

}
