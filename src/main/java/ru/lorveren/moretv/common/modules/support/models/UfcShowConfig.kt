/*
 * Plain holder pairing a name string with one boolean value.
 */
package ru.lorveren.moretv.common.modules.support.models

public class UfcShowConfig(public val name: String, public val value: Boolean)
