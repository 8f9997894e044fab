/*
 * Adapts a byte-array result callback into a call on the disposable, passing along the record and
 * image view captured at construction so the later result reaches the right item.
 */
package app.device.image;

import android.widget.ImageView;

import com.ld.common.bean.PhoneRsp;
import com.ld.yunphone.adapter.BaseDisposable;

import app.rx.callback.ErrorBiConsumer;

public final class RecordImageCallback implements ErrorBiConsumer<byte[]> {
    public final BaseDisposable disposable;
    public final PhoneRsp.RecordsBean record;
    public final ImageView imageView;

    public RecordImageCallback(BaseDisposable disposable, PhoneRsp.RecordsBean record, ImageView imageView) {
        this.disposable = disposable;
        this.record = record;
        this.imageView = imageView;
    }

    @Override
    public final void accept(byte[] result, Throwable error) {
        disposable.onScreenCapResult(record, imageView, result, error);
    }
}
