package app.imagesource

/**
 * 图片源基类
 */
sealed class ImageSourceBase(mediaType: MediaType, val source: MediaSource)
