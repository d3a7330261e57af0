/*
 * A row widget for one numbered step: it inflates view_notes_step into itself when built, and
 * setStep shows a zero-based index as a one-based label next to the step text.
 */
package ru.lorveren.moretv.ui.notes

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.elbenia.mobile.R

class NotesStepView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The lookups are lazy, so they run on first use, after init has inflated the layout.
     */
    private val indexTextView by lazy { findViewById<TextView>(R.id.indexTextView) }
    private val textTextView by lazy { findViewById<TextView>(R.id.textTextView) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_notes_step, this, true)
    }

    @SuppressLint("SetTextI18n")
    fun setStep(index: Int, value: String) {
        // Index 0 shows as "1." and index 2 as "3.".
        indexTextView.text = "${index + 1}."
        textTextView.text = value
        invalidate()
    }
}
