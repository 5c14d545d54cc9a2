/*
 * Follows an S3 TransferUtility upload of an image and mirrors each transfer event onto one feed
 * row: its view holder, its Feed model and its UploadStore record, all read through the wrapped
 * ImageUpload. When the transfer completes and the device is online, control passes to the
 * application's postUserFeed with the uploaded file name, which sends the feed post. An error
 * callback, a FAILED state or completion while offline each clear the store's upload flag, record
 * "Failed" and show the error icon. Video feeds also raise the two static video-failure flags. A
 * cancel is only logged.
 */
package com.torritra.application;

import android.view.View;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.torritra.api.ApiClient2;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.PreferenceKeys;

class ImageUploadListener implements TransferListener {
    /**
     * Base name of the uploaded image without extension; ".jpg" is appended only when the name is
     * passed on to postUserFeed.
     */
    final String fileName;
    /**
     * Supplies every piece of state this listener touches: holder, feed, adapter, store, ids,
     * dimensions, context and the application.
     */
    final ImageUpload imageUpload;

    ImageUploadListener(ImageUpload imageUpload, String fileName) {
        this.imageUpload = imageUpload;
        this.fileName = fileName;
    }

    /**
     * The store record is updated before the row, so the upload flag is false and the status under
     * statusKey is "Failed" whatever the view holder then shows.
     */
    @Override
    public void onError(int id, Exception exception) {
        System.out.println("Something with uploaded with video upload exception -- image" + exception.toString());
        this.imageUpload.uploadStore.setUploadFlag(this.imageUpload.uploadId, this.imageUpload.userId, false);
        this.imageUpload.uploadStore.updateStatus(this.imageUpload.uploadId + "", this.imageUpload.userId, this.imageUpload.statusKey, "Failed");
       this.imageUpload.holder.progressBar.setVisibility(View.GONE);
       this.imageUpload.holder.errorIcon.setVisibility(View.VISIBLE);
       this.imageUpload.holder.statusText.setText("Failed");
       this.imageUpload.holder.checkIcon.setVisibility(View.GONE);
       this.imageUpload.feed.setUploadStatus("Failed");
       // Every failure branch in these listeners sets uploading to true alongside status "Failed";
       // only a successful or moderated post sets it back to false.
       this.imageUpload.feed.setUploading(true);
        // The match ignores case, so "video" and "Video" also raise both static flags, which are
        // shared by every upload in the process.
        if (this.imageUpload.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            ApiClient2.videoUploadFailed = true;
            PreferenceKeys.isVideoUploadFailed = true;
        }

        this.imageUpload.feedAdapter.refreshList();
    }

    /**
     * The label is reset only when it reads "Posting" or "Failed", so a transfer that reports
     * progress after an earlier stage set one of those texts goes back to "Uploading..." with all
     * icons hidden; any other text is left alone.
     */
    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        if (this.imageUpload.holder.statusText.getText().toString().equalsIgnoreCase("Posting") || this.imageUpload.holder.statusText.getText().toString().equalsIgnoreCase("Failed")) {
           this.imageUpload.holder.progressBar.setVisibility(View.GONE);
           this.imageUpload.holder.errorIcon.setVisibility(View.GONE);
           this.imageUpload.holder.checkIcon.setVisibility(View.GONE);
           this.imageUpload.holder.statusText.setText("Uploading...");
        }

        // Worked example: 512 of 2048 bytes gives 0.25 × 100 = 25. With bytesTotal 0 the float
        // division yields NaN (rounded to 0) or Infinity (rounded to Integer.MAX_VALUE). The value
        // is only printed.
        int percent = Math.round((float)bytesCurrent / bytesTotal * 100.0F);
        System.out.println("Something with uploaded Image upload progress -- " + percent);

    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (TransferState.COMPLETED == state) {
            System.out.println("Something with uploaded with image upload Done");
           // The row keeps saying "Uploading..." while the feed post request runs; the post's
           // response callback sets the final text.
           this.imageUpload.holder.progressBar.setVisibility(View.GONE);
           this.imageUpload.holder.errorIcon.setVisibility(View.GONE);
           this.imageUpload.holder.checkIcon.setVisibility(View.GONE);
           this.imageUpload.holder.statusText.setText("Uploading...");
            // Connectivity is checked before posting, so an offline completion becomes a failure
            // instead of a request that cannot be sent.
            if (NetworkUtils.isConnected(this.imageUpload.context)) {
                this.imageUpload.application.postUserFeed(this.imageUpload.context, this.imageUpload.width, this.imageUpload.height, this.imageUpload.uploadId + "", this.imageUpload.uploadStore, this.imageUpload.feedAdapter, this.imageUpload.feedTag, this.imageUpload.holder, this.imageUpload.feed, this.imageUpload.position, this.imageUpload.userId, this.imageUpload.videoName, this.fileName + ".jpg");
            } else {
                System.out.println("Something with uploaded exception -- Cancelled123");
               this.imageUpload.holder.progressBar.setVisibility(View.GONE);
               this.imageUpload.holder.errorIcon.setVisibility(View.VISIBLE);
               this.imageUpload.holder.statusText.setText("Failed");
               this.imageUpload.holder.checkIcon.setVisibility(View.GONE);
               this.imageUpload.feed.setUploading(true);
               this.imageUpload.feed.setUploadStatus("Failed");
                if (this.imageUpload.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    ApiClient2.videoUploadFailed = true;
                    PreferenceKeys.isVideoUploadFailed = true;
                }
                this.imageUpload.uploadStore.setUploadFlag(this.imageUpload.uploadId, this.imageUpload.userId, false);
                this.imageUpload.uploadStore.updateStatus(this.imageUpload.uploadId + "", this.imageUpload.userId, this.imageUpload.statusKey, "Failed");
                this.imageUpload.application.generalHelper.showMessage(null, "No internet connection");
            }
        } else if (TransferState.CANCELED == state) {
            // A cancel leaves the store record, the feed and the row unchanged; it is only printed
            // and sent to logDebug.
            System.out.println("Something with uploaded exception -- Cancelled");
           this.imageUpload.application.generalHelper.logDebug("upload_onCancel--1-- " + this.imageUpload.uploadId, this.imageUpload.uploadId + "");
        } else if (TransferState.FAILED == state) {
            // FAILED repeats the onError steps in the same order: store first, then row, feed,
            // video flags and list refresh.
            System.out.println("Something with uploaded exception -- FAiled");
           this.imageUpload.uploadStore.setUploadFlag(this.imageUpload.uploadId, this.imageUpload.userId, false);
           this.imageUpload.uploadStore.updateStatus(this.imageUpload.uploadId + "", this.imageUpload.userId, this.imageUpload.statusKey, "Failed");
           this.imageUpload.holder.progressBar.setVisibility(View.GONE);
           this.imageUpload.holder.errorIcon.setVisibility(View.VISIBLE);
           this.imageUpload.holder.statusText.setText("Failed");
           this.imageUpload.holder.checkIcon.setVisibility(View.GONE);
           this.imageUpload.feed.setUploadStatus("Failed");
           this.imageUpload.feed.setUploading(true);
            if (this.imageUpload.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                ApiClient2.videoUploadFailed = true;
                PreferenceKeys.isVideoUploadFailed = true;
            }

           this.imageUpload.feedAdapter.refreshList();
        }

    }
}
