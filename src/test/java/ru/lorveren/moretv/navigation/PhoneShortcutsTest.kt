package ru.lorveren.moretv.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart

/** The launcher's "search" app shortcut (action: the package name, data: the shortcut) opens the Catalogue tab, keyboard up for its search. */
@RunWith(RobolectricTestRunner::class)
class PhoneShortcutsTest {

    @Test
    fun searchShortcutOpensTheCatalogueWithTheKeyboardForItsSearch() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-shortcut-search",
            intent = Intent(context.packageName, Uri.parse("search")))
        assertEquals(1, activity.findViewById<TabLayout>(R.id.bottomTabBar).selectedTabPosition)
        val keyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
    }
}
