/*
 * Lists who liked a comment under a "Likes" title. super.onCreate builds the screen with the title
 * and the string extras, which include the feed and comment ids. The request then appends one line
 * per liker when the answer arrives.
 */
package com.torritra.activity;

import android.os.Bundle;

import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.UserId;

/**
 * The people who liked the comment of the extras "feedId" and "commentId", one per line below
 * those extras.
 */
public class FeedLikeListActivity extends ExtrasActivity {

    @Override
    String screenTitle() {
        return "Likes";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because addLine writes into the layout that ExtrasActivity builds here.
        super.onCreate(savedInstanceState);
        final GeneralHelper helper = new GeneralHelper(this);
        BodyParameterClass body = new BodyParameterClass(helper);
        body.feedId = getIntent().getStringExtra("feedId");
        body.commentId = getIntent().getStringExtra("commentId");
        ApiClient2.getInstance(this).callApi(this, "comment_like_list", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getStatus() != 200) {
                    helper.showStatusMessage(FeedLikeListActivity.this, FeedLikeListActivity.this, response.getStatus() + "", response.getMessage() + "");
                    // On a status other than 200 only the title and the extras stay on screen.
                    return;
                }
                for (UserId user : response.getData().getLikeList()) {
                    // Each line reads first name, last name, then the organisation after a comma.
                    addLine(user.getFirstName() + " " + user.getLastName() + ", " + user.getOrganisationName());
                }
            }

            @Override
            public void onFailure(String error) {
                helper.showSnackbar(null, error);
            }
        });
    }
}
