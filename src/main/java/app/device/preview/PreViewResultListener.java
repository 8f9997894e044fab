/*
 * Callback receiving preview frame counts and a data buffer per identifier.
 */
package app.device.preview;

import java.nio.ByteBuffer;

public interface PreViewResultListener {

    void OnPreViewResultEx(String identifier, int nVideoFrame,
                           int nAudioFrame, ByteBuffer data);

}
