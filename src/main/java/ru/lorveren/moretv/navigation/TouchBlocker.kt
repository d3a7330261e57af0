/*
 * Runs on each fragment transaction it is given. It blocks touches on RootActivity and drops the
 * transition style while animations are off. It frees touches 300 ms after the fragment first
 * resumes.
 */
package ru.lorveren.moretv.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object TouchBlocker : (FragmentTransaction, Fragment) -> Unit {

    @Suppress("DEPRECATION")
    override fun invoke(transaction: FragmentTransaction, fragment: Fragment) = with(RootActivity.Companion) {
        blockTouches = true
        if (disableAnimations) {
            // Passing 0 sets no transition style, so routeShortcut's screens open without
            // transitions.
            transaction.setTransitionStyle(0)
        }

        // Touches are released shortly after the fragment has resumed
        fragment.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // The observer removes itself first, so only the first resume schedules the
                // unblock.
                fragment.lifecycle.removeObserver(this)
                GlobalScope.launch {
                    delay(300)
                    // The delay runs on the default dispatcher, and the flag is written back on
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        blockTouches = false
                    }
                }
            }
        })
    }
}
