/*
 * Declares an empty public class with no fields or methods.
 */
package com.elbenia.videomorebase.inapp;

public class MessageEventTransaction {
}
