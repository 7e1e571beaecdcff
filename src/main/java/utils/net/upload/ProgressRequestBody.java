package utils.net.upload;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Sink;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import utils.log.Logger;

import java.io.IOException;

/**
 * @apiNote 上传包装类
 * <p>
 * Caution：必须通过{@link UploadProgressInterceptor}拦截应用
 */
public final class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final UploadListener listener;

    public ProgressRequestBody(RequestBody requestBody, UploadListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        try {
            return requestBody.contentLength();
        } catch (IOException ex) {
            Logger.error(ex);
        }
        // -1 means the length is unknown, so a failed length lookup does not abort the upload.
        return -1L;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //回调写文件进度，使用 Okio 的 Sink
        final CountingSink countingSink = new CountingSink(sink);
        final BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        //必须调用flush，否则可能会导致最后一部分内容(例如:Foot)没有写入
        bufferedSink.flush();
    }

    final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0L;
        private ProgressRequestBody owner = ProgressRequestBody.this;

		public CountingSink(Sink delegate) {
			super(delegate);
		}

		@Override
        public void write(Buffer source, long byteCount) throws IOException {
            // Counts only after the delegate write returns, so bytes from a failed write are not
            // counted.
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (owner.listener != null) {
                owner.contentLength();
            }
        }

    }
}
