/*
 * Describes the two ways the block screen can be drawn. Both share a heading, a description and a
 * support email, and only WithButton adds button text. The private base constructor means only the
 * nested classes can extend it, so a when over this state can cover exactly these two cases.
 */
package ru.lorveren.moretv.winkBlock.presentation.state

sealed class WinkBlockScreenState private constructor(
    val headingText: String,
    val descriptionText: String,
    val supportEmail: String,
) {

    class WithoutButton(
        headingText: String,
        descriptionText: String,
        supportEmail: String,
    ) : WinkBlockScreenState(
        headingText = headingText,
        descriptionText = descriptionText,
        supportEmail = supportEmail
    )

    class WithButton(
        headingText: String,
        descriptionText: String,
        val buttonText: String,
        supportEmail: String,
    ) : WinkBlockScreenState(
        headingText = headingText,
        descriptionText = descriptionText,
        supportEmail = supportEmail
    )
}
