/*
 * Steps through an ordered list of popup keys read from preferences, allowing one popup at a time
 * and notifying listeners on the main thread. loadPriority reads the list on an IO coroutine and
 * announces the entry at currentIndex. After each popup is handled, the caller calls
 * nextPopupPriority to advance to and announce the next entry. A missing or finished list sets
 * allPopupsShowed and sends allPopupShowed.
 */
package ru.lorveren.moretv.common.services.repos.popupPriority

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_base.MulticastDelegate

class PopupPriorityRepositoryImpl(
    private val preferences: PreferencesStorageRepository
) : PopupPriorityRepository, CoroutineScope by EntityScope() {

    private var popupPriorityList: List<String>? = null
    private var allPopupsShowed = false
    /**
     * Index into popupPriorityList of the popup currently allowed to show; it only ever grows.
     */
    private var currentIndex = 0
    private var priorityLoadStarted = false

    override val listeners: MulticastDelegate<PopupPriorityListener> = MulticastDelegate()

    override fun loadPriority() {
        // Runs only once, because a started load, a loaded list or a moved index means loading already happened.
        if (priorityLoadStarted || popupPriorityList != null || currentIndex != 0) {
            return
        }
        priorityLoadStarted = true

        launch(Dispatchers.IO) {
            popupPriorityList = preferences.getPopupPriority()
            if (popupPriorityList != null) {
                sendPriority()
            } else {
                // A missing list means there is nothing to show, so the sequence ends at once.
                allPopupsShowed = true
                withContext(Dispatchers.Main) {
                    listeners {
                        allPopupShowed()
                    }
                }
            }
        }
    }

    override fun nextPopupPriority() {
        // Does nothing while the list has not been loaded yet.
        popupPriorityList?.let {
            // Example: with three keys, indexes 0 and 1 advance, and at index 2 the sequence ends;
            // an empty list also ends here, since 0 < -1 is false.
            if (currentIndex < it.size -1) {
                currentIndex++
                launch(Dispatchers.IO) {
                    sendPriority()
                }
            } else {
                // The flag keeps allPopupShowed from being sent more than once on repeated calls.
                if (!allPopupsShowed) {
                    launch(Dispatchers.Main) {
                        listeners {
                            allPopupShowed()
                        }
                    }
                }
                allPopupsShowed = true
            }
        }
    }

    override fun isAllPopupsShowed(): Boolean {
        return allPopupsShowed
    }

    override fun isPopupShowing(popupPriority: PopupPriority): Boolean {
        // False while the list is not loaded or while the current key maps to no priority.
        return popupPriorityList?.getOrNull(currentIndex)?.stringToPopupPriority() == popupPriority
    }

    private suspend fun sendPriority() {
        popupPriorityList?.let {
            val priority = it.getOrNull(currentIndex)?.stringToPopupPriority()
            if (priority != null) {
                withContext(Dispatchers.Main) {
                    listeners { popupPriorityUpdated(priority) }
                }
            } else {
                // Unknown entries are skipped
                nextPopupPriority()
            }
        }
    }

    private fun String.stringToPopupPriority(): PopupPriority? {
        // Compares against each object's value; a string with no branch here yields null and is
        // skipped by sendPriority.
        return when (this) {
            PopupPriority.Featuring.value -> PopupPriority.Featuring
            PopupPriority.AndroidNewVersion.value -> PopupPriority.AndroidNewVersion
            PopupPriority.EmailGift.value -> PopupPriority.EmailGift
            PopupPriority.SubscriptionOffer.value -> PopupPriority.SubscriptionOffer
            PopupPriority.SurveyBanner.value -> PopupPriority.SurveyBanner
            else -> null
        }
    }
}
