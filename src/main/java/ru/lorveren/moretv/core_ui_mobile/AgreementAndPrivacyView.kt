/*
 * Shows a text with clickable privacy and agreement phrases, plus an optional offer line below it.
 * Text, phrases and colors come from XML attributes, with fallback string and color resources, and
 * updateViewText can replace the texts later. Every change re-renders both text views through
 * setViewText. Taps go to the LinkClickListener; the link lambdas read the listener field at click
 * time, so setListener may be called after the text is set.
 */
package ru.lorveren.moretv.core_ui_mobile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.lorveren.moretv.core_ui_common.extensions.setVisibleOrGone
import ru.lorveren.moretv.core_ui_mobile.databinding.ViewAgreementPrivacyBinding
import ru.lorveren.moretv.core_ui_mobile.extensions.makeLinks
import ru.lorveren.moretv.core_ui_mobile.models.TextLinkDescription

class AgreementAndPrivacyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init, so the layout is inflated and attached to this view before setViewText
     * runs in init.
     */
    private val binding = ViewAgreementPrivacyBinding.inflate(LayoutInflater.from(context), this)

    private var text : String = ""
    private var privacyLinkText : String = ""
    private var agreementLinkText : String = ""
    /**
     * Holds a color resource id, not a color value; it is passed unresolved to
     * TextLinkDescription.
     */
    private var linkColor: Int = 0
    /**
     * Also a resource id; setViewText resolves it with ContextCompat.getColor on each render.
     */
    private var textColor: Int = 0
    private var offerText: String? = null
    private var listener: LinkClickListener? = null

    init {
        orientation = VERTICAL
        // A parent that assigns its own params when adding this view replaces these.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Attributes must be read before setViewText so the first render uses the XML values
        // rather than the empty field defaults.
        initCustomAttrs(context, attrs)
        setViewText()
    }

    fun setListener(listener: LinkClickListener) {
        this.listener = listener
    }

    /**
     * Only the texts change; the colors stay as read from attributes, and the default null
     * offerText hides the offer line.
     */
    fun updateViewText(text: String, privacyLinkText: String, agreementLinkText: String, offerText: String? = null) {
        this.text = text
        this.privacyLinkText = privacyLinkText
        this.agreementLinkText = agreementLinkText
        this.offerText = offerText
        setViewText()
    }

    private fun initCustomAttrs(
        context: Context,
        attrs: AttributeSet?
    ) {
        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PrivacyPolicyView,
            0,
            0
        )

        text = styledAttrs.getString(R.styleable.PrivacyPolicyView_text) ?: ""
        privacyLinkText =
            styledAttrs.getString(R.styleable.PrivacyPolicyView_privacyLinkText) ?: context.getString(
                R.string.text_link_privacy
            )
        agreementLinkText =
            styledAttrs.getString(R.styleable.PrivacyPolicyView_agreementLinkText) ?: context.getString(
                R.string.text_link_agreement
            )
        // getResourceId falls back to grey_1 when the attribute is missing or is not a resource
        // reference.
        linkColor = styledAttrs.getResourceId(R.styleable.PrivacyPolicyView_linkColor, R.color.grey_1)
        textColor = styledAttrs.getResourceId(R.styleable.PrivacyPolicyView_textColor, R.color.grey_1)
        offerText = styledAttrs.getString(R.styleable.PrivacyPolicyView_offerText)

        // The TypedArray must not be read after recycle, so every attribute is read above it.
        styledAttrs.recycle()
    }

    private fun setViewText() {
        binding.tvAgreementAndPrivacy.run {
            setTextColor(ContextCompat.getColor(context, textColor))
            val linkList: Array<out TextLinkDescription> = arrayOf(
                TextLinkDescription(privacyLinkText, linkColor) { listener?.onClickPrivacyLink() },
                TextLinkDescription(agreementLinkText, linkColor) { listener?.onClickAgreementLink() }
            )
            // The qualified this is required because a bare text inside run would be the
            // TextView's own text.
            makeLinks(this@AgreementAndPrivacyView.text, false, *linkList)
        }
        binding.tvOfferText.run {
            text = offerText
            // Null or empty offer text makes the line gone, so it takes no space.
            setVisibleOrGone(!offerText.isNullOrEmpty())
        }
    }

    interface LinkClickListener {
        fun onClickPrivacyLink()
        fun onClickAgreementLink()
    }
}
