/*
 * Shows a full-screen VOD player: an empty black FrameLayout is created, and the bone's controller
 * attaches its player view into it. When that view is an OverlayBaseView, its close and
 * subscription buttons are wired to the bone. Playback pauses and resumes with the fragment
 * lifecycle. The subscription button is hidden, then shown only if a background availability check
 * fails. The latest check is tracked in subsCheckJob.
 */
package ru.lorveren.moretv.common.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.types.playercontroller.OverlayBaseView
import ru.lorveren.moretv.core_ui_bone.BaseFragment

open class VodFullscreenPlayerFragment : BaseFragment<BaseVodFullScreenPlayerBone>() {

    /**
     * Assigned only in the attach callback. It is lateinit, so checkSubsBtnVisibility must not run
     * before that.
     */
    lateinit var baseOverlayView: OverlayBaseView

    /**
     * Latest availability check, kept so a newer check or view destruction can cancel it.
     */
    private var subsCheckJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = FrameLayout(
        requireContext()
    ).apply {
        id = android.R.id.content
        setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.black))
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        isFocusable = false
        // Clickable makes the container consume touches that no child handles.
        isClickable = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(bone) {
            controller.attachIntoContainer(view as ViewGroup) {
                // The callback receives the attached view as its receiver, and only an
                // OverlayBaseView gets button wiring.
                when (this) {
                    is OverlayBaseView -> {
                        baseOverlayView = this

                        // this@with is the bone, because plain this here is the overlay view.
                        closeButton?.setOnClickListener { this@with.goBack() }

                        // Runs after baseOverlayView is assigned, which the check requires.
                        checkSubsBtnVisibility()
                        subscriptionButton?.setOnClickListener {
                            this@with.buyItem()
                        }
                    }
                }
            }
        }


        // Setting a listener replaces the view's default inset handling, and the insets are
        // returned untouched.
        view.setOnApplyWindowInsetsListener { v, insets ->
            insets
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancelling stops a pending check from writing to the overlay after the view is gone.
        subsCheckJob?.cancel()
        subsCheckJob = null

        bone.controller.detachFromContainer()
    }

    override fun onPause() {
        super.onPause()
        bone.controller.pause(Interactive.nonintercative)
    }

    override fun onResume() {
        super.onResume()
        bone.controller.play(Interactive.nonintercative)
    }

    override fun onBoneChanged() {
        // Bone changes while not resumed start no check.
        if (!isResumed) return
        checkSubsBtnVisibility()
    }

    private fun checkSubsBtnVisibility() {
        // Hidden up front, so the button stays hidden while the check is pending.
        baseOverlayView.subscriptionButton?.visibility = View.GONE
        subsCheckJob?.cancel()
        // Cancelling the previous job means only the newest result can apply. isItemAvailable runs
        // off the main thread, and its result is applied on Main.
        subsCheckJob = GlobalScope.launch {
            val ok = bone.isItemAvailable()
            withContext(Dispatchers.Main) {
                // Available (true) keeps it hidden. Unavailable (false) shows the button so the
                // user can buy.
                baseOverlayView.subscriptionButton?.visibility =
                    if (ok) View.GONE else View.VISIBLE
            }
        }
    }
}
