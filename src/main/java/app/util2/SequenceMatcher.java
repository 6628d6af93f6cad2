/*
 * Detects a fixed key sequence typed with gaps of less than one second between keys. Each pushKey
 * appends to the input buffer, clears it when it stops being a prefix of the sequence, and fires
 * the listener on a full match. Otherwise, it arms a one-second message that clears the buffer.
 * The Handler binds to the constructing thread's looper.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SequenceMatcher {

    private List sequence = new ArrayList();
    private List input = new ArrayList();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                input.clear();
            }
        }
    };

    private OnMatchListener listener;

    public SequenceMatcher(Integer[] sequenceArr) {
        if (sequenceArr != null && sequenceArr.length > 0) {
            for (int i = 0; i < sequenceArr.length; i++) {
                sequence.add(sequenceArr[i]);
            }
        }
    }

    private boolean isPrefixMatch(List input, List seq) {
        if (input == null || seq == null) {
            return false;
        }
        if (seq.size() > input.size()) {
            return false;
        }
        for (int i = 0; i < seq.size(); i++) {
            if (!Objects.equals(seq.get(i), input.get(i))) {
                return false;
            }
        }
        return true;
    }

    public void reset() {
        // Also clears the sequence, so after reset no input can match again.
        handler.removeCallbacksAndMessages(null);
        sequence.clear();
        input.clear();
    }

    public void pushKey(int key) {
        handler.removeMessages(1);
        input.add(key);
        // Checks that the typed keys form a prefix of the sequence. For example, with sequence
        // [1,2,3], typing 1,2 is kept, while 1,3 clears the buffer. The mismatching key is dropped
        // too rather than starting a new attempt, and an empty sequence never matches.
        if (!isPrefixMatch(sequence, input)) {
            input.clear();
        } else {
            if (input.size() == sequence.size()) {
                if (listener != null) {
                    listener.onMatch();
                }
                input.clear();
            } else {
                // 启动计时器, 哪怕下次按键已经是最后一个了也重新再计时一下
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    public void setListener(OnMatchListener listener) {
        this.listener = listener;
    }

    public interface OnMatchListener {
        public void onMatch();
    }

}
