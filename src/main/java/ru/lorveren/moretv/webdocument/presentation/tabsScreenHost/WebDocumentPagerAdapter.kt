package ru.lorveren.moretv.webdocument.presentation.tabsScreenHost

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.lorveren.moretv.webdocument.presentation.page.WebDocumentPageFragment

/**
 * Pager adapter over page names: position i shows a new page fragment for pages[i], kept in the
 * host fragment's child fragments.
 */
class WebDocumentPagerAdapter(
    fragment: Fragment,
    private val pages: List<String>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = WebDocumentPageFragment.newInstance(pages[position])
}
