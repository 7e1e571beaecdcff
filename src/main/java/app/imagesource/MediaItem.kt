/*
 * Wraps a media source as an image source whose kind is always Video.
 */
package app.imagesource

class MediaItem(
    source: MediaSource
) : ImageSourceBase(
    kind = MediaKind.Video,
    source = source
) {
    companion object
}
