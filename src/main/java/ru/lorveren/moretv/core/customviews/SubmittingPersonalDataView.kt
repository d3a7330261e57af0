/*
 * A horizontal consent row with a checkbox and text whose privacy and agreement phrases are
 * clickable links that navigate through the paired bone. The text, link labels and colours come
 * from XML attributes. Missing labels fall back to string resources, and missing colours fall back
 * to grey_1. The view and its bone reference each other, so link clicks can open screens.
 * initCheckbox must be called before toggling restyles the row or reports the new state.
 */
package ru.lorveren.moretv.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewSubmittingPersonalDataBinding
import pro.horovodovodo4ka.bones.BoneSibling
import ru.lorveren.moretv.common.extensions.TextLinkDescription
import ru.lorveren.moretv.common.extensions.makeLinks

class SubmittingPersonalDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BoneSibling<SubmittingPersonalDataViewBone> {

    /**
     * Created together with the view. The init block sets this bone's sibling to this view.
     */
    override var bone = SubmittingPersonalDataViewBone()
    /**
     * Declared before init so the init block can already style and fill the inflated layout.
     */
    private val binding = ViewSubmittingPersonalDataBinding.inflate(LayoutInflater.from(context), this)

    private var isChecked = false
    private var submittingText: String = ""
    private var privacyLinkText: String = ""
    private var agreementLinkText: String = ""
    /**
     * Both colours hold resource ids, not colour values. textColor is resolved with
     * ContextCompat.getColor below.
     */
    private var linkColor: Int = 0
    private var textColor: Int = 0

    private var listener: SubmittingPersonalStateListener? = null

    /**
     * Starts with the unchecked background, which matches the checkbox listener's false branch.
     */
    init {
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.root.setBackgroundResource(R.drawable.background_dark_l1_corners_6dp)
        // Must run before the text setup below, because it fills submittingText, the link labels
        // and the colours read there.
        initCustomAttrs(context, attrs)
        // link the view and its bone both ways
        this.bone = bone
        bone.sibling = this

        binding.text.apply {
            text = submittingText
            setTextColor(ContextCompat.getColor(context, textColor))
            // Each phrase is linked to a bone call: the privacy label opens the policy and the
            // agreement label opens the agreement.
            makeLinks(true,
                TextLinkDescription(privacyLinkText, linkColor, { bone.showPolicy() }),
                TextLinkDescription(agreementLinkText, linkColor, { bone.showAgreement() })
            )
        }
    }

    /**
     * Reads the checkbox itself, so the result reflects user taps as well as setChecked.
     */
    fun isChecked(): Boolean = binding.checkbox.isChecked

    /**
     * Changing the checkbox here fires the initCheckbox listener, if one is set. That swaps the
     * background and notifies the listener just as a tap would.
     */
    fun setChecked(value: Boolean) {
        isChecked = value
        binding.checkbox.isChecked = value
    }

    /**
     * Only the submitting text defaults to an empty string. The link labels default to string
     * resources, and both colours default to R.color.grey_1.
     */
    private fun initCustomAttrs(context: Context, attrs: AttributeSet?) {
        val attributes = context.theme.obtainStyledAttributes(attrs,
            R.styleable.SubmittingPersonalDataView, 0, 0)

        submittingText = attributes.getString(
            R.styleable.SubmittingPersonalDataView_submittingText
        ) ?: ""
        privacyLinkText = attributes.getString(
            R.styleable.SubmittingPersonalDataView_submittingTextPrivacyLink
        ) ?: context.getString(R.string.authorization_link_text_privacy)
        agreementLinkText = attributes.getString(
            R.styleable.SubmittingPersonalDataView_submittingTextAgreementLink
        ) ?: context.getString(R.string.authorization_link_text_agreement)
        linkColor = attributes.getResourceId(
            R.styleable.SubmittingPersonalDataView_linkTextColor, R.color.grey_1
        )
        textColor = attributes.getResourceId(
            R.styleable.SubmittingPersonalDataView_submittingTextColor, R.color.grey_1
        )
        // The typed array is recycled after all values are copied out.
        attributes.recycle()
    }

    /**
     * Replaces any earlier listener on the checkbox. Only the new listener is notified.
     */
    fun initCheckbox(listener: SubmittingPersonalStateListener) {
        this.listener = listener
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                // Highlighted background while checked. Unchecking restores the init background.
                binding.root.setBackgroundResource(R.drawable.background_dark_grey_20_corners_6dp)
            else
                binding.root.setBackgroundResource(R.drawable.background_dark_l1_corners_6dp)
            listener.setChecked(isChecked)
        }
    }
}
