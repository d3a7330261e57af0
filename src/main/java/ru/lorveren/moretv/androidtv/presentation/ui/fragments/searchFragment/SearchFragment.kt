/*
 * Runs a TV search screen where typed or spoken text becomes a query. Text changes are stored in
 * bone.searchBody, and performSearch runs a delayed request on the IO dispatcher, then returns to
 * the main thread to fill the project and person widget layouts and show or hide each result
 * group. Digest results arrive separately through bone.searchResultState and are shown in a
 * horizontal RecyclerView. Focus listeners send focus from containers and the logo to the speak
 * button or to the matching list, and scroll the container back to the top. The binding exists
 * only from onCreateView to onDestroyView, and the widget delegates are attached in onStart and
 * released in onDestroyView.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.searchFragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.adapters.DigestsTvAdapter
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.listeners.OnItemClickListener
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.analytics.appmetrica.events.TvSearchStartEvent
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.SearchResult
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalBottomMarginItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalMarginStartItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalStartEndItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalTopMarginItemDecorator
import ru.lorveren.moretv.databinding.FragmentSearchBinding

/**
 * Focus handling is delegated to FocusHandler.Default. The class also acts as the click listener
 * for the digest adapter and as the delegate for both widget layouts.
 */
class SearchFragment : BaseFragment<SearchBone>(), WidgetLayoutView.Delegate, KodeinGlobalAware, FocusHandler by FocusHandler.Default(), OnItemClickListener {

    private val analyticService: AnalyticService by instance()
    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. The coroutine in performSearch
     * therefore reads _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Lazy because resources need an attached context. The same dimension serves as both the list
     * start/end margin and the bottom margin.
     */
    private val itemStartEndOrBottomMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.dp40)
    }
    private val itemTopMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.dp16)
    }
    private val itemMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.dp10)
    }

    private var digestsAdapter: DigestsTvAdapter? = null
    /**
     * Records whether the projects list held focus at the previous scroll callback, so
     * widgetLayoutViewDidScroll can tell when that focus was lost.
     */
    private var isFocusedOnProjects = false
    private var isFocusedOnPersons = false
    /**
     * Kept so onDestroyView can destroy the recognizer created in voiceRecognizeListener.
     */
    private var speechRecognizer: SpeechRecognizer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.apply {
            // Both helpers read binding, which onCreateView has already set by this point.
            searchListeners()
            voiceRecognizeListener()

            digestsAdapter = DigestsTvAdapter(this@SearchFragment)
            binding.rvSearchDigests.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // With no animator, replacing the digest data shows no item change animations.
                itemAnimator = null
                // The list takes focus itself only when no child wants it. Together with
                // isFocusable, this lets an empty list still hold focus.
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                isFocusable = true
                // Lets list children draw past the RecyclerView bounds.
                clipChildren = false


                addItemDecoration(HorizontalStartEndItemDecorator(itemStartEndOrBottomMargin))
                addItemDecoration(HorizontalTopMarginItemDecorator(itemTopMargin))
                addItemDecoration(HorizontalMarginStartItemDecorator(itemMargin))
                addItemDecoration(HorizontalBottomMarginItemDecorator(itemStartEndOrBottomMargin))

                adapter = digestsAdapter
            }

            binding.root.apply {
                isFocusable = true
                // The root only passes focus on. Whenever it gains focus, the speak button becomes
                // the entry point.
                onFocusChangeListener =
                    OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            binding.speakButton.requestFocus()
                        }
                    }
            }

            binding.speakButton.apply {
                onFocusChangeListener =
                    OnFocusChangeListener { v, hasFocus ->
                        binding.etSearch.setHint(R.string.search_hint)
                        v.startFocusAnimation(hasFocus, 1.6f)
                        // Scrolls the search container back to the top so the input row is on
                        // screen.
                        if(hasFocus) binding.searchContainer.smoothScrollTo(0, 0)
                    }
            }

            binding.logo.apply {
                onFocusChangeListener =
                    OnFocusChangeListener { v, hasFocus ->
                        if(hasFocus) {
                            binding.speakButton.requestFocus()
                            binding.searchContainer.smoothScrollTo(0, 0)
                        }
                    }
            }

            binding.etSearch.apply {
                onFocusChangeListener =
                    OnFocusChangeListener { v, hasFocus ->
                        if(hasFocus) {
                            binding.searchContainer.smoothScrollTo(0, 0)
                        }
                    }
            }

            binding.groupProjects.apply {
                // The group containers only forward focus, so D-pad navigation lands on list items
                // rather than on the group.
                onFocusChangeListener =
                    OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            binding.rvSearchProjects.requestFocus()
                        }
                    }
            }

            binding.groupDigests.apply {
                onFocusChangeListener =
                    OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            binding.rvSearchDigests.requestFocus()
                        }
                    }
            }

            binding.groupPersons.apply {
                onFocusChangeListener =
                    OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            binding.rvSearchPersons.requestFocus()
                        } else {
                            if (binding.groupProjects.isVisible) {
                                binding.rvSearchPersons.requestFocus()
                            } else {
                                binding.speakButton.requestFocus()
                            }
                        }
                    }
            }

            // Collected only while the view lifecycle is at least STARTED, in the view's scope, so
            // collection stops when the view is destroyed.
            bone.searchResultState.onEach {
                updateSearchResult(it)
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun updateSearchResult(searchResult: SearchResult) {
        binding.rvSearchDigests.apply {
            // сбрасываем пул перед сменой данных
            post {
                recycledViewPool.clear()
                digestsAdapter?.updateData(searchResult.digests.orEmpty())
            }
        }
        // Visibility is set right away while the data update is posted. Null or empty digests hide
        // the group.
        binding.groupDigests.setVisibleOrGone(searchResult.digests?.isNotEmpty() == true)

        // цепляемся к началу списка дайджестов
        binding.rvSearchDigests.scrollToPosition(0)
    }

    override fun onStart() {
        super.onStart()
        // Attached on every start. Both layouts report taps and scrolls back to this fragment.
        binding.rvSearchProjects.delegate = this
        binding.rvSearchPersons.delegate = this
    }

    override fun onDestroyView() {
        // Released before binding is nulled, because the binding getter throws afterwards.
        binding.rvSearchProjects.release()
        binding.rvSearchPersons.release()
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Taps from both widget layouts reach the same bone.onItemSelect as adapter clicks.
     */
    override fun widgetItemDidTapped(value: Any) {
        bone.onItemSelect(value)
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
        super.widgetLayoutViewDidScroll(layoutView)

        // Fires only when the projects list had focus at the previous callback but has lost it
        // now, while persons are shown. Example: stored true, now false, persons visible, so focus
        // moves to groupPersons, which forwards it to rvSearchPersons.
        if(!binding.rvSearchProjects.hasFocus() && isFocusedOnProjects && binding.groupPersons.isVisible) {
            binding.groupPersons.requestFocus()
        }

        isFocusedOnProjects = binding.rvSearchProjects.hasFocus()
        isFocusedOnPersons = binding.rvSearchProjects.hasFocus()
    }

    private fun performSearch() {
        // Posted on every call, including each keystroke once the text has three or more
        // characters.
        analyticService.post(TvSearchStartEvent())
        // Captures the bone so the coroutine works on the same instance throughout.
        val bone = bone
        binding.pbCircle.setVisibleOrGone(true)
        binding.groupSearchInfo.setVisibleOrGone(false)

        // Cancelling the previous job makes the delay act as a debounce. Typing "abc" and then
        // "abcd" within 300 ms cancels the first job while it waits, so only one request is sent.
        bone.searchJob?.cancel()
        bone.searchJob = bone.launch(Dispatchers.IO) {
            // задержка перед запросом
            delay(300)
            // searchBody is read after the delay, so the request uses the newest text set by
            // afterTextChanged.
            bone.searchResult = bone.searchRequest.search(bone.searchBody)
            withContext(Dispatchers.Main) {
                // The view may have been destroyed during the request. With no binding, the UI
                // update is skipped.
                val binding = _binding ?: return@withContext
                binding.pbCircle.setVisibleOrGone(false)
                binding.groupSearchInfo.setVisibleOrGone(false)

                // Shown only when a result exists and isEmpty() is true. A null result keeps the
                // view hidden.
                binding.noResults.setVisibleOrGone(bone.searchResult?.isEmpty() == true)

                binding.rvSearchProjects.layout = bone.layoutProjects
                binding.rvSearchPersons.layout = bone.layoutPersons

                binding.groupProjects.setVisibleOrGone(bone.searchProjects.isNotEmpty())
                binding.groupDigests.setVisibleOrGone(bone.searchResult?.digests?.isNotEmpty() == true)
                binding.groupPersons.setVisibleOrGone(bone.searchResult?.persons?.isNotEmpty() == true)
            }
        }
    }

    /**
     * Called when the text field becomes empty. It cancels any pending search, drops the result
     * and returns the screen to the search-info state.
     */
    private fun releaseSearch() {
        bone.searchJob?.cancel()
        bone.searchResult = null
        binding.pbCircle.setVisibleOrGone(false)
        binding.noResults.setVisibleOrGone(false)

        binding.groupProjects.setVisibleOrGone(false)
        binding.groupDigests.setVisibleOrGone(false)
        binding.groupPersons.setVisibleOrGone(false)
        binding.groupSearchInfo.setVisibleOrGone(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 101 matches the request made in requestRecordAudioPermission. Only the first result
        // is checked because only one permission is requested. Clicking the speak button again
        // rechecks the permission and starts listening.
        if (requestCode == 101 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            _binding?.speakButton?.performClick()
        }
    }

    // запрос доступа к микрофону
    private fun requestRecordAudioPermission() {
        // Nothing is requested when the permission is already granted. Listening starts right
        // once the permission is granted.
        val requiredPermission = Manifest.permission.RECORD_AUDIO
        // если permission нет, запросим его
        val checkVal = requireActivity().checkCallingOrSelfPermission(requiredPermission)
        if (checkVal != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(requiredPermission), 101)
        }
    }

    // поиск
    private fun searchListeners() {

        with(binding) {
            etSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(); // Здесь можно обрабатывать нажатие на кнопку ПОИСК
                }
                true
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    //проверяем длинну строки при вводе от 3 символов и более совершаем поиск
                    bone.searchBody = s.toString()
                    // Lengths 1 and 2 neither search nor release. For example, deleting back from
                    // "abc" to "ab" leaves the previous results on screen.
                    if (s.toString().length >= 3) {
                        performSearch()
                    }
                    // если поле пустое, то очищаем информацию по поиску
                    if(s.isNullOrEmpty()) {
                        releaseSearch()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Returns true only for the search action, leaving other editor actions to default
            // handling. It also hides the keyboard after starting the search.
            etSearch.setOnEditorActionListener {  v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch()
                    requireContext().hideKeyboard()
                    true
                } else false
            }
            // Shows the input prompt while the field is focused and the general search hint
            // otherwise.
            etSearch.setOnFocusChangeListener { _, b ->
                if (b) { etSearch.setHint(resources.getString(R.string.input_query)) }
                else { etSearch.setHint(resources.getString(R.string.search_hint)) }
            }
        }
    }

    private fun voiceRecognizeListener() {
        //  инициализация голосового режима по приёму запроса -> перехода к результам
        val recognizer: SpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
        speechRecognizer = recognizer
        binding.speakButton.setOnClickListener{
            requestRecordAudioPermission() // запрос доступа к микрофону
            // On a first press without permission, the request is started and the handler returns
            // here. Listening then starts through the click repeated in
            // onRequestPermissionsResult.
            if (requireActivity().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return@setOnClickListener
            }
            binding.etSearch.setHint(resources.getString(R.string.search_hint))
            val recognitionIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            recognitionIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context?.packageName)
            recognitionIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            // Recognition language is fixed to Russian, in free-form mode.
            recognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru")
            // A new listener is set on each press, bound to the current search field and speak
            // button.
            recognizer.setRecognitionListener(
                VoiceListener(
                    binding.etSearch,
                    binding.speakButton
                )
            )
            recognizer.startListening(recognitionIntent)
        }
    }

    /**
     * Digest adapter clicks take the same path as widget taps.
     */
    override fun onItemClick(item: Any) {
        bone.onItemSelect(item)
    }
}
