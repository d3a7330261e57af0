/*
 * Shows four catalog tabs over a child container driven by WristNavigator, with navigation state
 * held in a CategoryProxyBone. Taps flow into the bone: selecting writes the tab position to
 * activeBoneIndex and posts analytics, while reselecting the active tab pops its stack to root.
 * onRefresh flows back, selecting the tab that matches the bone's index. The child fragment
 * manager is lent to the navigator only between onAttach and onDetach.
 */
package ru.lorveren.moretv.modules.category

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentCategoryProxyBinding
import com.google.android.material.tabs.TabLayout
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.persistance.BonePersisterInterface
import pro.horovodovodo4ka.bones.ui.WristNavigatorInterface
import pro.horovodovodo4ka.bones.ui.delegates.WristNavigator
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.CatalogTabEvent
import ru.lorveren.moretv.navigation.TabBarUnwindInterface

class CategoryProxyFragment :
    Fragment(R.layout.fragment_category_proxy),
    BonePersisterInterface<CategoryProxyBone>,
    WristNavigatorInterface<CategoryProxyBone> by WristNavigator(R.id.projectTypeViewPager, true),
    KodeinGlobalAware {

    private val binding by viewBinding<FragmentCategoryProxyBinding>(CreateMethod.BIND)

    private val analyticService by instance<AnalyticService>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<Fragment>.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<Fragment>.onSaveInstanceState(outState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lends the navigator this fragment's child manager; it is cleared in onDetach so no
        // reference to a detached fragment is kept.
        managerProvider = ::getChildFragmentManager
    }

    override fun onDetach() {
        super.onDetach()
        managerProvider = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Positions 0 to 3 go straight into activeBoneIndex, so this order must match the bone's
        // children; tapping Фильмы sets index 1.
        addTab("Сериалы")
        addTab("Фильмы")
        addTab("Шоу")
        addTab("Мультфильмы")

        binding.projectTypeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Pops only when the reselected tab is the active one; a fingertip that does not
                // implement TabBarUnwindInterface counts as able to pop.
                if (bone.activeBoneIndex == tab?.position) {
                    (bone.activeBone as? Finger)
                        ?.takeIf {
                            (it.fingertip as? TabBarUnwindInterface)
                                ?.canPopToRoot ?: true
                        }
                        ?.popToRoot()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    bone.activeBoneIndex = it.position

                    // The category name is the tab's shown text, so renaming a tab changes the
                    // analytics value.
                    analyticService.post(CatalogTabEvent(CatalogTabEvent.CatalogType(it.text.toString())))
                }
            }
        })
        refreshUI()
    }

    private fun addTab(title: String) = binding.projectTypeTabs.addTab(
        binding.projectTypeTabs
            .newTab()
            .apply {
                text = title
            }
    )

    override fun onResume() {
        super.onResume()
        refreshUI()
    }

    override fun onRefresh() {
        // Returns unless resumed, and is checked again after super.onRefresh() so tab syncing only
        // touches a resumed fragment.
        if (!isResumed) return
        super.onRefresh()
        if (!isResumed) return
        with(binding.projectTypeTabs) {
            // Selecting fires onTabSelected, which rewrites the same index and posts analytics;
            // getTabAt gives null for an index outside 0..3, so nothing is selected.
            if (bone.activeBoneIndex != binding.projectTypeTabs.selectedTabPosition) {
                getTabAt(bone.activeBoneIndex)?.select()
            }
        }
    }
}
