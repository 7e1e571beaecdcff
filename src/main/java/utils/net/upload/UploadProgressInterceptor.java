package utils.net.upload;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import utils.log.Logger;

import java.io.IOException;

/**
 * 上传进度拦截器。用于传输{@linkplain UploadListener}到{@link ProgressRequestBody}处理中心
 * <p>
 * Caution：拦截器不可以省，网络尝试通过{@link Request#tag(Class)}获得{@link UploadListener}
 */
public final class UploadProgressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        UploadListener listener = null;
        // A failed tag lookup is logged and treated as having no listener.
        try {
            listener = request.tag(UploadListener.class);
        } catch (Exception ex) {
            Logger.error(ex);
        }

        // Requests without a body or without a listener pass through unchanged.
        if (null == request.body() || listener == null)
            return chain.proceed(request);

        // Keeps the original method and swaps only the body for the counting wrapper.
        final Request build = request.newBuilder()
                .method(request.method(), new ProgressRequestBody(request.body(), listener))
                .build();
        return chain.proceed(build);
    }
}
