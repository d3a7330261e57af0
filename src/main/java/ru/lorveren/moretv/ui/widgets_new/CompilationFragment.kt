/*
 * Shows a CompilationBone's layout in a WidgetLayoutView under a toolbar titled with the
 * compilation's title. It acts as that view's delegate, so item taps reach the bone. Once the view
 * is created it waits 500 ms and then lets the bone close the screen if the list is empty. The
 * status bar is transparent only between resume and pause, and the layout view is released when
 * the view is destroyed.
 */
package ru.lorveren.moretv.ui.widgets_new

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentBoneCompilationBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider

class CompilationFragment : BaseFragment<CompilationBone>(R.layout.fragment_bone_compilation),
    WidgetLayoutView.Delegate {

    private val binding by viewBinding<FragmentBoneCompilationBinding>(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            layoutView.layout = bone.layout
            layoutView.delegate = this@CompilationFragment
            addNavigationToToolbar(toolbar = appbar.toolbar, drawableRes = R.drawable.ic_toolbar_arrow_back)
            appbar.toolbar.applyStatusBarOffset()
            appbar.toolbar.title = bone.compInfo.title

            // lifecycleScope belongs to the fragment, not its view, so this delayed check is
            // cancelled only when the fragment itself is destroyed.
            lifecycleScope.launch {
                delay(500)
                bone.startCheckedList()
            }
        }
    }

    /**
     * The cast requires the host activity to implement SystemUiControllerProvider; any other host
     * throws ClassCastException here.
     */
    override fun onResume() {
        super.onResume()
        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
    }

    /**
     * Reverses onResume's transparent status bar, so the change lasts only while this fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
    }

    override fun widgetItemDidTapped(value: Any) = bone.onItemSelect(value)

    /**
     * The layout view is released through the binding before super.onDestroyView() runs.
     */
    override fun onDestroyView() {
        binding.layoutView.release()
        super.onDestroyView()
    }

    /**
     * Scrolling needs no reaction on this screen.
     */
    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) =
        Unit

}
