/*
 * Says where media is loaded from: a local file path, a resource path or an HTTP URL, as a sealed
 * set so a when over it can be exhaustive.
 */
package app.imagesource

sealed class MediaSource {

    /** 本地文件 **/
    data class FileSource(val path: String) : MediaSource()

    /** 资源路径 **/
    data class ResourceSource(val path: String) : MediaSource()

    /** HTTP 远程资源 **/
    data class HttpSource(val url: String) : MediaSource()

    companion object
}
