/*
 * Lists the preference operations; their ordinals double as UriMatcher match codes.
 */
package app.prefs.multiprocess;

public enum PrefsOperation {
    GET_STRING, GET_INT, GET_LONG, GET_FLOAT, GET_BOOLEAN, CONTAINS, APPLY
}
