/*
 * Shows one of three support documents in a WebView, picked from a menu, and offers a
 * restore-purchase button when there is no active subscription. onViewCreated makes this fragment
 * the delegate of the menu views, opens the document named in the bone, and sets up the WebView
 * and the button. selectDocument saves the name in the bone, shows the progress view, and loads
 * the HTML on the IO-backed scope. It then hands the HTML to the WebView on the main thread, and
 * the WebView client hides the progress view when the page finishes. onStop cancels running loads,
 * and onStart reloads the current document after a stop.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views.DocumentMenuDelegate
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views.TvProfileDocumentMenuView
import ru.lorveren.moretv.androidtv.restorePurchase
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentStaticDocumentBinding
import ru.lorveren.moretv.purchase_api.PurchaseService

class TvSupportFragment :
    BaseFragment<TvSupportBone>(R.layout.fragment_static_document),
    DocumentMenuDelegate,
    KodeinGlobalAware,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    companion object {
        private const val BASE_URL_FILES = "file:///android_asset/"
        private const val ENCODING = "utf-8"
        private const val MIME_TYPE = "text/html"

    }

    private val binding: FragmentStaticDocumentBinding by viewBinding()
    private val webClient = SeaWebViewClient()
    private val purchaseService by instance<PurchaseService>()
    private var menuItemViews: List<TvProfileDocumentMenuView> = emptyList()
    /**
     * Set in onStop, so onStart can tell a restart from the first start, when onViewCreated has
     * already loaded the document.
     */
    private var wasStopped = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be filled before selectDocument runs, or no menu item would get focus.
        menuItemViews = listOf(binding.agreement, binding.privacy, binding.faq)
        menuItemViews.forEach { it.delegate = this }
        selectDocument(bone.name)
        setupWebView()
        handlePurchase()
    }

    private fun setupWebView() {
        with(binding.webView) {
            isVerticalScrollBarEnabled = false
            // The scroll bar is visible only while the WebView has focus.
            setOnFocusChangeListener { _, hasFocus ->
                isVerticalScrollBarEnabled = hasFocus
            }
            isScrollbarFadingEnabled = false
            setWebViewClient(webClient)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun handlePurchase() {
        // This is checked once, when the view is created, so a later change in the subscription
        // does not update the button.
        if (purchaseService.activeSubscription == null) {
            with(binding.restorePurchase) {
                visibility = View.VISIBLE
                setOnClickListener {
                    binding.progress.visibility = View.VISIBLE
                    launch {
                        val service = purchaseService
                        val context = this@TvSupportFragment.context ?: return@launch
                        // The button is hidden only when the restore reports success. The progress
                        // view is hidden after this call returns, whatever the result.
                        service.restorePurchase(context) { restored ->
                            if (restored) {
                                binding.restorePurchase.visibility = View.GONE
                            }
                        }
                        withContext(Dispatchers.Main) {
                            binding.progress.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            with(binding.restorePurchase) {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }
    }


    override fun selectDocument(name: String) {
        menuItemViews.forEach {
            if (it.isSelectedItem(name)) {
                it.requestFocus()
            }
        }
        bone.name = name
        showLoading(true)
        launch {
            // Anchor tags are turned into bold tags
            val content = bone.loadContent().replace("</a>", "</b>").replace(Regex("<a(?=[\\s>])"), "<b")
            withContext(Dispatchers.Main) {
                // With the asset base URL, relative links in the HTML resolve against app assets.
                // The style HTML from the bone is placed before the content.
                binding.webView.loadDataWithBaseURL(
                    BASE_URL_FILES,
                    bone.contentWithStyle + content,
                    MIME_TYPE,
                    ENCODING,
                    null
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Loads cancelled in onStop would leave the page unfinished, so the current document is
        // loaded again.
        if (wasStopped && view != null) selectDocument(bone.name)
        wasStopped = false
    }

    override fun onStop() {
        super.onStop()
        // cancelChildren leaves the scope usable, so selectDocument can launch again after
        // onStart.
        coroutineContext.cancelChildren()
        wasStopped = true
    }

    private fun showLoading(show: Boolean) {
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    inner class SeaWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
                // Runs for every finished page, which ends the loading state that selectDocument
                // started.
                showLoading(false)
        }
    }
}
