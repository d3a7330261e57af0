/*
 * Shows several web document pages as tabs over a pager. onViewCreated maps the bone's page list
 * into titles and pages, hands the pages to the pager adapter and links the tabs to the pager. The
 * back button calls goBack on the bone.
 */
package ru.lorveren.moretv.webdocument.presentation.tabsScreenHost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.webdocument.databinding.FragmentWebDocumentTabHostBinding

class WebDocumentTabHostFragment : BaseFragment<WebDocumentTabHostBone>() {

    private var _binding: FragmentWebDocumentTabHostBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWebDocumentTabHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lists come from the same source in the same order, so index i in each belongs to
        // the same PageData. With two entries, for example, tab 1 shows the second title over the
        // second page.
        val titles = bone.pageDataList.map { pageData -> pageData.title }
        // The adapter builds a page fragment for a page name each time the pager asks for one.
        val pages =
            bone.pageDataList.map { pageData -> pageData.page }

        with(binding) {
            ivBack.setOnClickListener { bone.goBack() }

            toolbar.applyStatusBarOffset()

            pager.adapter = WebDocumentPagerAdapter(this@WebDocumentTabHostFragment, pages)
            // After attach, the mediator makes one tab per adapter item and calls this lambda for
            // each position. pos stays inside titles only while the adapter reports pages.size
            // items.
            TabLayoutMediator(tlTabs, pager) { tab, pos ->
                tab.text = titles[pos]
            }.attach()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
