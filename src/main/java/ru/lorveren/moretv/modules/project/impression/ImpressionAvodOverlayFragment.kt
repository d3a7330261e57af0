package ru.lorveren.moretv.modules.project.impression

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentImpressionOverlayAvodBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.ui.BounceInterpolator

/**
 * Overlay that lets the user like or dislike, or close without choosing; it reads its sizes and
 * current state from bone and reports the user's choice back through bone before navigating back.
 */
class ImpressionAvodOverlayFragment :
        BaseFragment<ImpressionOverlayBone>(R.layout.fragment_impression_overlay_avod), KodeinGlobalAware {
    private val binding: FragmentImpressionOverlayAvodBinding by viewBinding()

    /**
     * Kept as a field so onStop can cancel the bounce; it stays null if the view was never
     * created.
     */
    private var myAnim: Animation? = null

    init {
        // The same 300 ms Fade instance serves as both the enter and the exit transition.
        enterTransition = Fade().apply {
            duration = 300L
        }
        exitTransition = enterTransition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The cover image takes its height from bone rather than from the layout XML.
            coverImage.updateLayoutParams { height = bone.height }
            // The play-or-buy row is never shown here: INVISIBLE keeps its space in the layout
            // when isPlayVisible is true, while GONE collapses it.
            layoutPlayOrBuy.visibility = if (bone.isPlayVisible) View.INVISIBLE else View.GONE
            this.impressionOverlay.setOnClickListener(null)
            myAnim = AnimationUtils.loadAnimation(requireContext(), ru.lorveren.moretv.cast.R.anim.bounce_animation)
            val interpolator = BounceInterpolator(0.06, 20.0)
            // The interpolator is set before startAnimation so it replaces whatever the XML
            // animation resource declared.
            myAnim?.interpolator = interpolator
            myAnim?.let { layoutLikeDislike.startAnimation(it) }
            dislikeImpressionBtn.setOnClickListener {
                // The like or dislike action runs on the IO dispatcher, then goBack switches to
                // Main; lifecycleScope cancels the job if the fragment is destroyed first, so
                // goBack is then skipped.
                lifecycleScope.launch(Dispatchers.IO) {
                    bone.dislikeAction()
                    withContext(Dispatchers.Main) {
                        bone.goBack()
                    }
                }
            }
            likeImpressionBtn.setOnClickListener {
                lifecycleScope.launch(Dispatchers.IO) {
                    bone.likeAction()
                    withContext(Dispatchers.Main) {
                        bone.goBack()
                    }
                }
            }
            // Tapping the background or the close icon reports a close event and leaves with no
            // like or dislike action.
            impressionOverlay.setOnClickListener {
                bone.closeEvent()
                bone.goBack()
            }
            ivClose.setOnClickListener {
                bone.closeEvent()
                bone.goBack()
            }
            // The selected choice gets a filled icon and a borderless background; with no choice,
            // both buttons get outlined icons and bordered backgrounds.
            when (bone.currentLike) {
                ImpressionsType.like -> {
                    likeImpressionBtn.setBackgroundResource(R.drawable.background_impression_button_14dp)
                    likeImpressionIcon.setImageResource(R.drawable.ic_like_fill_20dp)
                }
                ImpressionsType.dislike -> {
                    dislikeImpressionBtn.setBackgroundResource(R.drawable.background_impression_button_14dp)
                    dislikeImpressionIcon.setImageResource(R.drawable.ic_dislike_fill_20dp)
                }
                else -> {
                    likeImpressionBtn.setBackgroundResource(R.drawable.background_impression_button_with_border_14dp)
                    likeImpressionIcon.setImageResource(R.drawable.ic_like_empty_20dp)
                    dislikeImpressionBtn.setBackgroundResource(R.drawable.background_impression_button_with_border_14dp)
                    dislikeImpressionIcon.setImageResource(R.drawable.ic_icons_24_dislike_empty)
                }
            }
        }
    }

    override fun onStop() {
        // Stops the bounce when the fragment is no longer visible.
        myAnim?.cancel()
        super.onStop()
    }
}
