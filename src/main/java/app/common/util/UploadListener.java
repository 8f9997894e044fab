/*
 * Callback through which an upload reports its outcome.
 */
package app.common.util;

import com.ld.common.net.SmileException;

/**
 * Hears the end of one upload: the ETag on success, or the error.
 */
public interface UploadListener {
    void onResult(String etag, SmileException e);
}
