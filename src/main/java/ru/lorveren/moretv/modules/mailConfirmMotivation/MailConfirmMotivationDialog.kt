/*
 * Custom view that asks the user to confirm their email in return for trial days. It passes its
 * two taps to a listener. updateTitle stores the day count and shows it in the title. setListener
 * wires the main button to report that stored count and the close button to report a dismissal.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbenia.mobile.databinding.DialogMailConfirmMotivationBinding
import ru.lorveren.moretv.cast.R

class MailConfirmMotivationDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by setListener; the click lambdas capture the parameter rather than reading this
     * field.
     */
    private lateinit var listener: MailConfirmMotivationPopupListener
    /**
     * Stays 0 until updateTitle runs, so a tap before that reports 0 days.
     */
    private var days: Int = 0

    private val binding: DialogMailConfirmMotivationBinding =
        DialogMailConfirmMotivationBinding.inflate(LayoutInflater.from(context), this, true)

    fun setListener(listener: MailConfirmMotivationPopupListener) {
        this.listener = listener

        binding.run {
            // Reads days at the moment of the click, so calling updateTitle after setListener
            // still reports the newest count.
            button.setOnClickListener { listener.getDaysClick(days) }
            close.setOnClickListener { listener.dialogClose() }
        }
    }

    fun updateTitle(trialDays: Int) {
        days = trialDays
        // The plural form is chosen by trialDays and formatted with it; for 7 the title gets "7 "
        // followed by the form for 7.
        val daysText = resources.getQuantityString(R.plurals.days, trialDays, trialDays)
        binding.title.text =
            context.getString(
                com.elbenia.mobile.R.string.mail_confirm_motivation_dialog_title,
                "$trialDays $daysText"
            )
    }
}
