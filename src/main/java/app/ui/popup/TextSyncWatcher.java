/*
 * Forwards newly typed text to BrireRiaSdkApi as it is entered in a watched field. Android calls
 * beforeTextChanged, onTextChanged and afterTextChanged in that order for each edit. The first two
 * save the previous text and the changed range, and the third uses them.
 */
package app.ui.popup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ld.sdk_api.BrireRiaSdkApi;

public class TextSyncWatcher implements TextWatcher {
    public static final String TAG = "HWTextWatcher";
    public String previousText = "";
    private int changeStart;
    private int changeCount;

    @Override
    public void afterTextChanged(Editable text) {
        if (TextUtils.isEmpty(text)) return;

        String currentText = text.toString();

        // Only growth is sent. For example, "ab" becoming "abc" gives start 2 and count 1, so "c"
        // is sent. Deletions, same-length replacements and a cleared field send nothing.
        if (currentText.length() > previousText.length()) {
            // Added text
            String addedText = currentText.substring(changeStart, changeStart + changeCount);
            BrireRiaSdkApi.instance().SendText(addedText);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!TextUtils.isEmpty(s)) {
            previousText = s.toString();
        } else {
            previousText = "";
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
        changeCount = count;
    }
}
