package ru.lorveren.moretv.webdocument.presentation.tabsScreenHost

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter over ready-made page fragments: position i shows pages[i].
 */
class WebDocumentPagerAdapter(
    activity: FragmentActivity,
    private val pages: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]
}
