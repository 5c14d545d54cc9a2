/*
 * Binds a list of section entries to RecyclerView rows, each with an optional wide image, an
 * optional icon tinted with the theme color, a title and an expandable description. Image URLs
 * depend on sectionType and the stored event id, and margins are rebuilt on every bind according
 * to which of image, icon, title and description are present. The expanded or shrunk state of each
 * description is written back into its item, so a recycled row restores it when bound again.
 * Paging is shown by showBottomLoader, which appends a blank item that renders as a progress row
 * while loaderVisible is set, and hideBottomLoader, which removes the last item; hide must run
 * before new items are appended, since only the last position can become the loader row.
 */
package app.attendees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.activity.FullScreenImageActivity;
import com.torritra.api.ApiClient;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.helper.recycler_expandable_text.ExpandableTextView;
import com.torritra.ifisummit.R;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

    private Activity activity;
    private Context context;
    private List<com.torritra.reponsemodels.List> items;
    /**
     * Together with the last position this decides whether a row is drawn as the loader;
     * showBottomLoader and hideBottomLoader keep it in step with the blank item.
     */
    public boolean loaderVisible = false;

    private Typeface typeface;
    /**
     * 4 selects the custom_icontextimage path and 5 the custom_textimage path; any other value
     * yields no image URL, so rows bind without an image.
     */
    public int sectionType = -1;
    public GeneralHelper helper;
    private RequestOptions imageOptions;

    // constructor
    public SectionAdapter(Activity activity, View view, Context context, int sectionType, List<com.torritra.reponsemodels.List> items) {
        this.activity = activity;
        this.context = context;
        this.sectionType = sectionType;
        this.items = items;
        helper = new GeneralHelper(context);

        //initialize constructor variables
        typeface = helper.getTypeface(PreferenceKeys.FONT);
        // The same wide drawable is shown while an image loads and when loading fails.
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.drawable.section_image_placeholde_wide);
        imageOptions.error(R.drawable.section_image_placeholde_wide);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, final int position) {
        // Any exception while binding is printed and the row stays as far as it got, for example
        // when the THEME_COLOR preference is not a color Color.parseColor accepts.
        try {
            switch (getItemViewType(position)) {
                case 0:
                    // A null item skips all binding, so the holder keeps whatever a previous item
                    // left in it.
                    if (items.get(position) != null) {
                        holder.titleView.setTypeface(typeface);

                        //initialize image glide options
                        RequestOptions imageOptions = new RequestOptions();
                        imageOptions.placeholder(R.drawable.section_image_placeholde_wide);
                        imageOptions.error(R.drawable.section_image_placeholde_wide);

                        //check item image and icon exists or not
                        String imageUrl = "", iconUrl = "";
                        // For sectionType 4, event id 7 and file x.jpg the URL is BASE_URL
                        // followed by custom_icontextimage/7/300/x.jpg; with no file name the
                        // placeholder is set directly and imageUrl stays empty.
                        if (items.get(position).getImgFileName() != null && !items.get(position).getImgFileName().equals("")) {
                            if (sectionType == 4) {
                                imageUrl = ApiClient.BASE_URL + "custom_icontextimage/" + helper.getPreference(PreferenceKeys.EVENT_ID) + "/300/" + items.get(position).getImgFileName();
                            } else if (sectionType == 5) {
                                imageUrl = ApiClient.BASE_URL + "custom_textimage/" + helper.getPreference(PreferenceKeys.EVENT_ID) + "/300/" + items.get(position).getImgFileName();
                            }
                        } else {
                            holder.sectionImage.setImageResource(R.drawable.section_image_placeholde_wide);
                        }

                        // An icon id of 15 gives BASE_URL followed by icon_png/15.png; an empty
                        // iconUrl later hides the icon box.
                        if (items.get(position).getIconId() != null && !items.get(position).getIconId().equals("")) {
                            iconUrl = ApiClient.BASE_URL + "icon_png/" + items.get(position).getIconId() + ".png";
                        }
                        //set view sizes and margins
                        if (!imageUrl.isEmpty())//if image exists in sections the make different sizes layout
                        {
                            // With an image, the 60x60dp icon box sits 20dp in and 150dp down and
                            // the second container 180dp down; all three params are set on each
                            // bind because a recycled holder may carry another row's layout.
                            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(helper.dpToPx(context, 60.0F), helper.dpToPx(context, 60.0F));
                            iconParams.setMargins(helper.dpToPx(context, 20.0F), helper.dpToPx(context, 150.0F), 0, 0);

                            FrameLayout.LayoutParams declarationParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            declarationParams.setMargins(helper.dpToPx(context, 0.0F), helper.dpToPx(context, 180.0F), 0, 0);

                            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            contentParams.setMargins(helper.dpToPx(context, 0.0F), helper.dpToPx(context, 0.0F), 0, 0);

                            holder.iconContainer.setLayoutParams(iconParams);
                            holder.secondContainer.setLayoutParams(declarationParams);
                            holder.cardView.setLayoutParams(contentParams);

                            holder.sectionImage.setVisibility(View.VISIBLE);

                            //load image from glide library
                            Glide.with(context)
                                    .load(imageUrl).apply(imageOptions).into(holder.sectionImage);

                            helper.log("image_url", "" + imageUrl);


                        } else {
                            // Without an image, the icon box moves to the top, and the card is
                            // pushed down 30dp only when an icon will be shown.
                            holder.sectionImage.setVisibility(View.GONE);

                            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(helper.dpToPx(context, 60.0F), helper.dpToPx(context, 60.0F));
                            iconParams.setMargins(helper.dpToPx(context, 20.0F), helper.dpToPx(context, 0.0F), 0, 0);

                            FrameLayout.LayoutParams declarationParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            declarationParams.setMargins(helper.dpToPx(context, 0.0F), helper.dpToPx(context, 0.0F), 0, 0);

                            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            if(!iconUrl.isEmpty())
                                contentParams.setMargins(helper.dpToPx(context, 0.0F), helper.dpToPx(context, 30.0F), 0, 0);
                            else
                                contentParams.setMargins(helper.dpToPx(context, 0.0F), helper.dpToPx(context, 0.0F), 0, 0);

                            holder.iconContainer.setLayoutParams(iconParams);
                            holder.secondContainer.setLayoutParams(declarationParams);
                            holder.cardView.setLayoutParams(contentParams);
                        }

                        if (items.get(position).getName() != null && !items.get(position).getName().equals("")) {
                            holder.titleView.setVisibility(View.VISIBLE);
                            // The HTML name is reduced to plain text and trimmed; an empty or null
                            // name hides the title, which the margin logic below checks.
                            holder.titleView.setText( Html.fromHtml(items.get(position).getName()).toString().trim());
                        } else {
                            holder.titleView.setText("");
                            holder.titleView.setVisibility(View.GONE);
                        }

                        // The listener captures this bind's position and stores the new shrink
                        // flag in that item, so setShrink below can restore it after recycling.
                        holder.descriptionView.setOnStateChangeListener( new  ExpandableTextView.OnStateChangeListener() {
                            @Override
                            public void onStateChanged(boolean shrink) {
                                //save state to view list for recycler view recycling
                                com.torritra.reponsemodels.List temp = items.get(position);
                                temp.setShrink(shrink);
                                items.set(position, temp);
                            }
                        });

                        if (items.get(position).getDescription() != null && !items.get(position).getDescription().isEmpty()) {
                            holder.descriptionView.setVisibility(View.VISIBLE);

                            // The description is trimmed before HTML conversion; an empty or null
                            // one is cleared and hidden.
                            holder.descriptionView.setText(GeneralHelper.fromHtml(items.get(position).getDescription().trim()));
                        } else {
                            holder.descriptionView.setText("");
                            holder.descriptionView.setVisibility(View.GONE);
                        }
                        // Applied after setText so the saved state acts on the new text; new items
                        // start with whatever isShrink reports for a fresh model.
                        holder.descriptionView.setShrink(items.get(position).isShrink());

                        // The icon is loaded and tinted with the theme color stored in
                        // preferences; with a visible icon the title gets a 40dp top margin.
                        if (!iconUrl.isEmpty()) {
                            holder.iconContainer.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(iconUrl).into(holder.iconView);
                            holder.iconView.setColorFilter(Color.parseColor(helper.getPreference(PreferenceKeys.THEME_COLOR)));


                                    LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            LinearLayout.LayoutParams descriptionViewLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            textViewLayoutParams.setMargins((int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._40dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp));
                            holder.titleView.setLayoutParams(textViewLayoutParams);

                            // When the title is hidden, a non-empty description takes the title's
                            // params, including the top margin, so the first visible text keeps
                            // that spacing; otherwise the description gets 8dp on every side.
                            if(holder.titleView.getVisibility() == View.GONE)
                            {
                                if (items.get(position).getDescription() != null && !items.get(position).getDescription().isEmpty()) {
                                    holder.descriptionView.setLayoutParams(textViewLayoutParams);
                                } else {

                                    descriptionViewLayoutParams.setMargins((int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp));
                                    holder.descriptionView.setLayoutParams(descriptionViewLayoutParams);
                                }
                            }
                            else {

                                descriptionViewLayoutParams.setMargins((int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp));
                                holder.descriptionView.setLayoutParams(descriptionViewLayoutParams);
                            }

                        } else {
                            helper.log("icon_url_hide", "");
                            // With no icon, the same title and description rules apply but every
                            // margin is 8dp.
                            holder.iconContainer.setVisibility(View.GONE);

                            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            LinearLayout.LayoutParams descriptionViewLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            textViewLayoutParams.setMargins((int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp));
                            holder.titleView.setLayoutParams(textViewLayoutParams);

                            if(holder.titleView.getVisibility() == View.GONE)
                            {

                                if (items.get(position).getDescription() != null && !items.get(position).getDescription().isEmpty()) {
                                    holder.descriptionView.setLayoutParams(textViewLayoutParams);
                                } else {

                                    descriptionViewLayoutParams.setMargins((int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp));
                                    holder.descriptionView.setLayoutParams(descriptionViewLayoutParams);
                                }
                            }
                            else {

                                descriptionViewLayoutParams.setMargins((int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp), (int) context.getResources().getDimension(R.dimen._8dp));
                                holder.descriptionView.setLayoutParams(descriptionViewLayoutParams);
                            }
                        }
                        helper.log("icon_url", "" + iconUrl);

                        //create final image url for onclick event
                        final String imageUrlFinal = imageUrl;
                        //on image click
                        holder.sectionImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The image is visible only when imageUrl is non-empty, so a tap
                                // always passes a real URL in the image_url extra; the intent is
                                // started from the stored context.
                                Intent detailIntent = new Intent(activity, FullScreenImageActivity.class);
                                detailIntent.putExtra("image_url", imageUrlFinal);
                                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(detailIntent);
                            }
                        });
                    }
                    break;
                // Loader row: only the progress bar and its background are touched, since the
                // loader layout has no content views.
                case 1:
                    holder.bottomLoaderLayout.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background1));
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // The spinner is tinted with the theme color using SRC_IN, so only its drawn
                    // pixels take the color.
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(PreferenceKeys.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
                default:
                    break;
            }

        }
        catch (Exception ex)
        {
            // Failures are reported only to standard output and not rethrown, so one bad item
            // cannot stop the list from rendering.
            System.out.println("Something with exception:");
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a content row, so a blank loader item in an otherwise empty list
        // binds as an empty content row.
        if (position == 0)
            return 0;
        // With 5 items and loaderVisible set, position 4 returns 1 and every other position
        // returns 0.
        return position == items.size() - 1 && loaderVisible ? 1 : 0;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {

            case 0:
                // Inflating with a null parent means the root's layout_ attributes from XML are
                // not applied to the row.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_section_icon_image_text, null);
                return new SectionViewHolder(view);
            // The loader layout is inflated against the parent without attaching it, which
            // RecyclerView requires.
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_loader, parent, false);
                return new SectionViewHolder(view);
            default:
                break;
        }
        return null;
    }

    //for show loader
    public void showBottomLoader() {
        // The flag is set before the insert notification so the new last row binds as a loader;
        // the blank model added here is what hideBottomLoader later removes.
        loaderVisible = true;
        items.add(new com.torritra.reponsemodels.List());
        notifyItemInserted(items.size() - 1);
    }

    //for hide loader
    public void hideBottomLoader() {
        // Removes the last item whenever it is non-null, so it should only follow showBottomLoader
        // and come before new items are appended, or a real entry is lost.
        loaderVisible = false;
        // An empty or null list makes this only clear the flag.
        if (items != null && items.size() > 0) {
            int position = items.size() - 1;
            com.torritra.reponsemodels.List item = items.get(position);
            if (item != null) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * One holder type serves both layouts; findViewById returns null for views a layout lacks, so
     * content rows must not touch the loader fields and loader rows must not touch the content
     * fields.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView sectionImage, iconView;
        ExpandableTextView descriptionView;
        LinearLayout iconContainer,secondContainer;
        LinearLayout bottomLoaderLayout;
        CardView cardView;
        ProgressBar progressBar;

        public SectionViewHolder(View view) {
            super(view);
            bottomLoaderLayout = view.findViewById(R.id.linBottomLoader);
            progressBar = view.findViewById(R.id.progressBar);
            iconContainer = view.findViewById(R.id.linearAllRoundIcon);
            secondContainer = view.findViewById(R.id.linearSecondContainer);
            sectionImage = view.findViewById(R.id.ivImage);
            cardView = view.findViewById(R.id.cardAll);
            titleView = view.findViewById(R.id.tvTitle);
            iconView = view.findViewById(R.id.ivAllIcon);
            descriptionView = view.findViewById(R.id.expand_text_view);
        }
    }

}
