package ru.lorveren.moretv

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** `mvn test -Dtest=PhoneStart`: the phone app from its launcher (see README). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneStart {
    @Test
    fun start() {
        ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone")
    }
}
