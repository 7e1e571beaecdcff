package app.imagesource

/**
 * 图片源基类
 */
sealed class ImageSourceBase(kind: MediaKind, val source: MediaSource)
