/*
 * Supplies ViewPager pages, one per entry in imageUrls, each showing a remote image that Glide
 * loads from a URL built from a base address, the stored event id, a "/300/" segment and the file
 * name. The links list is read by the same page index: tapping an image whose link is present and
 * non-empty asks for confirmation, and once confirmed opens the link in any app that can view it.
 * The page view itself is the key the pager gets back from instantiateItem and hands to
 * destroyItem.
 */
package app.attendees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.listeners.ConfirmDialogListener;

import com.bumptech.glide.Glide;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;

import java.util.ArrayList;

public class LogoPagerAdapter extends PagerAdapter implements  View.OnClickListener {
    // Declare Variables
    private Activity activity;
    /**
     * One entry per page; getCount reads its size, so it must not be null.
     */
    private ArrayList<String> imageUrls;
    /**
     * Read by the same index as imageUrls; it may be null or shorter, and a missing, null or empty
     * entry makes a tap on that page do nothing.
     */
    private ArrayList<String> links;
    private LayoutInflater inflater;
    private Typeface typeface;
    private GeneralHelper helper;

    public LogoPagerAdapter(Activity activity, ArrayList<String> imageUrls, ArrayList<String> links) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.links = links;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        helper = new GeneralHelper(activity);
        typeface = helper.getTypeface(PreferenceKeys.FONT);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the key, so a page matches only that
        // same object.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Declare Variables
        View itemView = inflater.inflate(R.layout.single_layout_logo_viewpager, container, false);
        ImageView logoImage = itemView.findViewById(R.id.ivIntro);

        //load image from glide library
        String sliderImageUrl = PreferenceKeys.LOGO_IMAGE_BASE_URL + helper.getPreference(PreferenceKeys.EVENT_ID) + "/300/"
                + imageUrls.get(position);
        // For event id 12 and file name a.png the URL is the base value followed by 12/300/a.png.
        Glide.with(activity.getApplicationContext()).load(sliderImageUrl).into(logoImage);

        TextView titleText = itemView.findViewById(R.id.tvTitle);
        titleText.setTypeface(typeface);
        // The title is styled but then hidden, so each page shows only the image.
        titleText.setVisibility(View.GONE);

        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each check guards the next: a null list, an index past the end of links, or
                    // a null or empty entry means no dialog.
                    if (links != null && links.size() > 0 && links.size() > position && links.get(position) != null && !links.get(position).isEmpty()) {
                        //show alert dialog for open link could be going outside the app
                        helper.showConfirmDialog(activity, activity, activity.getResources().getString(R.string.open), links.get(position), activity.getResources().getString(R.string.open), activity.getResources().getString(R.string.cancel), new ConfirmDialogListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {

                                //url can be added with http or https to add check it and create suitable url
                                String checkIfContainsHttp = links.get(position).trim();// check if url links contains http or https protocol
                                Uri url = Uri.parse(links.get(position).trim());

                                if (!checkIfContainsHttp.trim().startsWith("http://") && !checkIfContainsHttp.trim().startsWith("https://")) {
                                    url = Uri.parse("http://" + checkIfContainsHttp.trim());
                                }
                                //create intent to open browser to load links given in api
                                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                                intent.setData(url);
                                // The intent is started from the application context, not an
                                // activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // When no installed app can handle the URL nothing is started,
                                // which avoids ActivityNotFoundException.
                                if (intent.resolveActivity(activity.getApplicationContext().getPackageManager()) != null) {
                                    activity.getApplicationContext().startActivity(intent);
                                }
                            }
                        });


                    }
                } catch (Exception e) {
                    // Exceptions thrown in this handler are printed and logged instead of crashing
                    // the pager.
                    e.printStackTrace();
                    helper.log("Error_loading_url", "" + e.getMessage() + " ");
                }
            }
        });

        // The page must be attached to the container before its key is returned to the pager.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
