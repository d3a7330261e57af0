/*
 * Runs the left TV menu as a fragment bound to a LeftNavigationWrist bone, switching the active
 * child bone when the menu reports a new position and keeping focus in step. Child fragments go
 * into wristContainer through the delegated WristNavigator, which gets the child fragment manager
 * only between attach and detach. When the view is created, the last chosen item is restored, and
 * the bone's select events and wink state are collected while the view is started. The active
 * index is stored on pause so the next view restores it.
 */
package ru.lorveren.moretv.androidtv.presentation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.persistance.BonePersisterInterface
import pro.horovodovodo4ka.bones.ui.WristNavigatorInterface
import pro.horovodovodo4ka.bones.ui.delegates.WristNavigator
import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.ChangeMenuPositionListener
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.OnAirBone
import ru.lorveren.moretv.common.analytics.appmetrica.events.TvMenuClickEvent
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.databinding.WristLayoutBinding

// Переключение боковой менюхи по фокусам
class LeftNavigationFragment : Fragment(R.layout.wrist_layout),
    BonePersisterInterface<LeftNavigationWrist>,
    WristNavigatorInterface<LeftNavigationWrist> by WristNavigator(R.id.wristContainer),
    ChangeMenuPositionListener,
    KodeinGlobalAware,
    FocusHandler by FocusHandler.Default() {

    private val binding: WristLayoutBinding by viewBinding(CreateMethod.BIND)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The navigator reads the child fragment manager through this provider, which is cleared
        // again in onDetach.
        managerProvider = ::getChildFragmentManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clMenu.listener = this
        // Restores the item saved in onPause before any select events arrive.
        selectMenu(bone.lastActiveIndex)
        refreshFocus()
        // Each select event moves the menu highlight first and then moves focus to the first
        // element of the active bone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            bone.selectEvent.collectWithLifecycleStarted(
                viewLifecycleOwner.lifecycle,
                viewLifecycleOwner.lifecycleScope,
            ) { menuIndex ->
                selectMenu(menuIndex)
                (bone.activeBone as OnAirBone).focusOnFirstElementEvent()
            }
        }

        bone.showWinkState.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope,
            binding.clMenu::showWinkMenuItem
        )
    }

    private fun selectMenu(position: Int) {
        binding.clMenu.select(position)
    }

    override fun onResume() {
        super.onResume()
        refreshFocus()
    }

    /**
     * Positions map in menu order, 0 to profile through 7 to live, and any other position posts no
     * event.
     */
    override fun activeBone(position: Int, openChannel: Boolean?) {
        when (position) {
            0 -> analyticService.post(TvMenuClickEvent("profile"))
            1 -> analyticService.post(TvMenuClickEvent("search"))
            2 -> analyticService.post(TvMenuClickEvent("main"))
            3 -> analyticService.post(TvMenuClickEvent("series"))
            4 -> analyticService.post(TvMenuClickEvent("films"))
            5 -> analyticService.post(TvMenuClickEvent("show"))
            6 -> analyticService.post(TvMenuClickEvent("kids"))
            7 -> analyticService.post(TvMenuClickEvent("live"))
        }

        // Choosing the already active index only logs the click.
        if (position == bone.activeBoneIndex) return

        // The target finger, if it is a Listener, is told before activeBoneIndex changes, so it
        // runs while the old bone is still active.
        bone.fingers[position].let { if (it is LeftNavigationWrist.Listener) it.willBeTransitionFromWrist() }
        bone.activeBoneIndex = position
    }

    override fun onPause() {
        super.onPause()
        bone.lastActiveIndex = bone.activeBoneIndex
    }

    override fun onBoneChanged() {
        // Focus returns to the menu only while resumed, so bone changes that arrive while paused
        // leave focus as it is.
        if (!isResumed) return
        binding.clMenu.requestFocus()
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        refreshFocus()
    }

    private fun refreshFocus() {
        // Does nothing while there is no view, and focus handling depends on whether the bone is
        // primary.
        refreshFocus(view as? ViewGroup ?: return, bone.isPrimary)
    }

    override fun onDetach() {
        super.onDetach()
        managerProvider = null
    }

    override fun onRefresh() {
        // Picks the navigator's onRefresh by name, since more than one supertype declares it.
        super<WristNavigatorInterface>.onRefresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The bone persister runs before the Fragment here and in onCreate.
        super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<Fragment>.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<Fragment>.onCreate(savedInstanceState)
    }

    /**
     * Resolved lazily from the global Kodein container on first use.
     */
    protected val analyticService: AnalyticService by instance()
}
