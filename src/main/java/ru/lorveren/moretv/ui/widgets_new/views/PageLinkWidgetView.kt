/*
 * A ConstraintLayout widget that shows a page-link card: a gallery background, a title and an
 * optional button whose tint and text colour come from colour strings on the card. Setting item
 * keeps the card through a weak reference and redraws. After a configuration change, the view
 * waits for the next layout pass, re-inflates and redraws if a card was set. The view acts as its
 * own coroutine scope, backed by a main-thread scope.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.elbenia.mobile.databinding.ViewPageLinkWidgetBinding
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.models.PageLinkCard
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class PageLinkWidgetView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WidgetView<PageLinkCard>, KodeinGlobalAware, CoroutineScope {

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    private val scope = MainScope()

    private var _binding: ViewPageLinkWidgetBinding? = null
    // Throws if read before inflation; init inflates first, so it is set from then on.
    private val binding get() = _binding!!

    private var pageLinkCard: WeakReference<PageLinkCard>? = null

    // Only an item with a non-null value replaces the card and redraws; an item without a value
    // leaves the current content shown.
    override var item: WidgetItem<PageLinkCard> by didSet(invalidItem()) {
        it.value?.let { newItem ->
            pageLinkCard = WeakReference(newItem)
            refreshUI()
        }
    }

    init {
        rebuildLayout()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // The listener removes itself on its first call, so each registration rebuilds only once.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                rebuildLayout()

                // Redraws only if a card was set before, since a fresh layout starts without
                // content.
                pageLinkCard?.let {
                    refreshUI()
                }
            }
        })
    }

    private fun rebuildLayout() {
        // Inflate attaches to this view, so without clearing, each rebuild would stack another
        // layout.
        removeAllViews()

        _binding = ViewPageLinkWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }


    private fun refreshUI() {
        with(binding) {
            content.isVisible = true
            background.gallery = pageLinkCard?.get()?.gallery
            title.text = pageLinkCard?.get()?.title

            val button = pageLinkCard?.get()?.button
            if (button != null) {
                btnGo.isVisible = true
                btnGo.text = button.text
                // Color.parseColor throws on an unrecognised string; the failure is swallowed, and
                // a bad color also skips textColor.
                runCatching {
                    button.color?.let {
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(
                                btnGo.background
                            ),
                            Color.parseColor(it)
                        )
                    }
                    button.textColor?.let { btnGo.setTextColor(Color.parseColor(it)) }
                }
            } else {
                btnGo.isVisible = false
            }
            // The whole card is clickable only when it has a deeplink.
            root.isEnabled = pageLinkCard?.get()?.externalPageDeeplink != null
        }
    }
}
