/*
 * Splash screen settings with one image and an optional list of alternative links for each of the
 * ages 0, 6, 12, 16 and 18, plus a default image. getImage resolves the image to show for a given
 * age.
 */
package ru.lorveren.moretv.common.models

/**
 * The default of 3 applies only when the argument is omitted; an explicit null stays null.
 */
class SplashScreenSettings(
    val splashScreenDuration: Int? = 3,
    val image0: String?,
    private val image0_randomize_links: List<String>?,
    val image6: String?,
    private val image6_randomize_links: List<String>?,
    val image12: String?,
    private val image12_randomize_links: List<String>?,
    val image16: String?,
    private val image16_randomize_links: List<String>?,
    val image18: String?,
    private val image18_randomize_links: List<String>?,
    val imageDefault: String?
) {

    // Picks a random link for the age rating when available, otherwise its fixed image; empty results fall back to imageDefault
    fun getImage(age: Int) = when (age) {
        // Only these exact ages match. An age of 7 falls to else and yields null, which then
        // becomes imageDefault.
        0 -> if (image0_randomize_links.isNullOrEmpty()) image0 else image0_randomize_links.random()
        6 -> if (image6_randomize_links.isNullOrEmpty()) image6 else image6_randomize_links.random()
        12 -> if (image12_randomize_links.isNullOrEmpty()) image12 else image12_randomize_links.random()
        16 -> if (image16_randomize_links.isNullOrEmpty()) image16 else image16_randomize_links.random()
        18 -> if (image18_randomize_links.isNullOrEmpty()) image18 else image18_randomize_links.random()
        else -> null
    }.let {
        // Example: age 6 with a null list and an empty image6 returns imageDefault. imageDefault
        // itself may be null.
        it.takeIf { !it.isNullOrEmpty() } ?: imageDefault
    }
}
