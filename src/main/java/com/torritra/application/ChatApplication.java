package com.torritra.application;

import android.app.Application;
import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.torritra.api.ApiClient;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.UploadStore;
import com.torritra.ifisummit.R;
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
    Feed currentFeed = new Feed();
    File thumbDir;
    int thumbUploadId = -1;
    TransferObserver thumbTransfer;
    TransferUtility transferUtility;
    String bucketName = "event-feed";
    int feedPosition;
    private Socket socket;

    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.setBaseUrl(getString(R.string.base_url));
        generalHelper = new GeneralHelper(this);
        thumbDir = new File(getCacheDir(), "thumbs");
        thumbDir.mkdirs();
        transferUtility = new TransferUtility(new File(getFilesDir(), "s3"));
        try {
            socket = IO.socket(ApiClient.BASE_URL);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public Socket getSocket() {
        return socket;
    }

    // SKELETON: the feed task writes the upload side below.
    void resumeThumbUpload(int transferId, FeedAdapter feedAdapter, String feedTag, FeedAdapter.FeedViewHolder holder, Feed feed, int position) {
    }

    void postFeed(Context context, int width, int height, String uploadId, UploadStore uploadStore, FeedAdapter feedAdapter, String feedTag, FeedAdapter.FeedViewHolder holder, Feed feed, int position, String videoName, String thumbFileName) {
    }

    void postUserFeed(Context context, int width, int height, String uploadId, UploadStore uploadStore, FeedAdapter feedAdapter, String feedTag, FeedAdapter.FeedViewHolder holder, Feed feed, int position, String userId, String videoName, String fileName) {
    }
}
