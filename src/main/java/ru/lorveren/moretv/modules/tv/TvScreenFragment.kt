/*
 * Shows the bone's tabs in a ViewPager linked to a TabLayout, with a custom layout for each tab.
 * Selecting a tab writes its position back into the bone, recolours the tab labels and may post a
 * click event. Resume, refresh and bone changes each select the bone's stored tab again, so the
 * visible tab follows the bone's state rather than the other way round.
 */
package ru.lorveren.moretv.modules.tv

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentTvScreenBinding
import com.google.android.material.tabs.TabLayout
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.ui.helpers.BonesFragmentPagerAdapter
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.tvscreen.analytics.TvProgramTabClickEvent

private const val TV_PROGRAM = "Телепрограмма"
private const val NOW_LIVE = "Сейчас в эфире"

class TvScreenFragment : BaseFragment<TvScreenBone>(R.layout.fragment_tv_screen), KodeinGlobalAware {

    private val binding: FragmentTvScreenBinding by viewBinding(CreateMethod.BIND)

    val analyticService: AnalyticService by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tabLayout.applyStatusBarOffset()
        @Suppress("UNCHECKED_CAST")
        binding.viewPager.adapter = BonesFragmentPagerAdapter(childFragmentManager, bone.tabs as List<Pair<String, Bone>>)
        // This rebuilds the tabs from the adapter, so custom views can only be set after it.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Positions 0 and 1 match the order of the bone's tabs: on-air, then program.
        binding.tabLayout.getTabAt(0)?.setCustomView(R.layout.layout_on_air_tab)
        binding.tabLayout.getTabAt(1)?.setCustomView(R.layout.layout_tvprogram_tab)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Unselected labels turn grey and the selected label turns white, in
                // onTabSelected.
                tab?.customView?.findViewById<TextView>(R.id.tabText)?.setTextColor(Color.parseColor("#808080"))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return

                // Writing the position runs the bone's setter, which posts a page view and
                // notifies the change. Selecting the tab that is already selected reaches
                // onTabReselected, which does nothing, so this does not loop.
                bone.selectedTab = tab.position

                tab.customView?.findViewById<TextView>(R.id.tabText)?.setTextColor(Color.parseColor("#FFFFFF"))

                // The event is sent only when the tab's text equals this exact literal.
                if (tab.text == "Телепрограмма") {
                    analyticService.post(TvProgramTabClickEvent())
                }
            }
        })

        // Brings the UI back to the tab stored in the bone, for example after the view is
        // recreated.
        binding.tabLayout.getTabAt(bone.selectedTab)?.select()
    }

    override fun onRefresh() {
        super.onRefresh()

        // Skipped while not resumed; onResume selects the stored tab anyway.
        if (!isResumed) return

        binding.tabLayout.getTabAt(bone.selectedTab)?.select()
    }

    override fun onBoneChanged() {
        // A change that arrives while not resumed is applied later in onResume.
        if (!isResumed) return

        binding.tabLayout.getTabAt(bone.selectedTab)?.select()
    }

    override fun onResume() {
        super.onResume()
        binding.tabLayout.getTabAt(bone.selectedTab)?.select()
    }
}
