/*
 * A search bar widget that keeps a five-value state, redraws its icons, focus and keyboard each
 * time that state is assigned, and then reports the new state to the delegate. Clicks, focus
 * changes, keyboard actions and text edits all go through the state setter. Typing non-empty text
 * while the field is focused also sends a search to the delegate on a coroutine. The microphone
 * button starts speech recognition, and the recognized text comes back through
 * processActivityResult, which works because the view registers with the Broadcaster for activity
 * results.
 */
package ru.lorveren.moretv.modules.search.views

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewSearchBinding

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.ActivityResult
import ru.lorveren.moretv.common.analytics.appmetrica.events.SearchButtonEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SearchButtonType
import ru.lorveren.moretv.common.broadcaster.Broadcaster
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.showKeyboard
import ru.lorveren.moretv.modules.search.views.SearchViewState.*

class SearchView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr), ActivityResult, MyWatcher, View.OnFocusChangeListener, KodeinGlobalAware {

    // JvmOverloads gives Java and XML inflation the one- and two-argument constructors, both
    // delegating with defStyleAttr 0.
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    var delegate: SearchDelegate? = null
    val searchBinding: ViewSearchBinding
    private val analyticService: AnalyticService by instance()

    // Request code compared in processActivityResult, so that only the speech recognizer's result
    // is used.
    private val voiceSearchRequest: Int = 500
    // Keeps the caller's filter choice so showSuspendEmptyState can restore it, while every other
    // state hides the filter regardless.
    private var showFilterIcon: Boolean = true

    // Any assignment, even of the current value, reruns changeUi and notifies the delegate.
    var state: SearchViewState = SUSPEND_EMPTY
        set(value) {
            field = value
            changeUi(value)
        }

    private fun changeUi(state: SearchViewState) {
        when (state) {
            ACTIVE_EMPTY -> showActiveEmptyState()
            ACTIVE_FILLED -> showActiveFilledState()

            SUSPEND_FILLED -> showSuspendFilledState()
            SUSPEND_EMPTY -> showSuspendEmptyState()
            // CANCELED draws the same UI as SUSPEND_EMPTY, which includes clearing the text, but
            // the delegate is still given CANCELED itself.
            CANCELED -> showSuspendEmptyState()
        }
        delegate?.changeSearchViewState(state)

    }

    init {
        searchBinding = ViewSearchBinding.inflate(LayoutInflater.from(context), this, true)
        with(searchBinding) {
            microIcon.setOnClickListener {
                analyticService.post(SearchButtonEvent(SearchButtonType.VOICE))
                // Entering ACTIVE_EMPTY first clears any old text and focuses the field, so the
                // recognized phrase replaces it rather than mixing with it.
                state = ACTIVE_EMPTY
                context.showKeyboard()
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice searching...")
                // If context.activity() yields null, no recognizer is started.
                context.activity()?.startActivityForResult(intent, voiceSearchRequest)
            }
            clearButton.setOnClickListener {
                state = ACTIVE_EMPTY
                context.showKeyboard()
            }
            cancelSearch.setOnClickListener {
                state = CANCELED
            }
            filter.setOnClickListener {
                delegate?.filterClick(editText.text.toString())
            }
            setOnClickListener {
                requestSearchFocus()
            }
        }
        initInputField()
        searchBinding.editText.addTextChangedListener(this)
        searchBinding.editText.onFocusChangeListener = this
        // This registration is how processActivityResult gets called on this view.
        Broadcaster.register(ActivityResult::class, this)
        if (!canVoiceSearch) {
            searchBinding.microIcon.visibility = View.GONE
        }
    }

    // Recomputed on each read by querying the package manager; it is true when at least one
    // activity handles the speech intent.
    private val canVoiceSearch: Boolean
        get() {
            val packageManager = context.packageManager
            val activities = packageManager.queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0)
            return activities.size != 0
        }

    // Maps active states to their suspended counterparts, and CANCELED to SUSPEND_EMPTY. Suspended
    // states are reassigned to themselves, which still reruns changeUi.
    fun touchOutside() {
        state = when (state) {
            ACTIVE_EMPTY -> SUSPEND_EMPTY
            ACTIVE_FILLED -> SUSPEND_FILLED
            SUSPEND_FILLED -> SUSPEND_FILLED
            SUSPEND_EMPTY -> SUSPEND_EMPTY
            CANCELED -> SUSPEND_EMPTY
        }
    }

    /**
     * Заполняет строку поиска текстом, не запуская поиск.
     */
    fun setTextWithoutSearch(searchString: String) {
        with(searchBinding) {
            // Both listeners are detached so the appended text does not call searchExecute, and
            // focus gained during the state changes does not call manageState.
            editText.removeTextChangedListener(this@SearchView)
            editText.onFocusChangeListener = null
            // ACTIVE_EMPTY clears old text and focuses the field, then ACTIVE_FILLED shows the
            // clear and cancel buttons. Append then adds to an empty field, so the field ends up
            // holding exactly searchString.
            state = ACTIVE_EMPTY
            state = ACTIVE_FILLED
            editText.append(searchString)
            editText.addTextChangedListener(this@SearchView)
            editText.onFocusChangeListener = this@SearchView
        }
    }

    fun setFilterIconState(isVisible: Boolean) {
        showFilterIcon = isVisible
        searchBinding.filter.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun requestSearchFocus() {
        searchBinding.editText.requestFocus()
        context.showKeyboard()
    }

    override fun afterTextChanged(s: Editable?) {
        // Only non-empty edits made while focused start a search, so clearing with setText("")
        // never does. Inside this branch the state is always ACTIVE_FILLED.
        if (searchBinding.editText.isFocused && !s.isNullOrEmpty()) {
            state = if (s.isNotEmpty()) ACTIVE_FILLED else ACTIVE_EMPTY
            // GlobalScope.launch without a dispatcher runs searchExecute on Dispatchers.Default,
            // not on the main thread.
            GlobalScope.launch {
                delegate?.searchExecute(s.toString())
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only focus gained from SUSPEND_EMPTY is logged as a text search start; refocusing a
            // filled or active bar is not.
            if (state == SUSPEND_EMPTY) analyticService.post(SearchButtonEvent(SearchButtonType.TEXT))
            manageState()
        }
    }

    private fun initInputField() {
        searchBinding.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's Search or Done key suspends the bar and keeps its text; returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    state = SUSPEND_FILLED
                    return true
                }
                return false
            }
        })
    }

    private fun manageState() {
        val isFocused = searchBinding.editText.isFocused
        val isEmpty = searchBinding.editText.text.isEmpty()
        // The state follows from focus and emptiness; for example, a focused field holding "abc"
        // gives ACTIVE_FILLED.
        state = when {
            // Активный пустой
            isFocused && isEmpty -> {
                ACTIVE_EMPTY
            }
            // Активный заполненный
            isFocused && !isEmpty -> {
                ACTIVE_FILLED
            }
            // Спящий пустой
            !isFocused && isEmpty -> {
                SUSPEND_EMPTY
            }
            // Спящий заполненный
            !isFocused -> {
                SUSPEND_FILLED
            }
            else -> SUSPEND_EMPTY
        }
    }

    /**
     * Очистка строки поиска
     */
    private fun showSuspendEmptyState() {
        with(searchBinding) {
            microIcon.visibility = if (canVoiceSearch) View.VISIBLE else View.GONE
            clearButton.visibility = View.GONE
            searchIcon.visibility = View.VISIBLE
            cancelSearch.visibility = View.GONE
            filter.visibility = if (showFilterIcon) View.VISIBLE else View.GONE
            microIcon.setImageResource(R.drawable.ic_micraphone_gray)
        }
        context.hideKeyboard()
        if (searchBinding.editText.isFocused) {
            clearSearchFocus()
        }
        // Setting "" fires afterTextChanged, but its emptiness check stops any search.
        if (searchBinding.editText.text.isNotEmpty()) {
            searchBinding.editText.setText("")
        }
    }

    private fun clearSearchFocus() {
        with(searchBinding) {
            // Focus moves to searchIcon, and toggling focusableInTouchMode off and back on makes
            // the field drop focus while staying tappable.
            searchIcon.requestFocus()
            editText.isFocusableInTouchMode = false
            editText.isFocusableInTouchMode = true
            editText.isFocusable = true
        }
    }

    /**
     * Активное состояние. Заполненное поле
     */
    private fun showActiveFilledState() {
        with(searchBinding) {
            microIcon.visibility = View.GONE
            clearButton.visibility = View.VISIBLE
            cancelSearch.visibility = View.VISIBLE
            filter.visibility = View.GONE

            // requestFocus fires onFocusChange, whose manageState reassigns the state from the
            // current focus and text.
            if (!editText.isFocused) {
                editText.requestFocus()
            }

        }
    }

    /**
     * Активное состояние. Пустое поле
     */
    private fun showActiveEmptyState() {

        with(searchBinding) {
            microIcon.visibility = if (canVoiceSearch) View.VISIBLE else View.GONE
            clearButton.visibility = View.GONE
            cancelSearch.visibility = View.VISIBLE
            filter.visibility = View.GONE

            // requestSearchFocus also shows the keyboard, unlike the plain requestFocus used in
            // the filled state.
            if (!editText.isFocused) {
                requestSearchFocus()
            }
        }
        if (searchBinding.editText.text.isNotEmpty()) {
            searchBinding.editText.setText("")
        }
    }

    /**
     * Спящее состояние. Заполненное поле
     */
    private fun showSuspendFilledState() {
        with(searchBinding) {

            microIcon.visibility = View.GONE
            clearButton.visibility = View.VISIBLE
            cancelSearch.visibility = View.VISIBLE
            filter.visibility = View.GONE
        }
        // Unlike the empty suspended state, the text is kept here; only the keyboard and focus go
        // away.
        context.hideKeyboard()
        if (searchBinding.editText.isFocused) {
            clearSearchFocus()
        }
    }

    override fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == voiceSearchRequest) {
            // The first recognition result is used, and a missing intent or result list becomes
            // "". setText fires afterTextChanged, so a non-empty result starts a search if the
            // field still has focus.
            data
                    ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    ?.get(0)
                    .let {
                        searchBinding.editText.setText(it ?: "")
                    }
        }
    }
}
