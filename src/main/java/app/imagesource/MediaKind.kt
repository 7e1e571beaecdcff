/*
 * Closed set of two media kinds, Image and Video, as singleton objects.
 */
package app.imagesource

sealed class MediaKind {
    data object Image : MediaKind()
    data object Video : MediaKind()
}
