/*
 * Handles the server's reply to a feed post and settles the row, the Feed model and the
 * UploadStore record. A 200 reply either drops the row when is_moderated is "YES" or marks it
 * posted. In the posted case it copies the returned fields into the Feed and attaches an author
 * built from stored preferences. It then deletes the local upload file and schedules
 * PostCompleteRunnable after 700 ms to notify other screens. A non-200 reply or a transport
 * failure marks everything "Failed". A 401 with a message opens a logout dialog, and any other
 * status with a message shows that message.
 */
package com.torritra.application;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.helper.PreferenceKeys;
import com.torritra.helper.UploadStore;
import com.torritra.ifisummit.R;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;
import com.torritra.reponsemodels.UserId;

import app.attendees.FeedAdapter;

import java.io.File;

class PostResponseCallback implements ApiCallback {
    final ChatApplication application;
    final Context context;
    final Feed feed;
    final FeedAdapter feedAdapter;
    final FeedAdapter.FeedViewHolder holder;
    final int position;
    /**
     * Key of this upload in UploadStore, already a String.
     */
    final String uploadId;
    final UploadStore uploadStore;
    /**
     * Feed list kind used by PostCompleteRunnable to choose which screens to notify.
     */
    final String feedType;
    /**
     * Local file that is deleted once the post succeeds.
     */
    final String filePath;

    PostResponseCallback(ChatApplication application, FeedAdapter.FeedViewHolder holder, Feed feed, FeedAdapter feedAdapter, int position, UploadStore uploadStore, String uploadId, String filePath, String feedType, Context context) {
        this.application = application;
        this.holder = holder;
        this.feed = feed;
        this.feedAdapter = feedAdapter;
        this.position = position;
        this.uploadStore = uploadStore;
        this.uploadId = uploadId;
        this.filePath = filePath;
        this.feedType = feedType;
        this.context = context;
    }

    @Override
    public void onSuccess(MainResponse response) {
        // A null response changes nothing: no UI, feed or store update happens.
        if (response != null) {
            // The null check comes first because comparing a null Integer with 200 would fail on
            // unboxing.
            if (response.getStatus() != null && response.getStatus() == 200) {
                // A moderated post is removed from the list, yet the store records it as "Posted"
                // under both the post's feed type and the current feed type.
                if (response.getIs_moderated() != null && response.getIs_moderated().equals("YES")) {
                    this.holder.progressBar.setVisibility(View.GONE);
                    this.holder.errorIcon.setVisibility(View.GONE);
                    this.holder.checkIcon.setVisibility(View.GONE);
                    this.holder.statusText.setText("Cancelled");
                    this.feed.setUploading(false);
                    // The row is removed only when position is inside the list; onFeedRemoved is
                    // called either way.
                    if (this.feedAdapter.feedList != null && this.feedAdapter.feedList.size() > this.position) {
                        this.feedAdapter.feedList.remove(this.position);
                    }

                    this.feedAdapter.onFeedRemoved(this.position, response.getStatus() + "", response.getMessage());
                    this.uploadStore.setUploadFlag(this.uploadId, false);
                    this.uploadStore.updateStatus(this.uploadId + "", this.feed.getFeedType(), "Posted");
                    this.uploadStore.updateFeedTypeStatus(this.uploadId, this.application.currentFeed.feedType, "Posted");
                    // Only the ApiClient2 flag is cleared here; PreferenceKeys.isVideoUploadFailed
                    // keeps its value.
                    ApiClient2.videoUploadFailed = false;
                } else {
                    this.holder.progressBar.setVisibility(View.GONE);
                    this.holder.errorIcon.setVisibility(View.GONE);
                    this.holder.checkIcon.setVisibility(View.VISIBLE);
                    this.holder.statusText.setText("Posted Successfully");
                    // Both video-failure flags are cleared only for VIDEO posts, so a later image
                    // success leaves an earlier video failure flagged.
                    if (this.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                        PreferenceKeys.isVideoUploadFailed = false;
                        ApiClient2.videoUploadFailed = false;
                    }

                    this.uploadStore.setUploadFlag(this.uploadId, false);
                    this.uploadStore.updateStatus(this.uploadId + "", this.feed.getFeedType(), "Posted");
                    // Each server field is copied only when present, so local values survive
                    // missing fields; comment count and likes fall back to "0".
                    if (response.getData() != null) {
                        Data data = response.getData();
                        if (data.getImage() != null) {
                            this.feed.setImage(data.getImage());
                        }

                        if (data.getSlotid() != null) {
                            this.feed.setId(data.getSlotid());
                        }

                        if (data.getFeedType() != null) {
                            this.feed.setFeedType(data.getFeedType());
                        }

                        if (data.getUserId() != null) {
                            this.feed.setUser_id(data.getUserId());
                        }

                        if (data.getVideoSubType() != null) {
                            this.feed.setVideoSubType(data.getVideoSubType());
                        }

                        if (data.getVideo() != null) {
                            this.feed.setVideo(data.getVideo());
                        }

                        if (data.getImageUrl() != null) {
                            this.feed.setImageUrl(data.getImageUrl());
                        }

                        // The author is rebuilt from the signed-in user's stored preferences, not
                        // from the response; only its userId comes from the feed, which may just
                        // have been updated above.
                        UserId user = new UserId();
                        user.setFirstName(this.application.generalHelper.getPreference(PreferenceKeys.USER_FIRST_NAME));
                        user.setLastName(this.application.generalHelper.getPreference(PreferenceKeys.USER_LAST_NAME));
                        user.setId(this.application.generalHelper.getPreference(PreferenceKeys.USER_ID));
                        user.setUserId(this.feed.getUser_id());
                        ProfilePictures pictures = new ProfilePictures();
                        pictures.setOrignal(this.application.generalHelper.getPreference(PreferenceKeys.PROFILE_ORIGINAL));
                        pictures.setThumb(this.application.generalHelper.getPreference(PreferenceKeys.PROFILE_THUMB));
                        user.setProfilePictures(pictures);
                        user.setOrganisationName(this.application.generalHelper.getPreference(PreferenceKeys.USER_ORGANISATION));
                        this.feed.setUserId(user);
                        if (data.getInfo() != null) {
                            this.feed.setInfo(data.getInfo());
                        }

                        if (data.getLocalCreatedAt() != null) {
                            this.feed.setLocalCreatedAt(data.getLocalCreatedAt());
                        }

                        if (data.getCommentCount() != null) {
                            this.feed.setCommentCount(data.getCommentCount());
                        } else {
                            this.feed.setCommentCount("0");
                        }

                        String likes;
                        if (data.getLikes() != null) {
                            likes = data.getLikes();
                        } else {
                            likes = "0";
                        }

                        this.feed.setLikes(likes);
                        if (data.getFeedType() != null) {
                            this.feed.setFeedType(data.getFeedType());
                        }
                    }

                    // The status is recorded again under the application's current feed type, as
                    // in the moderated branch.
                    this.uploadStore.updateFeedTypeStatus(this.uploadId, this.application.currentFeed.feedType, "Posted");
                    this.feed.setUploadStatus("Posted");
                    this.feed.setUploading(false);
                    // The file is deleted only if it still exists; after this the Handler
                    // schedules PostCompleteRunnable on the creating thread's looper 700 ms later.
                    File uploadedFile = new File(filePath);
                    if (uploadedFile.exists()) {
                        Log.e("Deleted file path"," filePath+.."+filePath);
                        uploadedFile.delete();
                    }

                    (new Handler()).postDelayed(new PostCompleteRunnable(this, response), 700L);
                }
            } else {
                // A non-200 status marks the row failed, stored under the post's own feed type.
                this.holder.progressBar.setVisibility(View.GONE);
                this.holder.errorIcon.setVisibility(View.VISIBLE);
                this.holder.statusText.setText("Failed");
                this.holder.checkIcon.setVisibility(View.GONE);
                // Only ApiClient2's flag is raised here, unlike the transfer listeners, which also
                // set PreferenceKeys.isVideoUploadFailed.
                if (this.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
                    ApiClient2.videoUploadFailed = true;
                }

                this.uploadStore.updateStatus(this.uploadId, this.feed.getFeedType(), "Failed");
                this.feed.setUploading(true);
                this.feed.setUploadStatus("Failed");
                this.feedAdapter.refreshList();
                // Nothing is shown unless both status and message are present. Traced: 401 opens
                // the logout alert and returns; 400 skips the inner test and shows the message;
                // 500 fails the 401 test and also shows it.
                if (response.getStatus() != null) {
                    String status = response.getStatus() + "";
                    if (response.getMessage() != null) {
                        String message = response.getMessage() + "";
                        if (!status.equalsIgnoreCase("400")) {
                            if (status.equalsIgnoreCase("401")) {
                                this.application.generalHelper.showAlertDialog(this.context, "", "logout", R.drawable.logout_icon, this.context.getResources().getString(R.string.logout_title), message, this.context.getResources().getString(R.string.login), false);
                                return;
                            }
                        }

                        this.application.generalHelper.showMessage(null, message);
                    }
                }
            }
        }

    }

    /**
     * The error text is neither shown nor logged; the row and store are marked "Failed", and for
     * VIDEO posts only the ApiClient2 flag is raised.
     */
    @Override
    public void onFailure(String error) {
        // Unlike the non-200 path, this does not refresh the list or touch the upload flag.
        this.holder.progressBar.setVisibility(View.GONE);
        this.holder.errorIcon.setVisibility(View.VISIBLE);
        this.holder.statusText.setText("Failed");
        this.holder.checkIcon.setVisibility(View.GONE);
        if (this.feed.getFeedType().equalsIgnoreCase("VIDEO")) {
            ApiClient2.videoUploadFailed = true;
        }

        this.feed.setUploading(true);
        this.feed.setUploadStatus("Failed");
        this.uploadStore.updateStatus(this.uploadId + "", this.feed.getFeedType(), "Failed");
    }
}
