/*
 * Function object that returns the same stored arg, which may be null, on every invocation.
 */
package ru.lorveren.moretv.modules.subscription.ui

class ConstantArgProvider(
    private val arg: Any?,
) : () -> Any? {

    override fun invoke(): Any? = arg
}
