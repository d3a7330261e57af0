package ru.lorveren.moretv.common.models.remote

// суффикс варианта
const val TEST_1 = "test1"

const val TEST_2 = "test2"

const val CONTROL = "control"

// разделитель для названия варианта
private const val SEPARATOR = "::"

/**
 * Matched against the whole variant, while TEST_1 and TEST_2 are matched as substrings.
 */
const val TEST = "test"
