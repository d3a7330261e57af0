/*
 * Displays one page link card: a background gallery, a title and an optional button with its text
 * and colors. The view inflates its layout in the constructor, so binding exists before any item
 * is set. Assigning item passes a non-null card to refreshUI. refreshUI resets the button's
 * visibility first, and enables the root only when the card carries a deeplink.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.pageLinkWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.models.PageLinkCard
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.WidgetViewPageLinkBinding

class PageLinkWidgetView : ConstraintLayout, WidgetView<PageLinkCard>, KodeinGlobalAware {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // The binding getter throws while _binding is null, so inflation must run here before item
        // can be assigned.
        rebuildLayout()
    }

    private var _binding: WidgetViewPageLinkBinding? = null
    private val binding: WidgetViewPageLinkBinding
        get() = _binding!!

    /**
     * Existing children are removed first, so a repeated call does not stack a second inflated
     * layout.
     */
    private fun rebuildLayout() {
        removeAllViews()
        _binding = WidgetViewPageLinkBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override var item: WidgetItem<PageLinkCard> by didSet(invalidItem(this)) {
        // A null value returns early and keeps the last bound content.
        val data = it.value ?: return@didSet
        refreshUI(data)
    }

    private fun refreshUI(pageLinkCard: PageLinkCard) {
        with(binding) {
            background.gallery = pageLinkCard.gallery
            title.text = pageLinkCard.title
            // Views are reused through the shared recycler, so hiding the button first stops a
            // card without a button from showing the previous card's button.
            btnGo.visibility = GONE
            pageLinkCard.button?.let { linkButton ->
                btnGo.visibility = VISIBLE

                linkButton.text?.let {
                    btnGo.setText(it)
                }

                // The unfocused color is set only together with a focus color; without one, the
                // button keeps whatever colors it had before.
                linkButton.color?.let { colorStr ->
                    btnGo.focusColorStr = colorStr
                    btnGo.unFocusColorStr = "#404040"
                }

                linkButton.textColor?.let { textColorStr ->
                    btnGo.focusTextColorStr = textColorStr
                }
            }
            // A card with a null externalPageDeeplink leaves the root disabled.
            root.isEnabled = pageLinkCard.externalPageDeeplink != null
        }
    }
}
