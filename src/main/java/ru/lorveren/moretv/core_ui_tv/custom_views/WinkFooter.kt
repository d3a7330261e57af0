/*
 * Custom ConstraintLayout that inflates its footer layout into itself and, through setFooterData,
 * shows a title next to a bitmap built by its paired WinkFooterBone from an optional link.
 */
package ru.lorveren.moretv.core_ui_tv.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import pro.horovodovodo4ka.bones.BoneSibling
import ru.lorveren.moretv.core_ui_tv.databinding.ViewWinkFooterBinding

class WinkFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BoneSibling<WinkFooterBone> {

    override var bone: WinkFooterBone = WinkFooterBone()

    private val binding: ViewWinkFooterBinding

    init {
        binding = ViewWinkFooterBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setFooterData(
        title: String,
        link: String?
    ) {
        binding.titleWink.text = title
        // A null or empty link makes the bone return null, which is passed to the image view as
        // is.
        binding.qrIvWink.setImageBitmap(bone.generateWinkQr(link))
    }
}
