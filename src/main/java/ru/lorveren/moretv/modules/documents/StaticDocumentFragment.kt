/*
 * Shows a document from the bone as styled HTML in a WebView under a toolbar. onViewCreated sets
 * up the toolbar and WebView, then starts a coroutine that loads the text through bone.loadContent
 * and keeps it in content. The text is wrapped by getContentData and loaded against the asset base
 * URL. onConfigurationChanged loads the kept content again, so the layout that depends on the
 * device and orientation is worked out anew. ProgressBone is locked before each load and unlocked
 * after the hand-off; SeaWebViewClient unlocks it again when the page finishes, and a failed load
 * also leaves the screen and shows an alert.
 */
package ru.lorveren.moretv.modules.documents

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope

import com.elbenia.mobile.R
import com.google.android.gms.common.util.DeviceProperties
import com.google.android.material.appbar.MaterialToolbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar

import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.ui.ProgressBone

@SuppressLint("MissingSuperCall")
class StaticDocumentFragment : BaseFragment<StaticDocumentBone>() {

    /**
     * Holds the last loaded HTML body. It stays empty until loadContent succeeds, so a
     * configuration change before then loads only the empty styled wrapper.
     */
    var content: String = ""

    /**
     * Looks the view up again on each access through requireView, so it works only while the
     * fragment has a view and throws otherwise.
     */
    private val toolbar get() = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
    private val webView get() = requireView().findViewById<WebView>(R.id.webView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_document, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Raises the fragment's root elevation, which makes it draw above sibling views that have
        // a lower z.
        view.z = 51f
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        addNavigationToToolbar(toolbar, R.drawable.ic_cancel)
        toolbar.applyStatusBarOffset()
        toolbar.title = bone.title
        // This custom client releases the progress lock once the WebView finishes rendering a
        // page.
        webView.webViewClient = SeaWebViewClient()
        // Transparent, so the page's transparent backgrounds let the layout behind the WebView
        // show through.
        webView.setBackgroundColor(Color.TRANSPARENT)

        lifecycleScope.launch {
            ProgressBone.lock()
            try {
                // Any exception thrown while loading ends up in the catch below.
                val result = bone.loadContent()
                content = result
                withContext(Dispatchers.Main) {
                    webView.loadDataWithBaseURL("file:///android_asset/", getContentData(content),"text/html","utf-8", null)
                }
                // Unlocks once the HTML is handed over; rendering goes on asynchronously and
                // finishes in SeaWebViewClient.onPageFinished.
                ProgressBone.unlock()
            } catch (e: Exception) {
                ProgressBone.unlock()
                // On failure the screen is closed before the alert appears, so the user is not
                // left on an empty document.
                bone.goBack()
                e.erased().alert(ExceptionAlertType.Alert())
            }
        }

        // Runs without waiting for the content load started above.
        refreshUI()
    }

    /**
     * Called when the activity handles the change itself; the HTML is rebuilt so that on a tablet
     * the card width changes between 45% in landscape and 65% in portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        lifecycleScope.launch {
            ProgressBone.lock()
            try {
                withContext(Dispatchers.Main) {
                    webView.loadDataWithBaseURL("file:///android_asset/", getContentData(content),"text/html","utf-8", null)
                }
                ProgressBone.unlock()
            } catch (e: Exception) {
                ProgressBone.unlock()
                bone.goBack()
                e.erased().alert(ExceptionAlertType.Alert())
            }
        }
    }

    fun getContentData(content: String): String{
        // Tablet example: in landscape the card is centred at 45% width with 40px side padding. On
        // a phone the card has no set width, 8px side margins, 20px side padding and 20px of top
        // padding on h1.
        return if (DeviceProperties.isTablet(resources))
                    "\n" +
                        "<style type=\"text/css\"> \n" +
                        "@font-face {font-family: Montserrat; src: url('fonts/montserrat_medium.otf'); font-weight: normal; font-style: normal;}\n" +
                        "@font-face {font-family: Montserrat; src: url('fonts/montserrat_bold.otf'); font-weight: bold; font-style: normal;}\n" +
                        "* { background-color: transparent; }\n" +
                        "body { color:#c6c6c6; font-family: Montserrat; font-size: 13px; line-height: 20px; } \n" +
                        "h1 { font-family: Montserrat; font-size: 18px; font-weight: bold; color: white; }\n" +
                        "h2 { font-family: Montserrat; font-size: 16px; font-weight: semi-bold; color: white; } \n" +
                        "#roundcorners { \n" +
                        "margin-left:auto; margin-right:auto; \n" +
                        "margin-top: 0px; margin-bottom: 32px;\n" +
                        "width: ${if (requireContext().isLandscape()) 45 else 65}%;\n" +
                        "background: #141414; border-radius: 4px;\n" +
                        "padding-left: 40px; padding-right: 40px;\n" +
                        "padding-top: 20px; padding-bottom: 10px;\n" +
                        "}\n" +
                        "</style>\n" +
                        "<div id=\"roundcorners\">${content}</div>\n"
                   else
                        "\n" +
                        "<style type=\"text/css\"> \n" +
                        "@font-face {font-family: Montserrat; src: url('fonts/montserrat_medium.otf'); font-weight: normal; font-style: normal;}\n" +
                        "@font-face {font-family: Montserrat; src: url('fonts/montserrat_bold.otf'); font-weight: bold; font-style: normal;}\n" +
                        "* { background-color: transparent; }\n" +
                        "body { color:#c6c6c6; font-family: Montserrat; font-size: 13px; line-height: 20px; } \n" +
                        "h1 { font-family: Montserrat; font-size: 18px; font-weight: bold; color: white; padding-top: 20px}\n" +
                        "h2 { font-family: Montserrat; font-size: 16px; font-weight: semi-bold; color: white; } \n" +
                        "#roundcorners { \n" +
                        "margin-top: 0px; margin-bottom: 32px; margin-left: 8px; margin-right: 8px;\n" +
                        "background: #141414; border-radius: 4px;\n" +
                        "padding-left: 20px; padding-right: 20px;\n" +
                        "padding-top: 0.5px; padding-bottom: 10px;\n" +
                        "}\n" +
                        "</style>\n" +
                        "<div id=\"roundcorners\">${content}</div>\n"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class SeaWebViewClient : WebViewClient(){
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Fires after every page load, including the reload after a configuration change.
            ProgressBone.unlockAsync()
        }

    }
}
