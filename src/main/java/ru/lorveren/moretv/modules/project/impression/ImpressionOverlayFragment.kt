/*
 * Shows an overlay over a cover image where the user can like or dislike, with a bounce animation
 * on the likes panel. onViewCreated sizes the cover to the bone's height and shows or hides the
 * play and trial views. It wires like and dislike to run the bone's action on the IO dispatcher,
 * then go back on the main thread, while other taps close without a choice. The current impression
 * picks filled or empty button drawables. onStop cancels the animation that onViewCreated started.
 */
package ru.lorveren.moretv.modules.project.impression

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentImpressionOverlayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.ui.BounceInterpolator

class ImpressionOverlayFragment :
    BaseFragment<ImpressionOverlayBone>(R.layout.fragment_impression_overlay), KodeinGlobalAware {

    private val binding: FragmentImpressionOverlayBinding by viewBinding(CreateMethod.BIND)

    /**
     * Kept as a field so onStop can cancel it; null until onViewCreated loads it.
     */
    private var myAnim: Animation? = null

    init {
        // Enter and exit use the same 300 ms Fade object.
        enterTransition = Fade().apply { duration = 300 }
        exitTransition = enterTransition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val coverLayoutParams = coverImage.layoutParams
            // Reassigning layoutParams below makes the view request a new layout with this height.
            coverLayoutParams.height = bone.height
            coverImage.layoutParams = coverLayoutParams
            // When the flag is set the button stays INVISIBLE and keeps its space; otherwise GONE
            // frees it.
            playBtn.visibility = if (bone.isPlayVisible) View.INVISIBLE else View.GONE

            // With isTrialVisible true and hasSubscription true this yields GONE.
            trialText.visibility =
                if (bone.isTrialVisible && !bone.hasSubscription) View.INVISIBLE else View.GONE


            impressionOverlay.setOnClickListener(null)

            myAnim = AnimationUtils.loadAnimation(requireContext(), ru.lorveren.moretv.cast.R.anim.bounce_animation)
            val interpolator = BounceInterpolator(0.06, 20.0)
            myAnim?.interpolator = interpolator

            myAnim?.let { likesLayout.startAnimation(it) }
            dislikeImpressionBtn.setOnClickListener {

                // The coroutine is tied to lifecycleScope, so goBack is skipped if the fragment is
                // destroyed before the action returns.
                lifecycleScope.launch(Dispatchers.IO) {
                    bone.dislikeAction()

                    // goBack touches navigation, so it runs on the main dispatcher.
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

            // Closing without choosing reports closeEvent before leaving.
            impressionOverlay.setOnClickListener {
                bone.closeEvent()
                bone.goBack()
            }

            likeBtn.setOnClickListener {
                bone.closeEvent()
                bone.goBack()
            }

            // like fills only the like button and dislike fills only the dislike button, leaving
            // the other one as laid out; any other value resets both to the empty outlined style.
            when (bone.currentLike) {
                ImpressionsType.like -> {
                    likeImpressionBtn.setBackgroundResource(R.drawable.circle_corner_grey_light_40dp)
                    likeImpressionIcon.setImageResource(R.drawable.ic_like_fill_20dp)
                }
                ImpressionsType.dislike -> {
                    dislikeImpressionBtn.setBackgroundResource(R.drawable.circle_corner_grey_light_40dp)
                    dislikeImpressionIcon.setImageResource(R.drawable.ic_dislike_fill_20dp)
                }
                else -> {
                    likeImpressionBtn.setBackgroundResource(R.drawable.circle_corner_grey_dark_border_button_54dp)
                    likeImpressionIcon.setImageResource(R.drawable.ic_like_empty_20dp)
                    dislikeImpressionBtn.setBackgroundResource(R.drawable.circle_corner_grey_dark_border_button_54dp)
                    dislikeImpressionIcon.setImageResource(R.drawable.ic_icons_24_dislike_empty)
                }
            }
        }
    }


    override fun onStop() {
        // Cancelled before super.onStop so the animation does not keep running while the fragment
        // is stopped.
        myAnim?.cancel()
        super.onStop()
    }
}
