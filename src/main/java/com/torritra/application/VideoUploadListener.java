/*
 * Follows the S3 upload of a video and, once it completes, starts the second stage: the thumbnail
 * upload. The thumbnail bitmap is written as a JPEG into the application's thumbDir. Its upload is
 * started fresh, or resumed when the application already holds a thumbnail transfer id. The store
 * row is moved to "Posting", and a ThumbUploadListener is attached, which later sends the feed
 * post. The listener shares mutable state with ChatApplication (thumbUploadId with -1 meaning
 * none, thumbTransfer, feedPosition), so these steps depend on that state staying consistent.
 * Errors, a FAILED state or any exception in the completion step mark the row and store "Failed".
 */
package com.torritra.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.torritra.api.ApiClient2;
import com.torritra.helper.PreferenceKeys;
import com.torritra.helper.UploadStore;
import com.torritra.reponsemodels.Feed;
import app.attendees.FeedAdapter;

import java.io.File;
import java.io.FileOutputStream;

class VideoUploadListener implements TransferListener {
    final ChatApplication application;
    final Feed feed;
    final FeedAdapter feedAdapter;
    final String feedTag;
    final FeedAdapter.FeedViewHolder holder;
    final int height;
    final int position;
    /**
     * Bitmap written to disk only after the video transfer completes.
     */
    final Bitmap thumbnail;
    final String uploadId;
    final UploadStore uploadStore;
    final String userId;
    final String videoName;
    final int width;
    final Context context;
    /**
     * Key under which UploadStore records this upload's status.
     */
    final String statusKey;

    VideoUploadListener(ChatApplication application, Bitmap thumbnail, FeedAdapter feedAdapter, String feedTag, FeedAdapter.FeedViewHolder holder, Feed feed, int position, UploadStore uploadStore, String uploadId, String userId, String statusKey, Context context, int width, int height, String videoName) {
        this.application = application;
        this.thumbnail = thumbnail;
        this.feedAdapter = feedAdapter;
        this.feedTag = feedTag;
        this.holder = holder;
        this.feed = feed;
        this.position = position;
        this.uploadStore = uploadStore;
        this.uploadId = uploadId;
        this.userId = userId;
        this.statusKey = statusKey;
        this.context = context;
        this.width = width;
        this.height = height;
        this.videoName = videoName;
    }

    @Override
    public void onError(int id, Exception exception) {
        System.out.println("Something with uploaded video upload exception -- " + exception.toString());
        this.uploadStore.setUploadFlag(this.uploadId, false);
        this.uploadStore.updateStatus(this.uploadId + "", this.statusKey, "Failed");
        this.holder.progressBar.setVisibility(View.GONE);
        this.holder.errorIcon.setVisibility(View.VISIBLE);
        this.holder.statusText.setText("Failed");
        this.holder.checkIcon.setVisibility(View.GONE);
        this.feed.setUploadStatus("Failed");
        this.feed.setUploading(true);
        if (this.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            ApiClient2.videoUploadFailed = true;
            PreferenceKeys.isVideoUploadFailed = true;
        }

        this.feedAdapter.refreshList();
    }

    /**
     * Progress is only sent to logDebug; unlike the image and thumbnail listeners, the row label
     * is not touched.
     */
    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

        // Worked example: 3 MB of 12 MB gives 0.25 × 100 = 25.
        int percent = Math.round((float)bytesCurrent / bytesTotal * 100.0F);
        this.application.generalHelper.logDebug("Something with uploaded upload_onProgress--1-- " + this.uploadId, percent + "  --");
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (TransferState.COMPLETED == state) {
            try {
                System.out.println("Something with uploaded with video upload Done");
                // The same timestamp name is used for the local file, the S3 key and the
                // ThumbUploadListener.
                String thumbName = "thumb" + this.application.generalHelper.getTimestamp();
                File thumbFile = new File(this.application.thumbDir, thumbName + ".jpg");

                // A failed write is logged and fails the upload below, so no thumbnail upload
                // runs against a missing or partial file.
                try (FileOutputStream stream = new FileOutputStream(thumbFile)) {
                    // JPEG at quality 100; try-with-resources closes the stream even when compress
                    // or flush throws.
                    this.thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                } catch (Exception e) {
                    Log.e(this.getClass().getSimpleName(), "Error writing bitmap", e);
                    throw e;
                }

                System.out.println("Something with uploaded with uploaded thumb file name -- " + thumbName);
                // -1 means no thumbnail transfer is held, so a new one is started; otherwise the
                // held id is resumed and thumbTransfer keeps whatever the application already
                // stores.
                if (this.application.thumbUploadId != -1) {
                    this.application.resumeThumbUpload(this.application.thumbUploadId, this.feedAdapter, this.feedTag, this.holder, this.feed, this.position);
                } else {
                    // The id read from the store is replaced two lines below by the new transfer's
                    // id, which is what gets recorded.
                    this.application.thumbUploadId = this.uploadStore.getTransferId(this.uploadId);
                    // The key is "feed/<userId>/videos/thumb/<thumbName>.jpg", uploaded with a
                    // public-read ACL through the application's shared TransferUtility.
                    this.application.thumbTransfer = this.application.transferUtility.upload(this.application.bucketName, "feed/" + this.userId + "/videos/thumb/" + thumbName + ".jpg", thumbFile, CannedAccessControlList.PublicRead);
                    this.application.thumbUploadId = this.application.thumbTransfer.getId();
                }

                // The store row is moved to "Posting" with the application's feedPosition and the
                // thumbnail transfer id.
                this.uploadStore.updateTransfer(this.uploadId, this.statusKey, "Posting", this.application.feedPosition, this.application.thumbUploadId);
                // A listener is attached only when a transfer object exists; with none, nothing
                // follows the thumbnail upload.
                if (this.application.thumbTransfer != null) {
                    this.application.thumbTransfer.setTransferListener(new ThumbUploadListener(this, thumbName));
                }
            } catch (Exception e) {
                // Any exception in the completion step fails the upload, as a transfer error does.
                System.out.println("Something with uploaded exception -- " + e.toString());
                onError(id, e);
            }
        } else if (TransferState.CANCELED == state) {
            // A cancel changes nothing beyond the logs.
            System.out.println("Something with uploaded exception -- VIdeo Cancelled");
            this.application.generalHelper.logDebug("Something with uploaded upload_onCancel--1-- " + this.uploadId, this.uploadId + "");
        } else if (TransferState.FAILED == state) {
            // FAILED repeats the onError steps: store first, then row, feed, video flags and list
            // refresh.
            System.out.println("Something with uploaded exception -- VIdeo Failed");
            this.uploadStore.setUploadFlag(this.uploadId, false);
            this.uploadStore.updateStatus(this.uploadId + "", this.statusKey, "Failed");
            this.holder.progressBar.setVisibility(View.GONE);
            this.holder.errorIcon.setVisibility(View.VISIBLE);
            this.holder.statusText.setText("Failed");
            this.holder.checkIcon.setVisibility(View.GONE);
            this.feed.setUploadStatus("Failed");
            this.feed.setUploading(true);
            if (this.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                ApiClient2.videoUploadFailed = true;
                PreferenceKeys.isVideoUploadFailed = true;
            }

            this.feedAdapter.refreshList();
        }

    }
}
