/*
 * Shows an overlay where the viewer can like or dislike an item and reports each choice to
 * analytics. The layout is inflated first, then onViewCreated reads the values it needs from the
 * bone: trial and play visibility, cover height and the current impression. It then wires up the
 * buttons. A like or dislike tap works out the new state from bone.impressionType, saves it with
 * addLike, posts an event and closes the overlay on the main thread. Tapping the background or
 * likeBtn only posts a "close" event and closes.
 */
package ru.lorveren.moretv.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Fade

import com.elbenia.mobile.R
import com.elbenia.videomore.R as VideoMoreR

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.impressions.ImpressionsScreenClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.impressions.ShowImpressionsOverlayEvent
import ru.lorveren.moretv.common.models.ImpressionsType

class ImpressionOverlayFragment : BaseFragment<ImpressionOverlayBone>(), KodeinGlobalAware {
    /**
     * Kodein resolves this lazily on first access, which is the show event posted in
     * onViewCreated.
     */
    val analyticService: AnalyticService by instance()

    init{
        // One 300 ms Fade object serves as both the enter and the exit transition.
        enterTransition = Fade().apply {
            duration = 300
        }
        exitTransition = enterTransition

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_impression_overlay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticService.post(ShowImpressionsOverlayEvent())

        // GONE removes the text from layout, while INVISIBLE keeps its space but hides it.
        if(!bone.isTrialVisible){
            requireView().findViewById<TextView>(R.id.trialText).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.trialText).visibility = View.INVISIBLE
        }

        // The changed params are assigned back to the view, because editing the height alone does
        // not trigger a new layout pass.
        val imageLayoutParams = requireView().findViewById<View>(R.id.coverImage).layoutParams
        imageLayoutParams.height = bone.height
        requireView().findViewById<View>(R.id.coverImage).layoutParams = imageLayoutParams


        // Same rule as trialText: when play is not visible the button takes no space.
        requireView().findViewById<LinearLayout>(R.id.playBtn).visibility = if(bone.isPlayVisible) View.INVISIBLE else View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.impressionOverlay).setOnClickListener(null)

        // Loads the bounce animation and swaps in a custom BounceInterpolator before starting it
        // on likes_layout.
        val animation =  AnimationUtils.loadAnimation(requireContext(),VideoMoreR.anim.bounce_animation).apply {
            val interpolator = BounceInterpolator(0.06, 20.0)
            setInterpolator(interpolator)
        }
        requireView().findViewById<LinearLayout>(R.id.likes_layout).startAnimation(animation)

        // Updates the dislike state, reports it and closes the overlay
        requireView().findViewById<LinearLayout>(R.id.dislikeImpressionBtn).setOnClickListener {
            // Runs off the main thread, so addLike and the analytics post do not block the click
            // handler.
            GlobalScope.launch {
                val impression = bone.impressionType

                // This toggles the dislike. A current dislike becomes reset, for example, while
                // reset or any other state becomes dislike. Each branch posts its own event text.
                when (impression) {
                    ImpressionsType.dislike -> {
                        bone.addLike(ImpressionsType.reset)
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.undislike.text))
                    }
                    ImpressionsType.reset -> {
                        bone.addLike(ImpressionsType.dislike)
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.dislike.text))
                    }
                    else -> {
                        bone.addLike(ImpressionsType.dislike)
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.unlike.text))
                    }
                }
                // Closing the overlay is a fragment change, so it goes back to the main dispatcher
                // after the state update has finished.
                withContext(Dispatchers.Main) {
                    goBack(bone)
                }
            }
        }

        // Updates the like state, reports it and closes the overlay
        requireView().findViewById<LinearLayout>(R.id.likeImpressionBtn).setOnClickListener {
            GlobalScope.launch {
                val impression = bone.impressionType

                // Pressing like when the state is already like resets it and posts the unlike
                // text. The reset, dislike and every other state set like and post the like text.
                when (impression) {
                    ImpressionsType.like -> {
                        bone.addLike(ImpressionsType.reset)
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.unlike.text))
                    }
                    ImpressionsType.reset -> {
                        bone.addLike(ImpressionsType.like)
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.like.text))
                    }
                    ImpressionsType.dislike -> {
                        bone.addLike(ImpressionsType.like)
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.like.text))
                    }
                    else -> {
                        bone.addLike(ImpressionsType.like)
                        analyticService.post(ImpressionsScreenClickEvent(ImpressionsType.like.text))
                    }
                }
                withContext(Dispatchers.Main) {
                    goBack(bone)
                }
            }
        }

        // The background tap and likeBtn both close without touching the impression. They run
        // directly on the main thread inside the click listener.
        requireView().findViewById<ConstraintLayout>(R.id.impressionOverlay).setOnClickListener {
            analyticService.post(ImpressionsScreenClickEvent("close"))
            goBack(bone)
        }

        requireView().findViewById<LinearLayout>(R.id.likeBtn).setOnClickListener {
            analyticService.post(ImpressionsScreenClickEvent("close"))
            goBack(bone)
        }

        // The initial highlight comes from currentLike, while the click handlers decide from
        // impressionType, which they read when the tap happens.
        val impression = bone.currentLike

        // Only the chosen button gets the green background and the filled icon, and the other
        // keeps its layout appearance. Any other value sets both buttons to grey with empty icons.
        when (impression) {
            ImpressionsType.like -> {
                requireView().findViewById<LinearLayout>(R.id.likeImpressionBtn).setBackgroundResource(R.drawable.green_rounded_impression_background)
                requireView().findViewById<ImageView>(R.id.likeImpressionIcon).setImageResource(R.drawable.filled_like_icon)
            }
            ImpressionsType.dislike -> {
                requireView().findViewById<LinearLayout>(R.id.dislikeImpressionBtn).setBackgroundResource(R.drawable.green_rounded_impression_background)
                requireView().findViewById<ImageView>(R.id.dislikeImpressionIcon).setImageResource(R.drawable.filled_dislike_icon)
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.likeImpressionBtn).setBackgroundResource(R.drawable.grey_rounded_impression_background)
                requireView().findViewById<ImageView>(R.id.likeImpressionIcon).setImageResource(R.drawable.empty_like_icon)

                requireView().findViewById<LinearLayout>(R.id.dislikeImpressionBtn).setBackgroundResource(R.drawable.grey_rounded_impression_background)
                requireView().findViewById<ImageView>(R.id.dislikeImpressionIcon).setImageResource(R.drawable.empty_dislike_icon)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
