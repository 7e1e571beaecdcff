package utils.net.upload;

/**
 * 上传进度监听
 * <p>
 * Caution：必须通过{@link UploadProgressInterceptor}拦截处理通过{@link Request#tag(Class)}接收
 *
 */
public interface UploadListener {
}
