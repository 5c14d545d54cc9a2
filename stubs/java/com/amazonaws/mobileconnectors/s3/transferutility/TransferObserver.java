// Stand-in for the AWS SDK's com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver:
// keeps the last state of one transfer and hands events to its listener on the main thread. A
// listener set late is still told the last state.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int id;
    private volatile TransferState state = TransferState.WAITING;
    private volatile TransferListener listener;

    TransferObserver(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTransferListener(final TransferListener transferListener) {
        listener = transferListener;
        final TransferState last = state;
        if (transferListener == null || last == TransferState.WAITING) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                // A newer state has already reached this listener through changeState.
                if (state == last && listener == transferListener) {
                    transferListener.onStateChanged(id, last);
                }
            }
        });
    }

    void changeState(final TransferState newState, final Exception error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                state = newState;
                TransferListener l = listener;
                if (l != null) {
                    l.onStateChanged(id, newState);
                    if (error != null) {
                        l.onError(id, error);
                    }
                }
            }
        });
    }

    void progress(final long bytesCurrent, final long bytesTotal) {
        main.post(new Runnable() {
            @Override
            public void run() {
                TransferListener l = listener;
                if (l != null) {
                    l.onProgressChanged(id, bytesCurrent, bytesTotal);
                }
            }
        });
    }
}
