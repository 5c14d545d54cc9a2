/*
 * Follows the S3 upload of a video's thumbnail, which VideoUploadListener starts once the video
 * itself has uploaded. All row, feed, store and application state is read through that listener.
 * On completion, and only while online, it calls the application's postFeed with the video name
 * and the thumbnail name plus ".jpg" to send the feed post. Errors, a FAILED state or an offline
 * completion clear the upload flag, record "Failed" under the video listener's statusKey and show
 * the error icon. VIDEO feeds also raise both static failure flags; a cancel is only logged.
 */
package com.torritra.application;

import android.view.View;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.torritra.api.ApiClient2;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.PreferenceKeys;

class ThumbUploadListener implements TransferListener {
    /**
     * Thumbnail base name chosen by VideoUploadListener, without extension.
     */
    final String fileName;
    /**
     * Owner of the upload's shared state; this listener keeps no state of its own besides the
     * name.
     */
    final VideoUploadListener videoListener;

    ThumbUploadListener(VideoUploadListener videoListener, String fileName) {
        this.videoListener = videoListener;
        this.fileName = fileName;
    }

    /**
     * Store calls here take no userId, matching VideoUploadListener rather than
     * ImageUploadListener.
     */
    @Override
    public void onError(int id, Exception exception) {
        System.out.println("Something with uploaded with video upload exception -- image" + exception.toString());
        this.videoListener.uploadStore.setUploadFlag(this.videoListener.uploadId, false);
        this.videoListener.uploadStore.updateStatus(this.videoListener.uploadId + "", this.videoListener.statusKey, "Failed");
        this.videoListener.holder.progressBar.setVisibility(View.GONE);
        this.videoListener.holder.errorIcon.setVisibility(View.VISIBLE);
        this.videoListener.holder.statusText.setText("Failed");
        this.videoListener.holder.checkIcon.setVisibility(View.GONE);
        this.videoListener.feed.setUploadStatus("Failed");
        // As on the other failure paths, the feed keeps uploading set to true with status
        // "Failed".
        this.videoListener.feed.setUploading(true);
        if (this.videoListener.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            ApiClient2.videoUploadFailed = true;
            PreferenceKeys.isVideoUploadFailed = true;
        }

        // refreshList redraws the list after the model change.
        this.videoListener.feedAdapter.refreshList();
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // The label returns to "Uploading..." only from "Posting" (set when the video transfer was
        // recorded) or "Failed"; other text is kept.
        if (this.videoListener.holder.statusText.getText().toString().equalsIgnoreCase("Posting") || this.videoListener.holder.statusText.getText().toString().equalsIgnoreCase("Failed")) {
            this.videoListener.holder.progressBar.setVisibility(View.GONE);
            this.videoListener.holder.errorIcon.setVisibility(View.GONE);
            this.videoListener.holder.checkIcon.setVisibility(View.GONE);
            this.videoListener.holder.statusText.setText("Uploading...");
        }

        // Worked example: 30 of 120 bytes gives 0.25 × 100 = 25; the value is only printed, never
        // shown on the row.
        int percent = Math.round((float)bytesCurrent / bytesTotal * 100.0F);
        System.out.println("Something with uploaded Image upload progress -- " + percent);

    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (TransferState.COMPLETED == state) {
            System.out.println("Something with uploaded with image upload Done");
            // The row keeps reading "Uploading..." until the post response callback replaces it.
            this.videoListener.holder.progressBar.setVisibility(View.GONE);
            this.videoListener.holder.errorIcon.setVisibility(View.GONE);
            this.videoListener.holder.checkIcon.setVisibility(View.GONE);
            this.videoListener.holder.statusText.setText("Uploading...");
            // Posting needs a connection; without one the completed thumbnail upload is treated as
            // a failure.
            if (NetworkUtils.isConnected(this.videoListener.context)) {
                this.videoListener.application.postFeed(this.videoListener.context, this.videoListener.width, this.videoListener.height, this.videoListener.uploadId + "", this.videoListener.uploadStore, this.videoListener.feedAdapter, this.videoListener.feedTag, this.videoListener.holder, this.videoListener.feed, this.videoListener.position, this.videoListener.videoName, this.fileName + ".jpg");
            } else {
                // This offline branch shows "No internet connection" but, unlike the FAILED
                // branch, does not refresh the list.
                System.out.println("Something with uploaded exception -- Cancelled123");
                this.videoListener.holder.progressBar.setVisibility(View.GONE);
                this.videoListener.holder.errorIcon.setVisibility(View.VISIBLE);
                this.videoListener.holder.statusText.setText("Failed");
                this.videoListener.holder.checkIcon.setVisibility(View.GONE);
                this.videoListener.feed.setUploading(true);
                this.videoListener.feed.setUploadStatus("Failed");
                if (this.videoListener.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    ApiClient2.videoUploadFailed = true;
                    PreferenceKeys.isVideoUploadFailed = true;
                }

                this.videoListener.uploadStore.setUploadFlag(this.videoListener.uploadId, false);
                this.videoListener.uploadStore.updateStatus(this.videoListener.uploadId + "", this.videoListener.statusKey, "Failed");
                this.videoListener.application.generalHelper.showMessage(null, "No internet connection");
            }
        } else if (TransferState.CANCELED == state) {
            // A cancel leaves the row, feed and store untouched apart from the logs.
            System.out.println("Something with uploaded exception -- Cancelled");
            this.videoListener.application.generalHelper.logDebug("upload_onCancel--1-- " + this.videoListener.uploadId, this.videoListener.uploadId + "");
        } else if (TransferState.FAILED == state) {
            // FAILED repeats onError step for step.
            System.out.println("Something with uploaded exception -- FAiled");
            this.videoListener.uploadStore.setUploadFlag(this.videoListener.uploadId, false);
            this.videoListener.uploadStore.updateStatus(this.videoListener.uploadId + "", this.videoListener.statusKey, "Failed");
            this.videoListener.holder.progressBar.setVisibility(View.GONE);
            this.videoListener.holder.errorIcon.setVisibility(View.VISIBLE);
            this.videoListener.holder.statusText.setText("Failed");
            this.videoListener.holder.checkIcon.setVisibility(View.GONE);
            this.videoListener.feed.setUploadStatus("Failed");
            this.videoListener.feed.setUploading(true);
            if (this.videoListener.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                ApiClient2.videoUploadFailed = true;
                PreferenceKeys.isVideoUploadFailed = true;
            }

            this.videoListener.feedAdapter.refreshList();
        }

    }
}
