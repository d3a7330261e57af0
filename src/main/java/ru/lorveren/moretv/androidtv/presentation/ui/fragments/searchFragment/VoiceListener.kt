/*
 * Reacts to speech recognition callbacks by enlarging the microphone button and switching its icon
 * while listening, then restoring both at end of speech or on error. Final results write the first
 * recognized phrase into the search field. Errors, partial results and a missing result list write
 * the unknown string resource there instead.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.searchFragment

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.views.useDrawable

class VoiceListener constructor(
    private val etSearch: EditText,
    private val speakButton: ImageView
) : RecognitionListener {

    override fun onReadyForSpeech(params: Bundle?) {
        speakButton.scaleX = 1.6f
        speakButton.scaleY = 1.6f
        speakButton.setImageDrawable(speakButton.useDrawable(R.drawable.voice_fab_active))
    }

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onPartialResults(partialResults: Bundle?) {
        // Each partial result overwrites the field with the unknown string; the partial text
        // itself is never read.
        etSearch.setText(etSearch.context.getString(R.string.unknown), TextView.BufferType.EDITABLE)
    }

    override fun onEvent(eventType: Int, params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onEndOfSpeech() {
        speakButton.scaleX = 1f
        speakButton.scaleY = 1f
        speakButton.setImageDrawable(speakButton.useDrawable(R.drawable.voice_fab))
    }

    /**
     * An error applies the same button reset as onEndOfSpeech and also writes the unknown text.
     */
    override fun onError(error: Int) {
        speakButton.scaleX = 1f
        speakButton.scaleY = 1f
        speakButton.setImageDrawable(speakButton.useDrawable(R.drawable.voice_fab))
        etSearch.setText(etSearch.context.getString(R.string.unknown), TextView.BufferType.EDITABLE)
    }

    override fun onResults(results: Bundle) {
        val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

        if (matches != null)
            // An empty match list makes firstOrNull yield null, which is passed on to voiceInput
            // as is.
            matches.firstOrNull().apply {
                voiceInput(this)
            }
        else {
            etSearch.setText(
                etSearch.context.getString(R.string.unknown),
                TextView.BufferType.EDITABLE
            )
        }
    }

    /**
     * Replaces the whole field content rather than appending, and can also be called directly to
     * put text in the field.
     */
    fun voiceInput(request: String?) {
        this.etSearch.setText(request, TextView.BufferType.EDITABLE)
    }
}
