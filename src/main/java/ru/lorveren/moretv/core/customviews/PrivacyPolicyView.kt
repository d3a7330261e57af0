/*
 * A vertical layout that shows a policy text with two links, one opening the privacy policy and
 * one opening the agreement through a Bone owned by the view. The XML attributes are read first in
 * init, so the text, the link labels and both colours are known before the text view is set up.
 * makeLinks then receives each label with the link colour and a callback into the bone. A boolean
 * attribute shows or hides the offer condition view.
 */
package ru.lorveren.moretv.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewPrivacyPolicyBinding
import pro.horovodovodo4ka.bones.BoneSibling
import ru.lorveren.moretv.common.extensions.TextLinkDescription
import ru.lorveren.moretv.common.extensions.makeLinks
import ru.lorveren.moretv.cast.R as CastR

class PrivacyPolicyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BoneSibling<Bone> {

    private val binding = ViewPrivacyPolicyBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Each view creates its own Bone, and init points the bone's sibling back at this view.
     */
    override var bone = Bone()
    private var agreementLinkText: String = ""
    private var privacyLinkText: String = ""
    private var policyText: String = ""

    /**
     * Both colours hold colour resource ids, not colour values, and stay 0 until initCustomAttrs
     * fills them.
     */
    @ColorRes
    private var linkColor: Int = 0

    @ColorRes
    private var textColor: Int = 0

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // This call must come before the text setup below. Without it the texts would still be
        // empty and textColor would be 0, and ContextCompat.getColor throws for id 0.
        initCustomAttrs(context, attrs)

        // The sibling is linked before the link callbacks are attached, so any tap reaches a bone
        // that is already connected to this view.
        bone.sibling = this

        with(binding.policyTv) {
            text = policyText
            setTextColor(ContextCompat.getColor(context, textColor))
            makeLinks(
                false,
                TextLinkDescription(privacyLinkText, linkColor) {
                    bone.showPolicy()
                },
                TextLinkDescription(agreementLinkText, linkColor) {
                    bone.showAgreement()
                }
            )
        }
    }

    private fun initCustomAttrs(context: Context, attrs: AttributeSet?) {
        // No default style attribute or style resource is passed. Values come only from the XML
        // attributes and the theme.
        val attrArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PrivacyPolicyView, 0, 0)
        attrArray.apply {
            try {
                // If text is missing, the policy text is empty. Missing link labels fall back to
                // the cast module's strings.
                policyText = getString(R.styleable.PrivacyPolicyView_text)
                    ?: ""

                privacyLinkText = getString(R.styleable.PrivacyPolicyView_privacyLinkText)
                    ?: context.getString(CastR.string.authorization_link_text_privacy)

                agreementLinkText = getString(R.styleable.PrivacyPolicyView_agreementLinkText)
                    ?: context.getString(CastR.string.authorization_link_text_agreement)

                // getResourceId returns the default for a missing attribute and also for a literal
                // colour such as a hex value. In both cases grey_1 is used.
                linkColor = getResourceId(R.styleable.PrivacyPolicyView_linkColor, CastR.color.grey_1)
                textColor = getResourceId(R.styleable.PrivacyPolicyView_textColor, CastR.color.grey_1)

                // The offer condition is hidden unless isOfferVisible is set to true.
                val isOfferVisible = getBoolean(R.styleable.PrivacyPolicyView_isOfferVisible, false)
                binding.offerCondition.visibility = if (isOfferVisible) VISIBLE else GONE
            } finally {
                // The finally block recycles the TypedArray even if reading an attribute throws.
                recycle()
            }
        }
    }
}
