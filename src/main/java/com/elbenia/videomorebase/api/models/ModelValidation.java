/*
 * Declares the single isValid check that BaseModel and its subclasses implement.
 */
package com.elbenia.videomorebase.api.models;

public interface ModelValidation {
    boolean isValid();
}
