package ru.lorveren.moretv.androidtv

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.register_login.ui.loginByCode.TvAuthCard

/** The TV app's start as a viewer goes through it: the launcher, the onboarding's skip, the main screen; and the remote's keys. */
object TvStart {
    private const val THEME = com.elbenia.mobile.R.style.AppTheme_Tv

    /** The launcher's start: the onboarding (the main screen once the onboarding has been seen). */
    fun onboarding(name: String = "tv-onboarding"): Activity {
        ru.lorveren.moretv.player.Decoders.install()
        return ProgramStart.launch("ru.lorveren.moretv.androidtv.presentation.SplashActivity", name, THEME)
    }

    fun main(onboarding: Activity = onboarding(), name: String = "tv-main"): Activity {
        // the focus starts on "more"; "skip" lies below it
        focusWindow(onboarding)
        until(onboarding, R.id.tv_btn_skip, KeyEvent.KEYCODE_DPAD_DOWN)
        press(onboarding, KeyEvent.KEYCODE_DPAD_CENTER)
        return ProgramStart.follow(onboarding, name, THEME).also(::focusWindow)
    }

    /** The device gives the shown screen's window the input focus (the remote's keys go to the focused window only). */
    fun focusWindow(activity: Activity, window: android.view.Window = activity.window) {
        val root = View::class.java.getMethod("getViewRootImpl").invoke(window.decorView)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowViewRootImpl>(root).callWindowFocusChanged(true)
        ProgramStart.turnUntil(500) { null }
    }

    /** Presses and releases [keyCode] on the remote (to [window]: the screen's, or a dialog's over it), then lets the screen answer. */
    fun press(activity: Activity, keyCode: Int, window: android.view.Window = activity.window) {
        // through the window's input stages, as a remote's key arrives: they leave touch mode and move the focus
        val root = View::class.java.getMethod("getViewRootImpl").invoke(window.decorView)
        val dispatch = root.javaClass.getMethod("dispatchInputEvent", android.view.InputEvent::class.java)
        val now = android.os.SystemClock.uptimeMillis()
        dispatch.invoke(root, KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0))
        dispatch.invoke(root, KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0))
        ProgramStart.turnUntil(500) { null }
    }

    /**
     * Waits until a project's page, laid out, focuses the widget nearest its top: the cover's play button.
     * The page focuses the first of its widgets whose data has come; where the description's came before the cover's,
     * the viewer goes up to the cover's buttons and left along them to play.
     */
    fun playFocused(activity: Activity) {
        val play = ProgramStart.turnUntil(10_000) { activity.window.decorView.findFocus()?.takeIf { it.id == R.id.btnPlay } }
        if (play == null && activity.window.decorView.findFocus()?.id == R.id.btnFullDescription)
            until(activity, R.id.btnPlay, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT)
        checkNotNull(activity.window.decorView.findFocus()?.takeIf { it.id == R.id.btnPlay }) { "focus: " + activity.window.decorView.findFocus() }
    }

    /** Presses [keys] in turn (the last one again) until the view [id] has the focus; returns it. */
    fun until(activity: Activity, id: Int, vararg keys: Int): View {
        for (i in 0 until 10) {
            activity.findViewById<View>(id)?.takeIf { it.isFocused }?.let { return it }
            press(activity, keys[minOf(i, keys.size - 1)])
            frames(activity, 300)
        }
        return checkNotNull(activity.findViewById<View>(id)?.takeIf { it.isFocused }) { "focus: " + activity.window.decorView.findFocus() + " " + text(activity) }
    }

    /** Draws the screen's frames for [millis] as the device does: smooth scrolls move on drawing (computeScroll) only. */
    fun frames(activity: Activity, millis: Long = 1_000) {
        val root = activity.window.decorView
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
        val end = android.os.SystemClock.uptimeMillis() + millis
        while (android.os.SystemClock.uptimeMillis() < end) {
            runCatching { root.draw(canvas) }
            ProgramStart.turnUntil(50) { null }
        }
    }

    fun text(activity: Activity): List<String> = ProgramStart.visibleText(activity.window.decorView)

    /** Lays the screen out at the TV's size, as its next frame does (the saved picture laid it out at a phone's); gives where [view] lies on it. */
    fun place(activity: Activity, view: View): android.graphics.Rect {
        val root = activity.window.decorView
        val screen = activity.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return android.graphics.Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /**
     * Signs the TV in with the remote, by pairing code, to the server's account [email]: the menu's Profile slot, the sign-in
     * card, "log in", "by code"; the account binds the code the TV shows (as the phone's TV-pairing screen does), the TV polls.
     * Returns the account's "uid: <id>" once the profile shows it.
     */
    fun signIn(main: Activity, email: String, password: String): String {
        val code = pairing(main)
        val token = Regex("\"accessToken\": *\"([^\"]+)\"").find(api("v1/app/Auth/Login", "{\"email\":\"$email\",\"password\":\"$password\"}"))!!.groupValues[1]
        // as the phone's TV-pairing screen binds a code (tvconnection PinConeRequest: Account/BindPinCode on API v1)
        api("v1/app/Account/BindPinCode", "{\"pinCode\":\"$code\"}", token)
        // the TV polls every 5 s; once signed in, the profile's footer names the account
        val uid = "uid: " + Regex("\"id\": *(\\d+)").find(api("v3/app/Account", null, token))!!.groupValues[1]
        checkNotNull(ProgramStart.turnUntil(30_000) { text(main).takeIf { it.any { text -> uid in text } } }) { "$uid: " + text(main) }
        return uid
    }

    /** Opens the pairing screen from the main screen with the remote: the menu's Profile slot, the sign-in card, "log in", "by code"; returns the code it shows. */
    fun pairing(main: Activity): String {
        // into the menu (its Home slot), up to Profile; right onto the sign-in card; "log in" lies above "register",
        // "by code" above "by e-mail"
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)) {
            press(main, key)
            frames(main, 500)
        }
        val code = ProgramStart.turnUntil(20_000) { pairingCode(main) }
        return checkNotNull(code) { views(main).flatMap { ProgramStart.visibleText(it) }.toString() }
    }

    /** The pairing code the screen shows now: its card's digits, on the screen's window or a dialog's, in whichever fragment. */
    fun pairingCode(main: Activity): String? =
        views(main).firstNotNullOfOrNull { card(it) }?.let { ProgramStart.visibleText(it).joinToString("") }?.takeIf { it.length == 6 }

    /** The views of the screen's window and of every fragment's (dialogs' windows too). */
    fun views(activity: Activity): List<View> {
        fun all(list: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return listOf(activity.window.decorView) + all((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments).mapNotNull { it.view }
    }

    private fun card(view: View): TvAuthCard? = when {
        view is TvAuthCard && view.isShown -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { card(view.getChildAt(it)) }
        else -> null
    }

    /** Checks that [card]'s shown words (texts and buttons, in its layout's order) stand one under another inside it, none over another; returns them. */
    fun placed(card: View): List<String> {
        fun top(view: View): Int = if (view === card) 0 else view.top + top(view.parent as View)
        fun left(view: View): Int = if (view === card) 0 else view.left + left(view.parent as View)
        fun texts(view: View): List<android.widget.TextView> = when {
            !view.isShown -> emptyList()
            view is android.widget.TextView -> listOfNotNull(view.takeIf { it.text.isNotBlank() })
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        ProgramStart.layOut(card.rootView)
        val shown = texts(card)
        shown.zipWithNext { a, b -> check(top(a) + a.height <= top(b)) { "'${a.text}' over '${b.text}'" } }
        shown.forEach { check(left(it) >= 0 && left(it) + it.width <= card.width && top(it) + it.height <= card.height) { "'${it.text}' out of its card" } }
        return shown.map { it.text.toString() }
    }

    /** Sets a setting the server gives the app, for this run (the stub server's switch for tests). */
    fun serverSetting(name: String, json: String) {
        val put = java.net.URL("https://api.streaming.example/riddler/android/setting/$name").openConnection() as java.net.HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Content-Type", "application/json")
        put.outputStream.use { it.write(json.toByteArray()) }
        check(put.responseCode == 200) { "$name refused: ${put.responseCode}" }
    }

    /** The text a QR code on the screen carries, read as a phone's camera would. */
    fun qrText(image: android.widget.ImageView): String {
        val bitmap = (image.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))).text
    }

    /** A call to the stub server's API, as another client of the account makes it: GET, or POST with [body]. */
    fun api(path: String, body: String?, token: String? = null): String {
        val http = java.net.URL("https://api.streaming.example/$path").openConnection() as java.net.HttpURLConnection
        http.setRequestProperty("Content-Type", "application/json")
        token?.let { http.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { b ->
            http.requestMethod = "POST"
            http.doOutput = true
            http.outputStream.use { it.write(b.toByteArray()) }
        }
        check(http.responseCode == 200) { "$path refused: ${http.responseCode}" }
        return http.inputStream.bufferedReader().readText()
    }

    /** The words of the views [ids] in [root], which read down the screen: each one shown under the one before, the last one's foot on it. */
    fun readDown(root: View, vararg ids: Int): List<String> {
        val rows = ProgramStart.rows(root, *ids)
        check(rows.none { it.isEmpty() } && rows.zipWithNext().all { (a, b) -> a.last < b.first } && rows.last().last < root.resources.displayMetrics.heightPixels) { rows.toString() }
        return ids.flatMap { ProgramStart.visibleText(root.findViewById(it)) }
    }
}
