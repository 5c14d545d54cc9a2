// Stand-in for the AWS SDK's com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility: S3
// is not served here, so an upload copies the file into <root>/<bucket>/<key> on a worker thread,
// where the root folder stands for the buckets.
package com.amazonaws.mobileconnectors.s3.transferutility;

import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final File bucketsRoot;
    private final Map<Integer, TransferObserver> transfers = new ConcurrentHashMap<>();

    public TransferUtility(File bucketsRoot) {
        this.bucketsRoot = bucketsRoot;
    }

    /**
     * The acl argument is ignored here. In the AWS SDK, the canned ACL is applied to the uploaded
     * object.
     */
    public TransferObserver upload(String bucket, String key, final File file, CannedAccessControlList acl) {
        final TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement());
        transfers.put(observer.getId(), observer);
        final File target = new File(new File(bucketsRoot, bucket), key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                observer.changeState(TransferState.IN_PROGRESS, null);
                try {
                    copy(file, target, observer);
                    observer.changeState(TransferState.COMPLETED, null);
                } catch (IOException e) {
                    observer.changeState(TransferState.FAILED, e);
                }
            }
        }).start();
        return observer;
    }

    public TransferObserver getTransferById(int id) {
        return transfers.get(id);
    }

    private static void copy(File from, File to, TransferObserver observer) throws IOException {
        long total = from.length();
        long done = 0;
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                observer.progress(done, total);
            }
        }
    }
}
