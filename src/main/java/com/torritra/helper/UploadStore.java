package com.torritra.helper;

// SKELETON: the feed task writes this store.
public class UploadStore {

    public void setUploadFlag(String uploadId, boolean flag) {
    }

    public void setUploadFlag(String uploadId, String userId, boolean flag) {
    }

    public void updateStatus(String uploadId, String key, String status) {
    }

    public void updateStatus(String uploadId, String userId, String key, String status) {
    }

    public void updateFeedTypeStatus(String uploadId, String feedType, String status) {
    }

    public int getTransferId(String uploadId) {
        return -1;
    }

    public void updateTransfer(String uploadId, String statusKey, String status, int feedPosition, int transferId) {
    }
}
