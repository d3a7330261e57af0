/*
 * Hosts a bottom tab bar and hands the Bones navigation state to a WristNavigator, which places
 * each tab's screen as a child fragment inside wrist_container. onViewCreated builds the tabs and
 * wires the listeners. A tab selection writes the new index into bone, and the onRefresh callback
 * moves the tab bar to match bone. The profile tab's badge follows two flows combined under the
 * view lifecycle. managerProvider is set in onAttach and cleared in onDetach, so navigation can
 * only run while the fragment is attached.
 */
package ru.lorveren.moretv.navigation

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentBottomNavigationBinding
import com.elbenia.mobile.databinding.ViewBottomNavigationMainBinding
import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

import org.koin.android.ext.android.inject
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.persistance.BonePersisterInterface
import pro.horovodovodo4ka.bones.ui.WristNavigatorInterface
import pro.horovodovodo4ka.bones.ui.delegates.WristNavigator

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.BottomNavigationEvent
import ru.lorveren.moretv.common.extensions.getChildren
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.notifications.domain.use_case.GetPermissionStateFlow
import ru.lorveren.moretv.notifications.domain.use_case.ShouldShowNotificationPermissionReminder
import ru.lorveren.moretv.user_api.UserService

class BottomNavigationFragment :
    Fragment(R.layout.fragment_bottom_navigation),
    BonePersisterInterface<BottomNavigationWrist>,
    WristNavigatorInterface<BottomNavigationWrist>,
    KodeinGlobalAware {

    /**
     * Every WristNavigatorInterface member at the end of the class forwards to this delegate, so
     * bone, the container id and the fragment manager provider all live here.
     */
    private val wristNavigator: WristNavigator<BottomNavigationWrist> =
        WristNavigator(R.id.wrist_container, true)

    /**
     * BIND attaches to the view already inflated from the layout passed to the Fragment
     * constructor, so binding is only usable between onViewCreated and view destruction.
     */
    private val binding by viewBinding(FragmentBottomNavigationBinding::class.java, CreateMethod.BIND)

    private val analyticService: AnalyticService by instance()
    private val userService: UserService by instance()
    private val prefs: PreferencesStorageRepository by inject()

    private val getPermissionStateFlow: GetPermissionStateFlow by inject()
    private val shouldShowNotificationPermissionReminder: ShouldShowNotificationPermissionReminder by inject()


    /**
     * Reads the last tab, which showFourTabs makes the profile tab, and returns null when there
     * are no tabs or the custom view has no layoutBadge.
     */
    val profileBadgeView: View?
        get() {
            val tab: TabLayout.Tab? = binding.bottomTabBar.getTabAt(binding.bottomTabBar.tabCount - 1)
            return tab?.customView?.findViewById<FrameLayout>(R.id.layoutBadge)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Giving the navigator childFragmentManager keeps tab fragments nested under this one; the
        // lambda defers the lookup until the navigator needs it.
        managerProvider = { childFragmentManager }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showFourTabs()

        binding.bottomTabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Acts only when the reselected tab is the active bone, so a tab bar that is out
                // of step with bone is ignored.
                if (bone.activeBoneIndex == tab?.position) {
                    val bone = bone.activeBone
                    if (bone is Finger) {
                        (bone.fingertip as? ScrollableToTop)?.scrollToTop()
                        // A fingertip that does not implement TabBarUnwindInterface yields null,
                        // which is not false, so it still pops to root; only an explicit
                        // canPopToRoot of false keeps the stack.
                        if ((bone.fingertip as? TabBarUnwindInterface)?.canPopToRoot != false) {
                            bone.popToRoot()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? ViewGroup)?.getChildren()?.forEach {
                    it.isSelected = false
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? ViewGroup)?.getChildren()?.forEach {
                    it.isSelected = true
                }

                // prev must be read before activeBoneIndex changes, because the analytics event
                // reports the page moved from and the page moved to, using the tab titles.
                val prev: Int = bone.activeBoneIndex
                bone.activeBoneIndex = binding.bottomTabBar.selectedTabPosition
                bone.screenSpec.tab = binding.bottomTabBar.selectedTabPosition

                // <!-- Appmetrica -->
                analyticService.post(
                    BottomNavigationEvent(
                        BottomNavigationEvent.Page(
                            binding.bottomTabBar.getTabAt(prev)?.customView
                                ?.findViewById<TextView>(R.id.title)?.text.toString()
                        ),
                        BottomNavigationEvent.Page(
                            binding.bottomTabBar.getTabAt(bone.activeBoneIndex)?.customView
                                ?.findViewById<TextView>(R.id.title)?.text.toString()
                        )
                    )

                )
                // <!-- Appmetrica -->
            }
        })

        var notificationDotEnabled = false
        // Blocks the calling thread until the stored permission settings are read, so the flag is
        // set before the combined flow below starts collecting.
        runBlocking {
            prefs.getNotificationPermission()?.let {
                // Only design variants 0 and 1 show the notification dot
                notificationDotEnabled =
                    it.designVariant == 0 || it.designVariant == 1

            }

        }
        // combine emits only after both flows have produced a value, then again on every change.
        // For example, email false, permission not granted, a reminder due and variant 1 show the
        // dot. A pending email notification always shows the badge.
        combine(
            userService.emailNotificationBadgeState.flowWithLifecycle(lifecycle = lifecycle),
            getPermissionStateFlow().flowWithLifecycle(lifecycle = lifecycle)
        ) { emailNotification, notificationPermissionGranted ->
            withContext(Dispatchers.Main) {
                profileBadgeView?.let {
                    if (emailNotification) {
                        it.setVisibleOrGone(true)
                    } else {

                        it.setVisibleOrGone(
                            shouldShowNotificationPermissionReminder()
                                    && notificationDotEnabled
                                    && notificationPermissionGranted.not()
                        )
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        subscribeFlow()

        refreshUI()
    }


    /**
     * Shows or hides the whole tab container whenever bone requests it, collecting only while the
     * lifecycle is at least started.
     */
    private fun subscribeFlow() {
        bone.showHideBottomTabBar.collectWithLifecycleStarted(
            lifecycle, viewLifecycleOwner.lifecycleScope
        ) { show ->
            binding.llBottomTabContainer.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Syncs the shown fragment with bone each time the screen returns to the foreground, on
        // top of the refresh at the end of onViewCreated.
        refreshUI()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // This view is nullable in the binding, so it exists only in some layout variants; the
        // margin is re-read because the dimension resource can differ per configuration.
        binding.bottomTabBarContainer?.let {
            val params: LinearLayout.LayoutParams = it.layoutParams as LinearLayout.LayoutParams
            val pad: Int = resources.getDimensionPixelSize(R.dimen.bottom_navigation_bar_tabs_padding)
            params.marginStart = pad
            params.marginEnd = pad
            it.layoutParams = params
        }
    }

    /**
     * Tabs are appended in call order, so these calls define the indices that bone.activeBoneIndex
     * and screenSpec.tab refer to.
     */
    private fun showFourTabs() {
        addTab(0, "Главная", R.drawable.ic_navbar_best)
        addTab(1, "Каталог", R.drawable.ic_navbar_catalog)
        addTab(2, "ТВ", R.drawable.ic_navbar_tv)
        addTab(3, "Профиль", R.drawable.ic_navbar_profile)
    }

    private fun addTab(pos: Int, title: String, icon: Int) {
        val tab = binding.bottomTabBar.newTab()
        // Each tab gets its own inflated custom view. The selection listener toggles isSelected on
        // that view's children to restyle the icon and title.
        ViewBottomNavigationMainBinding.inflate(LayoutInflater.from(requireContext())).apply {
            this.icon.setImageResource(icon)
            this.title.text = title
            tab.customView = root
        }
        binding.bottomTabBar.addTab(tab)
    }

    override fun onRefresh() {
        // Skips syncing while not resumed and checks again after the parent's refresh, because the
        // tab selection below needs a resumed fragment.
        if(!isResumed) return
        super.onRefresh()
        if(!isResumed) return
        binding.bottomTabBar.let { bottomTabBar ->
            if (bone.activeBoneIndex == bottomTabBar.selectedTabPosition) return
            // Selecting the tab runs onTabSelected, which writes the same index back into bone and
            // posts an analytics event.
            bottomTabBar.getTabAt(bone.activeBoneIndex)?.select()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both Fragment and BonePersisterInterface provide this method, so Kotlin needs the
        // qualified super calls. The persister's version runs before the Fragment's.
        super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<Fragment>.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The same qualified dispatch as in onSaveInstanceState applies, with the persister's
        // onCreate running first.
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<Fragment>.onCreate(savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the provider stops the navigator from reaching the child fragment manager of a
        // detached fragment.
        managerProvider = null
    }

    // region WristNavigator delegation
    override var bone: BottomNavigationWrist
        get() = wristNavigator.bone
        set(value) {
            wristNavigator.bone = value
        }

    override val containerId: Int
        get() = wristNavigator.containerId

    override var managerProvider: (() -> FragmentManager)?
        get() = wristNavigator.managerProvider
        set(value) {
            wristNavigator.managerProvider = value
        }

    override var transactionSetup: ((FragmentTransaction, Fragment) -> Unit)?
        get() = wristNavigator.transactionSetup
        set(value) {
            wristNavigator.transactionSetup = value
        }

    /**
     * The WristNavigatorInterface members from here on call straight into wristNavigator and add
     * no logic of their own.
     */
    override fun <V : Bone> link(bone: V) = wristNavigator.link(bone)

    override fun onBoneChanged() = wristNavigator.onBoneChanged()

    override fun onBoneStateChange(state: BoneStateValue) = wristNavigator.onBoneStateChange(state)

    override fun processBackPress() = wristNavigator.processBackPress()

    override fun refreshUI() = wristNavigator.refreshUI()

    // endregion


}
