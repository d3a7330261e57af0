/*
 * Hosts a payment page in a WebView built at runtime and turns the page's result into navigation
 * on its PaymentMapBone. On each start it checks for an installed WebView provider. With no
 * provider it shows an error panel with a store link; otherwise it loads the bone's payment URL
 * once. Script injected on every page start forwards window message events to WebPaymentInterface,
 * which calls back paymentSuccess or paymentFailure here. Each exit path clears isUserCancelled,
 * so destroying the screen with no result reports a user cancel to the bone.
 */
package ru.lorveren.moretv.modules.payment.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewCompat

import com.elbenia.mobile.R
import com.google.android.material.appbar.MaterialToolbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.modules.payment.openPaymentFailScreen
import ru.lorveren.moretv.modules.payment.openPaymentSuccessScreen
import ru.lorveren.moretv.ui.BaseFragment

class PaymentMapFragment : BaseFragment<PaymentMapBone>(), PaymentListener {

  /**
   * Stays true until the toolbar, success or failure path runs; onDestroy reads it to decide
   * whether to call userCancel.
   */
  private var isUserCancelled = true

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_payment_map, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (!requireContext().isTablet()) {
      requireView().findViewById<LinearLayout>(R.id.rootLayout).applyStatusBarOffset()
    }
    view.z = 41.0f
    // The toolbar's navigation button leads to the fail screen with true, whereas a failure
    // reported by the page passes false; neither path then counts as a cancel.
    requireView().findViewById<MaterialToolbar>(R.id.paymentToolbar).setNavigationOnClickListener {
      isUserCancelled = false
      bone.openPaymentFailScreen(true)
    }
    requireView().findViewById<AppCompatTextView>(R.id.tvWebViewButtonSettings).apply {
      setOnClickListener {
        openWebViewSettings()
      }
    }
  }

  override fun onStart() {
    super.onStart()
    checkWebView()
  }

  override fun onDestroy() {
    // The bone is checked for initialization first, since onDestroy can run before it is set;
    // userCancel fires only if no exit path cleared the flag.
    if (isBoneInitialized && isUserCancelled) {
      bone.userCancel()
    }
    super.onDestroy()
  }

  override fun paymentSuccess() {
    // JavaScript interface calls arrive on a WebView background thread, so the flag change and
    // navigation are moved to the main thread here.
    lifecycleScope.launch(Dispatchers.Main) {
      isUserCancelled = false
      bone.openPaymentSuccessScreen(bone.getTransactionId())
    }
  }

  override fun paymentFailure() {
    lifecycleScope.launch(Dispatchers.Main) {
      isUserCancelled = false
      bone.openPaymentFailScreen(false)
    }
  }

  /**
   * Runs on every onStart, so a provider installed from the store while the app was in the
   * background is picked up on return.
   */
  private fun checkWebView() {
    val webViewPackage = WebViewCompat.getCurrentWebViewPackage(requireContext())
    val webViewError = requireView().findViewById<LinearLayout>(R.id.layoutWebViewError)
    webViewError.setVisibleOrGone(webViewPackage == null)
    val webView = requireView().findViewById<FrameLayout>(R.id.frameWebView)
    webView.setVisibleOrGone(webViewPackage != null)
    if (webViewPackage != null) {
      // An existing child means the page is already loaded, so a restart does not reload the
      // payment. Without a payment URL the screen closes instead.
      if (requireView().findViewById<FrameLayout>(R.id.frameWebView).childCount == 0) {
        bone.getPaymentUrl()?.let { initWebView(it) } ?: bone.goBack()
      }
    } else {
      // With no provider the frame is emptied, so a later start that finds a provider builds a
      // fresh WebView.
      requireView().findViewById<FrameLayout>(R.id.frameWebView).removeAllViews()
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun initWebView(url: String) {
    // The WebView is created in code and swapped into the frame, which therefore holds at most one
    // page.
    val webView = WebView(requireContext())
    webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
    requireView().findViewById<FrameLayout>(R.id.frameWebView).removeAllViews()
    requireView().findViewById<FrameLayout>(R.id.frameWebView).addView(webView)
    webView.settings.run {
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
      defaultTextEncodingName = "UTF-8"
      mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
      cacheMode = WebSettings.LOAD_NO_CACHE
    }
    webView.webViewClient = object : WebViewClient() {
      // Each page load resets the JavaScript context, so the message listener is injected again on
      // every page start rather than once.
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Log.d("#web", "onPageStarted ! $url")
        // Forward the page's postMessage events to the "Android" JS interface
        webView.evaluateJavascript(
          """window.addEventListener("message", function (e) {
    Android.processPayment(JSON.stringify(e.data));
});            """
        ) { Log.d("#web", "success evaluate js, result: $it") }
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        Log.d("#web", "onPageFinished ! $url")
      }
    }
    webView.webChromeClient = object : WebChromeClient() {
      override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Log.d("#web", "console message: ${consoleMessage?.message()}")
        return true
      }
    }
    // Registered before loadUrl so the Android object exists in the page that loads; the name must
    // match the one used by the injected script.
    webView.addJavascriptInterface(WebPaymentInterface(this), "Android")
    webView.loadUrl(url, getWebViewHeaders())
  }

  private fun openWebViewSettings() {
    // Opens the WebView provider's listing in a store app, falling back to the web listing when no
    // activity handles the market scheme.
    try {
      startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("market://details?id=com.google.android.webview")
        )
      )
    } catch (e: ActivityNotFoundException) {
      startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
        )
      )
    }
  }

  /**
   * These headers go only with the request made by loadUrl; later navigations started by the page
   * do not carry them.
   */
  private fun getWebViewHeaders(): Map<String, String> {
    return mapOf(
      "Pragma" to "no-cache",
      "Cache-Control" to "no-cache",
      "Access-Control-Allow-Origin" to "*",
      "Access-Control-Allow-Headers" to
        "Accept, Content-Type, Authorization, X-Service, X-Request-Id",
      "Access-Control-Allow-Methods" to "GET, POST, PUT, PATCH, DELETE, OPTIONS"
    )
  }

  companion object
}
