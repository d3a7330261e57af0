/*
 * Hosts a payment page in a WebView built at runtime and turns the page's outcome into navigation
 * on the bone. On each start, checkWebView shows an error layout with a settings button when no
 * WebView provider is installed. Otherwise it builds the WebView once from the bone's payment URL,
 * or goes back when there is none. Injected script relays page "message" events to
 * WebPaymentInterface, which reports through paymentSuccess or paymentFailure. The isUserCancelled
 * flag is set by back or toolbar navigation and cleared by either result, and it decides whether
 * onDestroy reports a user cancel.
 */
package ru.lorveren.moretv.purchase.themap.screens

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.purchase.themap.R
import ru.lorveren.moretv.purchase.themap.databinding.FragmentPaymentMapBinding

class PaymentMapFragment : BaseFragment<PaymentMapBone>(R.layout.fragment_payment_map),
    PaymentListener {

    companion object {
        private const val DEFAULT_TEXT_ENCODE = "UTF-8"
        // Forwards page "message" events to the native payment interface
        private const val JS_CODE = """
            window.addEventListener("message", function (e) {
                Android.processPayment(JSON.stringify(e.data));
            });            
        """
        private const val JS_INTERFACE_NAME = "Android"

        private const val WEBVIEW_MARKET_LINK = "market://details?id=com.google.android.webview"
        private const val WEBVIEW_HTTP_LINK = "https://play.google.com/store/apps/details?id=com.google.android.webview"
    }

    private val binding: FragmentPaymentMapBinding by viewBinding()
    /**
     * Set only when the user leaves by back or the toolbar; a later payment result clears it, so
     * onDestroy reports a cancel only when no result arrived afterwards.
     */
    private var isUserCancelled = false

    /**
     * Marks the exit as a user cancel before moving to the cancel screen.
     */
    override fun processBackPress(): Boolean {
        isUserCancelled = true
        bone.moveToCancelScreen()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.z = 41f
        binding.paymentToolbar.applyStatusBarOffset()
        binding.paymentToolbar.setNavigationOnClickListener {
            isUserCancelled = true
            bone.moveToCancelScreen()
        }
        binding.tvWebViewButtonSettings.setOnClickListener {
            openWebViewSettings()
        }
    }

    /**
     * Runs on every start, so coming back from the store listing re-checks whether a WebView
     * provider is now installed.
     */
    override fun onStart() {
        super.onStart()
        checkWebView()
    }

    override fun onDestroy() {
        // Skips the cancel call when the bone was never initialized.
        if (isBoneInitialized && isUserCancelled) {
            bone.userCancel()
        }
        super.onDestroy()
    }

    /**
     * Navigation is posted to the main dispatcher so it runs on the UI thread whatever thread
     * calls this; clearing the flag stops onDestroy from also reporting a cancel.
     */
    override fun paymentSuccess() {
        lifecycleScope.launch(Dispatchers.Main) {
            isUserCancelled = false
            bone.moveToSuccessScreen()
        }
    }

    override fun paymentFailure() {
        lifecycleScope.launch(Dispatchers.Main) {
            isUserCancelled = false
            bone.moveToFailScreen()
        }
    }

    /**
     * A null provider package means no WebView implementation is available. The childCount check
     * builds the WebView only once, so repeated onStart calls do not reload the page. Losing the
     * provider drops the existing WebView so that a later start rebuilds it.
     */
    private fun checkWebView() {
        val info = WebViewCompat.getCurrentWebViewPackage(requireContext())
        binding.layoutWebViewError.setVisibleOrGone(info == null)
        binding.frameWebView.setVisibleOrGone(info != null)
        if (info != null) {
            if (binding.frameWebView.childCount == 0) {
                val paymentLink = bone.getPaymentUrl()
                if (paymentLink != null) {
                    initWebView(paymentLink)
                } else {
                    bone.goBack()
                }
            }
        } else {
            binding.frameWebView.removeAllViews()
        }
    }

    /**
     * The frame is cleared first so it holds a single WebView. The JavaScript interface is
     * registered before loadUrl, so the first page already sees the Android object.
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        val webView = WebView(requireContext())
        val bkgdColor = ContextCompat.getColor(requireContext(), R.color.black_l0)
        webView.setBackgroundColor(bkgdColor)

        with(binding.frameWebView) {
            removeAllViews()
            addView(webView)
        }

        with(webView.settings) {
            javaScriptEnabled = true
            allowContentAccess = true
            allowFileAccess = true
            databaseEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            loadWithOverviewMode = true
            loadsImagesAutomatically = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = true
            }
            useWideViewPort = true
            defaultTextEncodingName = DEFAULT_TEXT_ENCODE
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Together with the no-cache request headers, this asks for a fresh payment page on
            // every load.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        val webClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Log.d("#web", "onPageStarted ! $url")
                // Runs at the start of every page load because each navigation gives the page a
                // new window without the listener; trimIndent strips the raw string's indentation.
                webView.evaluateJavascript(JS_CODE.trimIndent()) { result ->
                    Log.d("#web", "success evaluate js, result: $result")
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d("#web", "onPageFinished ! $url")
            }
        }
        webView.webViewClient = webClient

        val webChromeClient = object : WebChromeClient(){
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Log.d("#web", "console message: ${consoleMessage?.message()}")
                // Returning true marks the message as handled, so only this tagged log line
                // records it.
                return true
            }
        }
        webView.webChromeClient = webChromeClient

        val pluginInterface = WebPaymentInterface(this)
        webView.addJavascriptInterface(pluginInterface, JS_INTERFACE_NAME)

        webView.loadUrl(url, getWebViewHeaders())
    }

    /**
     * Tries the Play Store app link first and falls back to the web listing when no activity
     * handles the market scheme.
     */
    private fun openWebViewSettings() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(WEBVIEW_MARKET_LINK)
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(WEBVIEW_HTTP_LINK)
                )
            )
        }
    }

    /**
     * These are sent only with the initial loadUrl request, not with later navigations inside the
     * page.
     */
    private fun getWebViewHeaders(): Map<String, String> {
        return mapOf(
            "Pragma" to "no-cache",
            "Cache-Control" to "no-cache",
            "Access-Control-Allow-Origin" to "*",
            "Access-Control-Allow-Headers" to "Accept, Content-Type, Authorization, X-Service, X-Request-Id",
            "Access-Control-Allow-Methods" to "GET, POST, PUT, PATCH, DELETE, OPTIONS"
        )
    }
}
