/*
 * Shows ContinueWatchingBone on screen. When its view is created, it fills in the question with
 * the saved stop time and hides the toolbar's more button. It routes the close, continue and
 * restart buttons and the back press to the bone. The toolbar binding is made from the same root
 * view as the main layout binding.
 */
package ru.lorveren.moretv.modules.continueWatching

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentContinueWatchingBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayToolbarVodBinding
import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.extensions.statusBarHeight
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class ContinueWatchingFragment : BaseFragment<ContinueWatchingBone>(R.layout.fragment_continue_watching) {

    private val binding: FragmentContinueWatchingBinding by viewBinding(CreateMethod.BIND)

    /**
     * The back press goes to the bone's navigateBack, and false is returned to BaseFragment's back
     * handling.
     */
    override fun processBackPress(): Boolean {
        bone.navigateBack()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarBinding = ViewPlayerOverlayToolbarVodBinding.bind(binding.root)

        // A z of 4 draws this view above sibling views that have a lower z in the same parent.
        view.z = 4f

        // If the track has no view record or no stop time, the position falls back to 0.0, and the
        // prompt offers to continue from zero.
        val position = PlaybackProgress(
            bone.vodItem.info.track.view?.stopTime?.toDouble() ?: 0.0,
            bone.vodItem.duration
        )
        val timeToWatch = position.position.humanReadableTimeInterval()
        toolbarBinding.moreBtn.visibility = View.GONE

        toolbarBinding.closeDownBtn.setOnClickListener {
            bone.navigateBack()
        }

        binding.tvTitle.text = getString(R.string.ask_continue_watching, timeToWatch)

        binding.btnContinue.setOnClickListener {
            bone.onContinueClick()
        }

        binding.btnRestart.setOnClickListener {
            bone.onRestartClick()
        }
        // Top padding equal to the status bar height keeps the toolbar below the status bar.
        binding.closeToolbar.setPadding(0, requireContext().statusBarHeight, 0, 0)
    }
}
