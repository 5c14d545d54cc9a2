/*
 * Holds app-wide state and runs feed media uploads. onCreate sets the server address from the
 * base_url string, then creates the shared helper, a thumbs folder in the cache, the S3
 * TransferUtility and the chat socket for that address. startUpload sends a picked photo or video
 * to the event-feed bucket and hands progress to a listener; postFeed and postUserFeed then build
 * the post_feed body and send it through the shared post method.
 */
package com.torritra.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.torritra.api.ApiClient;
import com.torritra.api.ApiClient2;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.helper.UploadStore;
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;

import app.attendees.FeedAdapter;

import java.io.File;
import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The application: the server address from the base_url setting, the shared helper, the chat
 * socket and the feed upload state.
 */
public class ChatApplication extends Application {

    GeneralHelper generalHelper;
    /**
     * Shared feed state; FeedFragment sets its feedType to "AllFeed" when its view is created.
     */
    public Feed currentFeed = new Feed();
    File thumbDir;
    /**
     * Transfer id of a video's thumbnail upload, -1 while none has started; with thumbTransfer and
     * feedPosition it describes only the latest video, since startUpload resets them for each new
     * one.
     */
    int thumbUploadId = -1;
    TransferObserver thumbTransfer;
    TransferUtility transferUtility;
    String bucketName = "event-feed";
    int feedPosition;
    private Socket socket;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the socket is made and before any API call, since both read
        // ApiClient.BASE_URL.
        ApiClient.setBaseUrl(getString(R.string.base_url));
        generalHelper = new GeneralHelper(this);
        thumbDir = new File(getCacheDir(), "thumbs");
        thumbDir.mkdirs();
        transferUtility = new TransferUtility(new File(getFilesDir(), "s3"));
        try {
            // On a malformed address the error is only printed and getSocket later returns null.
            socket = IO.socket(ApiClient.BASE_URL);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * Starts the transfer of a picked photo or video (a file in the cache folder) for its row. Its
     * listener follows it and posts the feed; a video's thumbnail is uploaded after it.
     */
    public void startUpload(Context context, FeedAdapter feedAdapter, String feedTag, FeedAdapter.FeedViewHolder holder, Feed feed, int position, File file) {
        UploadStore uploadStore = new UploadStore(this);
        String userId = generalHelper.getPreference(PreferenceKeys.USER_ID);
        // The upload id is the file name without its extension, so "feed123.mp4" gives "feed123";
        // a name without a dot makes substring throw.
        String uploadId = file.getName().substring(0, file.getName().lastIndexOf('.'));
        // The feed type doubles as the status key under which the upload store records progress.
        String statusKey = feed.getFeedType();
        if (feed.getFeedType().equals("VIDEO")) {
            // MINI_KIND asks for a small frame; if the video yields none, a blank 320x240 bitmap
            // is used, so the post still carries a width of 320 and a height of 240.
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumbnail == null) {
                thumbnail = Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565);
            }
            // A new video has no thumbnail transfer yet.
            thumbUploadId = -1;
            thumbTransfer = null;
            feedPosition = position;
            // Videos go under feed/<userId>/videos/ with the local file name and public read
            // access; the observer id is stored so the transfer can be found again.
            TransferObserver observer = transferUtility.upload(bucketName, "feed/" + userId + "/videos/" + file.getName(), file, CannedAccessControlList.PublicRead);
            uploadStore.setUploadFlag(uploadId, true);
            uploadStore.updateTransfer(uploadId, statusKey, "Uploading", position, observer.getId());
            observer.setTransferListener(new VideoUploadListener(this, thumbnail, feedAdapter, feedTag, holder, feed, position, uploadStore, uploadId, userId, statusKey, context, thumbnail.getWidth(), thumbnail.getHeight(), file.getName()));
        } else {
            // Decodes only the header, which fills outWidth and outHeight without loading the
            // photo's pixels.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            ImageUpload upload = new ImageUpload();
            upload.application = this;
            upload.context = context;
            upload.feed = feed;
            upload.feedAdapter = feedAdapter;
            upload.feedTag = feedTag;
            upload.holder = holder;
            upload.width = bounds.outWidth;
            upload.height = bounds.outHeight;
            upload.position = position;
            upload.statusKey = statusKey;
            upload.uploadId = uploadId;
            upload.uploadStore = uploadStore;
            upload.userId = userId;
            // Photo entries are flagged and marked Uploading before the transfer starts, keyed by
            // both upload id and user id.
            uploadStore.setUploadFlag(uploadId, userId, true);
            uploadStore.updateStatus(uploadId, userId, statusKey, "Uploading");
            TransferObserver observer = transferUtility.upload(bucketName, "feed/" + userId + "/images/" + file.getName(), file, CannedAccessControlList.PublicRead);
            observer.setTransferListener(new ImageUploadListener(upload, uploadId));
        }
    }

    /**
     * Looks up an earlier transfer by its id and keeps it as thumbTransfer.
     */
    void resumeThumbUpload(int transferId, FeedAdapter feedAdapter, String feedTag, FeedAdapter.FeedViewHolder holder, Feed feed, int position) {
        thumbTransfer = transferUtility.getTransferById(transferId);
    }

    void postFeed(Context context, int width, int height, String uploadId, UploadStore uploadStore, FeedAdapter feedAdapter, String feedTag, FeedAdapter.FeedViewHolder holder, Feed feed, int position, String videoName, String thumbFileName) {
        BodyParameterClass body = new BodyParameterClass(generalHelper);
        // A video post names the uploaded video and its thumbnail; the video name is also the
        // local file that PostResponseCallback is given.
        body.video = videoName;
        body.thumb = thumbFileName;
        post(context, width, height, uploadId, uploadStore, feedAdapter, feedTag, holder, feed, position, body, videoName);
    }

    void postUserFeed(Context context, int width, int height, String uploadId, UploadStore uploadStore, FeedAdapter feedAdapter, String feedTag, FeedAdapter.FeedViewHolder holder, Feed feed, int position, String userId, String videoName, String fileName) {
        BodyParameterClass body = new BodyParameterClass(generalHelper);
        // A photo post sends the file name as image; the cached file of that name is the path
        // PostResponseCallback is given.
        body.image = fileName;
        body.video = videoName;
        post(context, width, height, uploadId, uploadStore, feedAdapter, feedTag, holder, feed, position, body, fileName);
    }

    /** Posts the feed; the answer goes to a PostResponseCallback, which deletes the local copy. */
    private void post(Context context, int width, int height, String uploadId, UploadStore uploadStore, FeedAdapter feedAdapter, String feedTag, FeedAdapter.FeedViewHolder holder, Feed feed, int position, BodyParameterClass body, String localName) {
        // Type, info and the pixel size as strings complete the body that postFeed or postUserFeed
        // started.
        body.feed_type = feed.getFeedType();
        body.info = feed.getInfo();
        body.width = width + "";
        body.height = height + "";
        String filePath = new File(getCacheDir(), localName).getPath();
        // The context must be an Activity, as the cast throws otherwise; filePath points to the
        // cached copy under the posted name.
        ApiClient2.getInstance(context).callApi((Activity) context, "post_feed", body, new PostResponseCallback(this, holder, feed, feedAdapter, position, uploadStore, uploadId, filePath, feedTag, context));
    }
}
