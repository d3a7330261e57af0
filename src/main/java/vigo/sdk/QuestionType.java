/*
 * Maps the JSON keys "rate", "comment", "multi" and "single" to question kinds and back; fromKey
 * and getKey undo each other for all four.
 */
package vigo.sdk;

import java.security.InvalidParameterException;

public enum QuestionType {
    RATE,
    COMMENT,
    SELECT,
    SELECT_SINGLE;

    static QuestionType fromKey(final String key) {
        switch (key) {
            case "rate":
                return RATE;
            case "comment":
                return COMMENT;
            case "multi":
                return SELECT;
            case "single":
                return SELECT_SINGLE;
            default:
                // Keys must match exactly in case; a null key throws NullPointerException, since
                // Java's switch on a String does.
                throw new InvalidParameterException("Question type not allowed :" + key);
        }
    }

    String getKey() {
        switch (this) {
            case RATE:
                return "rate";
            case SELECT:
                return "multi";
            case SELECT_SINGLE:
                return "single";
            case COMMENT:
                return "comment";
            default:
                throw new RuntimeException("Question Type doesnt work");
        }
    }

}
