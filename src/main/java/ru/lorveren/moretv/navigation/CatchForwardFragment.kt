/*
 * Catch-forward screen fragment that posts analytics events and leaves through bone.goBack().
 * Creating the view posts a show event, and the close button and back press both post a close
 * event. The play button opens a ProjectBone for a fixed project id in the app's bottom
 * navigation, then closes this screen.
 */
package ru.lorveren.moretv.navigation

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.elbenia.mobile.R
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.CatchForwardClickClose
import ru.lorveren.moretv.common.analytics.appmetrica.events.CatchForwardClickPlayEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShowCatchForwardEvent
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.ui.BaseFragment
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectBone

class CatchForwardFragment : BaseFragment<CatchForwardBone>(), KodeinGlobalAware {
    private val projectId: Int = 4657

    private val analyticService: AnalyticService by instance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only tablets lift the activity's orientation lock; on other devices the requested
        // orientation is left unchanged.
        if (context?.isTablet() == true) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        return inflater.inflate(R.layout.fragment_catch_forward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticService.post(ShowCatchForwardEvent())
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            analyticService.post(CatchForwardClickClose())
            bone.goBack()
        }
        requireView().findViewById<ImageView>(R.id.playBtn).setOnClickListener {
            // Searches this bone first and then its ancestors for the first RootBone, takes its
            // first vertebra as the bottom navigation wrist, and shows the project on that wrist's
            // first finger.
            val spine =
                (listOf(bone) + bone.parents).filterIsInstance<RootBone>().firstOrNull()
            val vertebra = spine?.vertebrae?.first()
            (vertebra as BottomNavigationWrist).fingers.first().show(ProjectBone(projectId))
            analyticService.post(CatchForwardClickPlayEvent())
            // Closes this screen after the project has been shown on that finger.
            bone.goBack()
        }
    }

    /**
     * A back press posts the same close event as the close button, then defers to the base
     * handling for the result.
     */
    override fun processBackPress(): Boolean {
        analyticService.post(CatchForwardClickClose())
        return super.processBackPress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
