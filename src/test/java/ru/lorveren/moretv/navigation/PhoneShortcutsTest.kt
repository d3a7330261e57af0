package ru.lorveren.moretv.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Wrist
import ru.lorveren.moretv.ProgramStart

/**
 * The launcher's app shortcuts, read as the launcher reads them (the launcher activity's "android.app.shortcuts"
 * resource), each started as a fresh task: premiere opens the server's collection on Main, catalog the Catalogue
 * tab's grid, favourites the Profile tab's Favourites screen, search the Catalogue tab with the keyboard for its search.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneShortcutsTest {

    private fun shortcuts(context: Context): Map<String, Intent> {
        val launcher = context.packageManager.getActivityInfo(
            ComponentName(context, "ru.lorveren.moretv.navigation.SplashActivity"), PackageManager.GET_META_DATA)
        val xml = context.resources.getXml(launcher.metaData.getInt("android.app.shortcuts"))
        val android = "http://schemas.android.com/apk/res/android"
        val found = mutableMapOf<String, Intent>()
        var id = ""
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType != XmlPullParser.START_TAG) continue
            when (xml.name) {
                "shortcut" -> id = xml.getAttributeValue(android, "shortcutId")
                "intent" -> found[id] = Intent(xml.getAttributeValue(android, "action"), Uri.parse(xml.getAttributeValue(android, "data")))
                    .setClassName(xml.getAttributeValue(android, "targetPackage"), xml.getAttributeValue(android, "targetClass"))
            }
        }
        return found
    }

    @Test
    fun eachShortcutOfTheManifestOpensItsScreen() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val shortcuts = shortcuts(context)
        assertEquals(setOf("search", "premiere", "catalog", "favourites"), shortcuts.keys)
        fun start(id: String): RootActivity {
            val intent = shortcuts.getValue(id)
            return ProgramStart.launch(intent.component!!.className, "phone-shortcut-$id", intent = intent) as RootActivity
        }
        fun stack(activity: RootActivity) = ((activity.bone.vertebrae.first() as Wrist).activeBone as Finger).phalanxes.map { it.javaClass.simpleName }
        val keyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // premiere: the server's collection 1 on Main, a poster for each of its four projects
        val premiere = start("premiere")
        fun posters() = ProgramStart.composeNodes(premiere.window.decorView).filter {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") && it.config.getOrNull(SemanticsActions.OnClick) != null }
        ProgramStart.turnUntil(20_000) { true.takeIf { posters().size == 4 } }
        assertEquals(0, premiere.findViewById<TabLayout>(R.id.bottomTabBar).selectedTabPosition)
        assertEquals(ProgramStart.visibleText(premiere.window.decorView).toString(), 4, posters().size)
        assertEquals("NewProjectsCompilationBone", stack(premiere).last())

        // catalog: the Catalogue tab's grid of its first type, series, no keyboard
        val catalog = start("catalog")
        val series = ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(catalog.window.decorView).takeIf { "Popular series" in it } }
        assertTrue(ProgramStart.visibleText(catalog.window.decorView).toString(), series != null)
        assertEquals(1, catalog.findViewById<TabLayout>(R.id.bottomTabBar).selectedTabPosition)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)

        // favourites: the Profile tab with its Favourites screen on top
        val favourites = start("favourites")
        ProgramStart.turnUntil(15_000) { true.takeIf { stack(favourites).last() == "FavoritesBone" } }
        assertEquals(3, favourites.findViewById<TabLayout>(R.id.bottomTabBar).selectedTabPosition)
        assertEquals(listOf("ProfileBone", "FavoritesBone"), stack(favourites))

        // search: the Catalogue tab, keyboard up for its search
        val search = start("search")
        assertEquals(1, search.findViewById<TabLayout>(R.id.bottomTabBar).selectedTabPosition)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
    }
}
