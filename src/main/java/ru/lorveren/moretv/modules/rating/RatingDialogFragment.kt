/*
 * Shows a rating dialog that cannot be cancelled, passes each button tap to the linked RatingBone,
 * and redraws the buttons from the bone's state whenever onBoneChanged runs while a view exists.
 * Three flows from the bone cause side effects: one signal starts the Play in-app review, another
 * gives a store URI to open, and subtitle text fills a store name into a format string. The bone
 * is always read and written through the Page delegate. The report, review and store paths each
 * end by calling bone.dismiss().
 */
package ru.lorveren.moretv.modules.rating

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.DialogRaitingBinding
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import org.koin.android.ext.android.inject
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneDialogFragment
import ru.lorveren.moretv.common.utils.isPlayStoreInstalled
import ru.lorveren.moretv.support.domain.use_case.OpenFeedbackEmailAppUseCase

class RatingDialogFragment : BoneDialogFragment<RatingBone>(), BoneSibling<RatingBone> {

    private var _binding: DialogRaitingBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private val pageDelegate = Page<RatingBone>()
    private val openFeedbackEmailAppUseCase: OpenFeedbackEmailAppUseCase by inject()
    /**
     * Reused by every accept call, so visibility changes fade and resize the root's children
     * instead of jumping.
     */
    private val transitionSet = TransitionSet()
        .apply {
            addTransition(Fade())
            addTransition(ChangeBounds())
            addTransition(ChangeClipBounds())
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogRaitingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog window is built.
        setStyle(
            STYLE_NORMAL,
            R.style.PopUpTheme
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and taps outside are ignored, so the buttons are the only way out of the
        // dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.laterBtn.setOnClickListener {
            bone.ratingPostponed()
        }
        binding.reportProblemBtn.setOnClickListener {
            bone.appreciateApp()
            openFeedbackEmailAppUseCase(requireActivity())
            bone.dismiss()
        }
        binding.likeButton.setOnClickListener {
            bone.appLiked()
        }
        binding.dislikeButton.setOnClickListener {
            bone.appDisliked()
        }
        // Called once the listeners are attached, just before the flows are subscribed.
        bone.viewCreated()
        subscribeFlow()
    }

    private fun subscribeFlow() {
        // launchWhenStarted pauses collection while the view is below STARTED, so review and store
        // launches wait until the dialog is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            bone.launchReviewFlow.collect {
                launchReviewFlow()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            bone.openStoreByUri.collect {
                openStoreByUri(it)
            }
        }
        // onSubscription requests the subtitle only after the collector is attached, so the answer
        // is not missed, and flowWithLifecycle resubscribes each time the view returns to STARTED,
        // which requests it again.
        bone.subtitleState
            .onSubscription {
                bone.getSubtitleText()
            }
            .onEach {
                updateSubtitle(it)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun updateSubtitle(storeName: String) {
        binding.ratingSubtitle.text = getString(
            R.string.rating_dialog_subtitle,
            storeName
        )
    }

    private fun launchReviewFlow() {
        val playStoreInstalled = isPlayStoreInstalled(requireContext())
        // Without the Play Store the dialog is dismissed and no review is requested.
        if (!playStoreInstalled) {
            bone.dismiss()
            return
        }

        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        // isAdded guards requireActivity, which throws if the fragment detached while the request
        // was pending.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful && isAdded) {
                val reviewInfo = task.result
                manager.launchReviewFlow(requireActivity(), reviewInfo)
            }
            // Dismisses once the request completes, whether or not it succeeded.
            bone.dismiss()
        }
    }

    private fun openStoreByUri(uri: String) {
        // If no activity handles the URI, startActivity throws before dismiss runs.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        bone.dismiss()
    }

    override fun onBoneChanged() {
        // Skips rendering until a view exists, because accept reads binding.
        view ?: return
        accept(bone.state)
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        pageDelegate.onBoneStateChange(state)
    }

    override fun onRefresh() {
        pageDelegate.onRefresh()
    }

    override fun refreshUI() {
        pageDelegate.refreshUI()
    }

    /**
     * The fragment holds no bone of its own; both the getter and the setter go through the Page
     * delegate.
     */
    override var bone: RatingBone
        get() = pageDelegate.bone
        set(value) {
            pageDelegate.bone = value
        }

    override fun <V : Bone> link(bone: V) {
        pageDelegate.link(bone)
    }

    private fun accept(state: RatingState) {
        // Must be started before the visibility changes so the transition records the starting
        // layout.
        TransitionManager.beginDelayedTransition(
            binding.ratingRoot,
            transitionSet
        )
        // InitialDialog shows like and dislike, Reporting swaps them for later and report, and
        // OutForReview hides everything.
        when (state) {
            is RatingState.InitialDialog -> {
                with(binding) {
                    laterBtn.visibility = View.GONE
                    reportProblemBtn.visibility = View.GONE
                    likeButton.visibility = View.VISIBLE
                    dislikeButton.visibility = View.VISIBLE
                }
            }
            is RatingState.Reporting -> {
                binding.laterBtn.visibility = View.VISIBLE
                binding.reportProblemBtn.visibility = View.VISIBLE
                binding.likeButton.visibility = View.GONE
                binding.dislikeButton.visibility = View.GONE
            }
            is RatingState.OutForReview -> {
                // Hides the whole view without dismissing, so the fragment stays added while a
                // review request or store launch completes.
                view?.visibility = View.GONE
            }
        }
    }
}
