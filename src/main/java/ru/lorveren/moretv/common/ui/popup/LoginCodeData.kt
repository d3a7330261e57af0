/*
 * Declares an empty class with no fields, methods or constructor arguments.
 */
package ru.lorveren.moretv.common.ui.popup

class LoginCodeData
