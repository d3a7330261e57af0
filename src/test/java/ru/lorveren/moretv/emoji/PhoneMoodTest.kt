package ru.lorveren.moretv.emoji

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Wrist
import ru.lorveren.moretv.emoji.ui.emojiSlider.EmojiBone
import ru.lorveren.moretv.emoji.ui.emojiSlider.EmojiFragment
import ru.lorveren.moretv.modules.main.MainBone
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectBone
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectFragment
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EmojiWidgetView
import java.net.HttpURLConnection
import java.net.URL

/** The mood banner after the Main grid's shelf 1225 opens the mood screen: a mood shows the server's digest for it (a refused one the error, whose retry loads it), a card its page. */
@RunWith(RobolectricTestRunner::class)
class PhoneMoodTest {

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun aMoodShowsTheProjectsTheServerPicksForIt() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main") as RootActivity
        val root = activity.window.decorView
        val banner = ProgramStart.turnUntil(10_000) {
            // the grid shown: a layout the screen set before its latest stays a hidden scroll view under it
            find(root, ScrollView::class.java).firstOrNull { it.isShown }?.scrollBy(0, 400)
            find(root, EmojiWidgetView::class.java).firstOrNull { it.isShown && it.width > 0 }
        }
        // Lottie plays (and the loading scene's loops hand over to the result) only in a shown window
        // its title and its button's word; the button tapped where it shows
        val words = ProgramStart.visibleText(banner!!)
        assertTrue(words.toString(), words.containsAll(listOf(activity.getString(R.string.emoji_banner_title), activity.getString(R.string.emoji_banner_button))))
        ProgramStart.showWindowWhile(activity, EmojiFragment::class.java, ProjectFragment::class.java)
        ProgramStart.tap(banner.findViewById<View>(R.id.btnGo))
        fun tap(id: Int) = ProgramStart.tap(ProgramStart.turnUntil(10_000) { root.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 } }!!)
        fun titles(of: Set<String>) = ProgramStart.turnUntil(30_000) {
            ProgramStart.visibleText(root).filter { it in of }.toSet().takeIf { it == of } } ?: ProgramStart.visibleText(root).toSet()
        // sadness, then forward while the server refuses the digest: the error scene, its picture above its words; its retry
        // loads the server's digest 3089
        tap(R.id.ivEmoji2)
        assertEquals(200, (URL("https://api.streaming.example/stub/refuse?path=digestprojects/3089&status=503").openConnection() as HttpURLConnection).responseCode)
        tap(R.id.vBtnForwardArea)
        val scene = ProgramStart.turnUntil(10_000) { find(root, ImageView::class.java).firstOrNull { it.id == R.id.ivError && it.isShown && it.height > 0 } }!!.parent as View
        val rows = ProgramStart.rows(scene, R.id.ivError, R.id.tvError)
        assertTrue(rows.toString(), scene.findViewById<ImageView>(R.id.ivError).drawable != null && rows[0].last < rows[1].first)
        assertEquals(200, (URL("https://api.streaming.example/stub/refuse?path=x").openConnection() as HttpURLConnection).responseCode)
        ProgramStart.tap(scene.findViewById(R.id.btnRetry))
        val sad = setOf("The Last Ferry", "Paper Birds", "Steppe Road", "Northern Lights Precinct")
        assertEquals(sad, titles(sad))
        // back to the slider, love: digest 3093
        tap(R.id.vBtnBackArea)
        tap(R.id.ivEmoji3)
        tap(R.id.vBtnForwardArea)
        val love = setOf("Paper Birds", "Kitchen Rules", "Wild Coast", "Steppe Road")
        assertEquals(love, titles(love))
        // a tap on the middle card (the digest's first) opens its title page
        val card = find(root, ImageView::class.java).filter { it.id == R.id.ivProjectCard && it.isShown }
            .minByOrNull { v -> IntArray(2).also { v.getLocationInWindow(it) }[0].let { Math.abs(it + v.width / 2 - root.width / 2) } }
        ProgramStart.tap(card!!)
        val stack = (activity.bone.vertebrae.first() as Wrist).activeBone as Finger
        val page = ProgramStart.turnUntil(30_000) { (stack.phalanxes.last() as? ProjectBone)?.fragment?.view?.let { ProgramStart.visibleText(it) } }
        assertEquals(listOf(MainBone::class.java, EmojiBone::class.java, ProjectBone::class.java), stack.phalanxes.map { it.javaClass })
        assertTrue(page.toString(), "Paper Birds" in page!!)
    }
}
