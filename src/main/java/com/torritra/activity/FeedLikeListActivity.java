package com.torritra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.UserId;

/**
 * The people who liked the comment of the extras "feedId" and "commentId", one per line.
 */
public class FeedLikeListActivity extends Activity {

    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GeneralHelper helper = new GeneralHelper(this);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        addLine("Likes").setTextSize(22);
        setContentView(layout);

        BodyParameterClass body = new BodyParameterClass(helper);
        body.feedId = getIntent().getStringExtra("feedId");
        body.commentId = getIntent().getStringExtra("commentId");
        ApiClient2.getInstance(this).callApi(this, "comment_like_list", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getStatus() != 200) {
                    helper.showStatusMessage(FeedLikeListActivity.this, FeedLikeListActivity.this, response.getStatus() + "", response.getMessage() + "");
                    return;
                }
                for (UserId user : response.getData().getLikeList()) {
                    addLine(user.getFirstName() + " " + user.getLastName() + ", " + user.getOrganisationName());
                }
            }

            @Override
            public void onFailure(String error) {
                helper.showSnackbar(null, error);
            }
        });
    }

    private TextView addLine(String text) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setTextSize(16);
        layout.addView(line);
        return line;
    }
}
