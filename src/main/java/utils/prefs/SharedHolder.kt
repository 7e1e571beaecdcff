/*
 * Declares an empty singleton object with no members.
 */
package utils.prefs

object SharedHolder
