/*
 * Binds a list of attendees to RecyclerView rows, showing name, designation, company, a profile
 * picture with a letter placeholder, a bookmark toggle and a popup menu of meeting, chat, note and
 * business-card actions. Which controls appear is decided on every bind from string preferences
 * read through GeneralHelper, and the signed-in user's own row hides both bookmark and menu.
 * Paging is shown by appending an empty Attendee while loaderVisible is true, so getItemViewType
 * turns the last position into a progress row; removeLoader drops whatever item is last, so it
 * belongs after a matching addLoader. Bookmark taps go to BookmarkClickListener, which reads this
 * adapter's package-visible fields and sends the change through the shared ApiClient2 instance.
 */
package app.attendees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.SetMeetingActivity;
import com.torritra.activity.SingleUserChatActivity;
import com.torritra.api.ApiClient;
import com.torritra.api.ApiClient2;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Attendee;

import java.util.List;

public class AttendeeListAdapter extends RecyclerView.Adapter<AttendeeListAdapter.AttendeeViewHolder> {

    Context context;
    /**
     * Held by reference: addLoader, removeLoader and the bookmark callback change the caller's
     * list in place, and every row listener reads it back by index when clicked.
     */
    List<Attendee> attendees;
    /**
     * Reassigned by every AttendeeViewHolder constructor to a helper built on that row's view
     * context; BookmarkClickListener and its callback also read it directly.
     */
    GeneralHelper generalHelper;
    private Typeface primaryTypeface, secondaryTypeface;
    Activity activity;
    /**
     * One request body shared by every bookmark request from this adapter; BookmarkClickListener
     * overwrites user_id, user_type and bookmark on each tap before sending.
     */
    BodyParameterClass bodyParameters;
    /**
     * While true, the last list position renders as the progress row instead of an attendee;
     * addLoader sets it and removeLoader clears it.
     */
    public boolean loaderVisible = false;
    /**
     * Obtained once from ApiClient2.getInstance; BookmarkClickListener calls prepare and then
     * updateBookmark on it.
     */
    ApiClient2 apiService;

    /**
     * Both are kept: activity serves drawables, the business-card and note helpers and bookmark
     * messages, while context serves intents, resources and Glide.
     */
    public AttendeeListAdapter(Activity activity, Context context, List<Attendee> attendees) {
        this.activity = activity;
        this.context = context;
        this.attendees = attendees;
        generalHelper = new GeneralHelper(context);
        bodyParameters = new BodyParameterClass(generalHelper);
        apiService = ApiClient2.getInstance(context);
    }


    @Override
    public int getItemCount() {
        // The loader placeholder is counted too while it is appended, since it sits in the same
        // list as the attendees.
        return attendees.size();
    }

    @Override
    public void onBindViewHolder(final AttendeeListAdapter.AttendeeViewHolder holder, int position) {
        try {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    // Every value starts empty, so the final copies taken below hold a string
                    // rather than null when they go into intent extras.
                    String attendeeName = "", attendeeDesignation = "", attendeeCompany = "", profileImg = "", profileImgOriginal = "", attendeelastname = "", attendeefirstname = "";
                    // Each part is trimmed before joining, for example first " Ana " and last "Lee
                    // " give "Ana Lee"; with only one part present the name is that part alone.
                    if (this.attendees.get(position).getFirstName() != null && this.attendees.get(position).getLastName() != null) {
                        holder.nameText.setVisibility(View.VISIBLE);
                        holder.nameText.setText(this.attendees.get(position).getFirstName().trim() + " " + this.attendees.get(position).getLastName().trim());
                        attendeeName = this.attendees.get(position).getFirstName().trim() + " " + this.attendees.get(position).getLastName().trim();
                        attendeefirstname = this.attendees.get(position).getFirstName().trim();
                        attendeelastname = this.attendees.get(position).getLastName().trim();
                    } else if (this.attendees.get(position).getFirstName() != null) {
                        holder.nameText.setVisibility(View.VISIBLE);
                        holder.nameText.setText(this.attendees.get(position).getFirstName().trim());
                        attendeeName = this.attendees.get(position).getFirstName().trim();
                        attendeefirstname = this.attendees.get(position).getFirstName().trim();
                        attendeelastname = "";
                    } else if (this.attendees.get(position).getLastName() != null) {
                        holder.nameText.setVisibility(View.VISIBLE);
                        holder.nameText.setText(this.attendees.get(position).getLastName().trim());
                        attendeeName = this.attendees.get(position).getLastName().trim();
                        attendeelastname = this.attendees.get(position).getLastName().trim();
                        attendeefirstname = "";
                    } else {
                        // With no name the text is cleared as well as hidden, so a recycled row
                        // does not keep the previous attendee's name.
                        holder.nameText.setVisibility(View.GONE);
                        holder.nameText.setText("");
                        attendeeName = "";
                        attendeelastname = "";
                        attendeefirstname = "";
                    }

                    // The emptiness check runs on the untrimmed value while the trimmed value is
                    // displayed, so a designation of only spaces passes the check and shows as an
                    // empty visible line.
                    if (this.attendees.get(position).getDesignation() != null && !this.attendees.get(position).getDesignation().equalsIgnoreCase("")) {
                        holder.designationText.setVisibility(View.VISIBLE);
                        holder.designationText.setText(this.attendees.get(position).getDesignation().trim());
                        attendeeDesignation = this.attendees.get(position).getDesignation().trim();
                    } else {
                        holder.designationText.setVisibility(View.GONE);
                        attendeeDesignation = "";
                    }

                    // Same rule as designation: null or empty hides the company line and leaves
                    // attendeeCompany empty for the intents.
                    if (this.attendees.get(position).getOrganisationName() != null && !this.attendees.get(position).getOrganisationName().equalsIgnoreCase("")) {
                        holder.companyText.setText(this.attendees.get(position).getOrganisationName().trim());
                        holder.companyText.setVisibility(View.VISIBLE);
                        attendeeCompany = this.attendees.get(position).getOrganisationName().trim();
                    } else {
                        holder.companyText.setVisibility(View.GONE);
                        attendeeCompany = "";
                    }


                    // Border colour and width are set on every bind rather than once per holder.
                    holder.profileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                    holder.profileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

                    String imageUrl = "";
                    String originalImageUrl = "";
                    String placeHolder = "";
                    // Only a name whose first character passes GeneralHelper.isAlphabet gets a
                    // letter placeholder: "ana Lee" gives "A" and a URL built with the letter flag
                    // true, while "9x" or an empty name falls back to the URL built with an empty
                    // letter and false.
                    if(!attendeeName.trim().equals("") && GeneralHelper.isAlphabet(""+attendeeName.trim().charAt(0))){
                        placeHolder = ""+attendeeName.trim().charAt(0);
                        placeHolder = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL,placeHolder.toUpperCase(),true);
                    }else{
                        placeHolder = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL,"",false);
                    }




                    // Both URLs append a file name from getProfilePictures to ApiClient.BASE_URL,
                    // the thumb under "profile/thumb/" and the original under "profile/"; the bare
                    // file names are kept as well for the chat intent.
                    if(((attendees.get(position).getProfilePictures() != null) &&(attendees.get(position).getProfilePictures().getThumb() != null)) && !attendees.get(position).getProfilePictures().getThumb().equals("")) {
                        profileImg = attendees.get(position).getProfilePictures().getThumb();
                        imageUrl = ApiClient.BASE_URL+"profile/thumb/" + attendees.get(position).getProfilePictures().getThumb();
                    }

                    if(((attendees.get(position).getProfilePictures() != null) &&(attendees.get(position).getProfilePictures().getOrignal() != null)) && !attendees.get(position).getProfilePictures().getOrignal().equals("")) {
                        profileImgOriginal = attendees.get(position).getProfilePictures().getOrignal();
                        originalImageUrl = ApiClient.BASE_URL+"profile/" + attendees.get(position).getProfilePictures().getOrignal();
                    }

                    // With a placeholder URL the thumbnail loads with the placeholder as its error
                    // fallback, or the placeholder loads alone when there is no thumbnail; the
                    // later branches run only if getPlaceholderUrl returned an empty string.
                    if(!placeHolder.isEmpty()) {
                        holder.profileImage.setVisibility(View.VISIBLE);
                        if (!imageUrl.isEmpty()) {
                            Glide.with(context).asBitmap().load(imageUrl).error(Glide.with(context).asBitmap().load(placeHolder)).into(holder.profileImage);
                        } else {
                            Glide.with(context).asBitmap().load(placeHolder).error(Glide.with(context).asBitmap().load(placeHolder)).into(holder.profileImage);
                        }
                    }else if(!imageUrl.isEmpty()){
                        holder.profileImage.setVisibility(View.VISIBLE);
                        Glide.with(context).load(imageUrl).into(holder.profileImage);
                    }else if(placeHolder.isEmpty()){
                        // INVISIBLE rather than GONE keeps the image's space, so the text beside
                        // it does not shift.
                        holder.profileImage.setVisibility(View.INVISIBLE);
                    }


                    System.out.println("ProfileImage Attendee -- name  = "+attendeeName + " Place holder = "+placeHolder);

                    // Effectively final copies let the anonymous click listeners below capture
                    // these values.
                    String finalAttendeeName = attendeeName;
                    String finalAttendeeDesignation = attendeeDesignation;
                    String finalAttendeeCompany = attendeeCompany;
                    String finalProfileImgOriginal = profileImgOriginal;
                    String finalProfileImg = profileImg;
                    String finalAttendeelastname = attendeelastname;
                    String finalAttendeefirstname = attendeefirstname;
                    String finalOriginalImageUrl = originalImageUrl;

                    // isFav is matched case-insensitively against "YES"; the selected state set
                    // here is what BookmarkClickListener reads to decide which way to toggle.
                    if (this.attendees.get(position).getIsFav() != null && this.attendees.get(position).getIsFav().equalsIgnoreCase("YES")) {
                        holder.bookmarkButton.setSelected(true);
                        holder.bookmarkButton.setColorFilter(Color.parseColor(generalHelper.getPreference(PreferenceKeys.THEME_COLOR)));
                        holder.bookmarkButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_filled));
                    } else {
                        holder.bookmarkButton.setSelected(false);
                        holder.bookmarkButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                        holder.bookmarkButton.setColorFilter(ContextCompat.getColor(context, R.color.unbookmark));
                    }
                    // A row whose id matches the stored USER_ID, ignoring case, is the signed-in
                    // user's own and shows neither bookmark nor menu.
                    if (generalHelper.getPreference(PreferenceKeys.USER_ID).equalsIgnoreCase(this.attendees.get(position).getId())) {
                        holder.bookmarkButton.setVisibility(View.GONE);
                        holder.menuButton.setVisibility(View.GONE);
                    } else {
                        // The menu shows when at least one of the four popup actions has its
                        // preference equal to "1".
                        if (generalHelper.getPreference("attendee_is_meeting_show").equalsIgnoreCase("1")
                                || generalHelper.getPreference("attendee_is_chat_show").equalsIgnoreCase("1")
                                || generalHelper.getPreference("attendee_is_business_card_show").equalsIgnoreCase("1")
                                || generalHelper.getPreference("attendee_is_note_list_show").equalsIgnoreCase("1")) {

                            holder.menuButton.setVisibility(View.VISIBLE);
                        }else{
                            holder.menuButton.setVisibility(View.GONE);
                        }

                        // The bookmark icon has its own preference flag, independent of the four
                        // menu flags.
                        if (generalHelper.getPreference("attendee_is_bookmark_show").equalsIgnoreCase("1")) {
                            holder.bookmarkButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.bookmarkButton.setVisibility(View.GONE);
                        }
                    }

                    // Each listener captures the bind-time position and calls
                    // attendees.get(position) only when clicked, so it expects the list to keep
                    // the same order between bind and click.
                    holder.attendeeBlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AttendeeProfileActivity.class);
                            intent.putExtra("cameFrom", "attendeeList");
                            intent.putExtra("name",finalAttendeeName);
                            intent.putExtra("designation",finalAttendeeDesignation);
                            intent.putExtra("organisation",finalAttendeeCompany);
                            // The profile screen gets the full original-image URL under
                            // "profileImg", whereas the chat intent below passes bare file names.
                            intent.putExtra("profileImg",finalOriginalImageUrl);
                            intent.putExtra("targetId", attendees.get(position).getId());
                            // Passing the Attendee object itself needs it to be Serializable or
                            // Parcelable, since putExtra has no overload for other objects.
                            intent.putExtra("attendee",attendees.get(position));
                            intent.putExtra("position",position);
                            context.startActivity(intent);
                        }
                    });

                    //BookMark work
                    holder.bookmarkButton.setOnClickListener(new BookmarkClickListener(this, position, holder));


                    holder.menuButton.setColorFilter(context.getResources().getColor(R.color.unbookmark));

                    if (!generalHelper.getPreference("attendee_is_meeting_show").equalsIgnoreCase("1")
                            && !generalHelper.getPreference("attendee_is_chat_show").equalsIgnoreCase("1")
                            && !generalHelper.getPreference("attendee_is_business_card_show").equalsIgnoreCase("1")
                            && !generalHelper.getPreference("attendee_is_note_list_show").equalsIgnoreCase("1")){
                        holder.menuButton.setVisibility(View.GONE);
                    }

                    holder.menuButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Open popup window
                            final PopupWindow popupWindow = new PopupWindow(v.getContext());
                            LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View popupView = inflater.inflate(R.layout.layout_pop_up_menu_attendee, null);
                            // Focusable and outside-touchable with a non-null background let a tap
                            // outside the popup or the back key dismiss it.
                            popupWindow.setFocusable(true);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setContentView(popupView);

                            int[] location = new int[2];
                            // location[1] is the top edge of the menu button in window pixels.
                            holder.menuButton.getLocationInWindow(location);
                            int posY = location[1];
                            System.out.println("Position Y:" + posY);
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            int screenheight = displayMetrics.heightPixels;
                            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
                            // Threshold at 2.2/3 of the screen height on phones and 2.4/3 on
                            // tablets; a 1920 px phone screen gives (int)(1920 * 2.2 / 3) = 1408.
                            int height = (int) ((screenheight * (isTablet ? 2.4 : 2.2)) / 3);
                            System.out.println("Height:" + height);
                            // With a 60 px button this gives 40, so the drop-down is raised 40 px
                            // and overlaps the button.
                            int yPos = holder.menuButton.getHeight() - 20;
                            // This measured height is only printed; placement does not use it.
                            int popupheight = popupWindow.getContentView().getMeasuredHeight();
                            System.out.println("Menu:" + popupheight);

                            // A button whose bottom edge passes the threshold, say top 1380 plus
                            // height 60 against 1408, opens the popup raised a fixed 400 px on
                            // phones or 300 px on tablets so it stays on screen; otherwise it
                            // opens just below with the small overlap.
                            if (posY + holder.menuButton.getHeight() > height) {
                                popupWindow.showAsDropDown(holder.menuButton, 0, (isTablet ? -300 : -400));
                                System.out.println("Open Top");
                            } else {
                                popupWindow.showAsDropDown(holder.menuButton, 0, -yPos);
                                System.out.println("Open Bottom");
                            }




                            // Runs after showAsDropDown, because the popup's window view and its
                            // WindowManager.LayoutParams exist only once shown; above LOLLIPOP_MR1
                            // that window view sits one level higher, hence the grandparent.
                            View container;
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                container = (View) popupWindow.getContentView().getParent().getParent();
                            } else {
                                container = (View) popupWindow.getContentView().getParent();
                            }
                            WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                            // Adding FLAG_DIM_BEHIND with 0.3 dims the screen behind the popup,
                            // and updateViewLayout applies the changed flags to the already shown
                            // window.
                            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            p.dimAmount = 0.3f;
                            wm.updateViewLayout(container, p);

                            LinearLayout linearLayoutMeet = popupWindow.getContentView().findViewById(R.id.menuAttendeeMeet);
                            LinearLayout linearLayoutChat = popupWindow.getContentView().findViewById(R.id.menuAttendeeChat);
                            LinearLayout linearLayoutNote = popupWindow.getContentView().findViewById(R.id.menuAttendeeTakeANote);
                            LinearLayout linearLayoutBusinessCard = popupWindow.getContentView().findViewById(R.id.menuAttendeeBusinessCard);

                            // Each entry follows the same preference flag that decided whether the
                            // menu button was shown.
                            if (generalHelper.getPreference("attendee_is_meeting_show").equalsIgnoreCase("1")){
                                linearLayoutMeet.setVisibility(View.VISIBLE);
                            }else{
                                linearLayoutMeet.setVisibility(View.GONE);
                            }

                            if (generalHelper.getPreference("attendee_is_chat_show").equalsIgnoreCase("1")){
                                linearLayoutChat.setVisibility(View.VISIBLE);
                            }else{
                                linearLayoutChat.setVisibility(View.GONE);
                            }

                            if (generalHelper.getPreference("attendee_is_business_card_show").equalsIgnoreCase("1")){
                                linearLayoutBusinessCard.setVisibility(View.VISIBLE);
                            }else{
                                linearLayoutBusinessCard.setVisibility(View.GONE);
                            }

                            if (generalHelper.getPreference("attendee_is_note_list_show").equalsIgnoreCase("1")){
                                linearLayoutNote.setVisibility(View.VISIBLE);
                            }else{
                                linearLayoutNote.setVisibility(View.GONE);
                            }



                            linearLayoutBusinessCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    // The popup is dismissed first, then the business card for
                                    // this attendee's id is shown.
                                    generalHelper.showBusinessCard(activity,context,attendees.get(position).getId());
                                }
                            });


                            linearLayoutNote.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    // Only a logged-in user can take a note; others are sent to
                                    // LoginActivity, and an attendee with a null or empty id makes
                                    // the tap do nothing.
                                    if (generalHelper.getBooleanPreference(PreferenceKeys.IS_LOGGED_IN)) {
                                        if (attendees.get(position).getId()!=null && !attendees.get(position).getId().isEmpty()) {
                                            // A fresh BodyParameterClass is built for each note,
                                            // so note taps leave the shared bookmark parameters
                                            // alone.
                                            BodyParameterClass parameters = new BodyParameterClass(generalHelper);
                                            parameters.target = attendees.get(position).getId();
                                            parameters.note_type = "ATTENDEE";
                                            generalHelper.takeNote(activity,context, parameters, -1, finalAttendeefirstname);

                                        }
                                    } else {
                                        Intent i = new Intent(context, LoginActivity.class);
                                        // FLAG_ACTIVITY_NEW_TASK allows the login screen to start
                                        // from context even when that context is not an Activity.
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("camefrom","AttendeeListAdapter");
                                        context.startActivity(i);
                                    }
                                }
                            });
                            linearLayoutChat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    Intent intent = new Intent(context, SingleUserChatActivity.class);
                                    intent.putExtra("cameFrom", "startChatList");
                                    intent.putExtra("name",finalAttendeeName);
                                    intent.putExtra("designation",finalAttendeeDesignation);
                                    intent.putExtra("organisation",finalAttendeeCompany);
                                    intent.putExtra("targetId", attendees.get(position).getId());
                                    intent.putExtra("attendee",attendees.get(position));
                                    intent.putExtra("position",position);
                                    intent.putExtra("firstname",finalAttendeefirstname);
                                    // Chat receives the bare thumbnail and original file names,
                                    // not URLs, along with the trimmed first and last names.
                                    intent.putExtra("profileImg",finalProfileImg);
                                    intent.putExtra("profileImgOriginal",finalProfileImgOriginal);
                                    intent.putExtra("lastname", finalAttendeelastname);
                                    context.startActivity(intent);
                                }
                            });

                            linearLayoutMeet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    Intent intent = new Intent(context, SetMeetingActivity.class);
                                    intent.putExtra("cameFrom", "setMeeting");
                                    intent.putExtra("name",finalAttendeeName);

                                    // Meeting receives the raw, untrimmed first and last names
                                    // only when non-null, so either extra may be absent; both
                                    // image extras carry the full original URL.
                                    if(attendees.get(position).getFirstName()!=null) {
                                        intent.putExtra("firstname", attendees.get(position).getFirstName());

                                    }

                                    if(attendees.get(position).getLastName()!=null) {
                                        intent.putExtra("lastname", attendees.get(position).getLastName());
                                    }

                                    intent.putExtra("designation",finalAttendeeDesignation);
                                    intent.putExtra("organisation",finalAttendeeCompany);
                                    intent.putExtra("profileImg",finalOriginalImageUrl);
                                    intent.putExtra("profileImgOriginal",finalOriginalImageUrl);
                                    intent.putExtra("targetId", attendees.get(position).getId());
                                    intent.putExtra("attendee",attendees.get(position));
                                    context.startActivity(intent);
                                }
                            });
                        }
                    });

                    break;
                case 1:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // The loader's indeterminate spinner is tinted with the theme colour using
                    // SRC_IN.
                    holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.getPreference(PreferenceKeys.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemViewType(int position) {

        //the last item is the loader while more items are loading
        if (position == attendees.size() - 1 && loaderVisible) {
            return 1;//loader
        } else {
            //else return its regular view (recycle view) type
            return 0;//view type regular item
        }
    }

    /**
     * One holder type serves both the attendee row and the loader row; views missing from the
     * inflated layout come back null from findViewById, which is why the typefaces are set behind
     * null checks.
     */
    public class AttendeeViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, designationText, companyText;
        private CircularImageView profileImage;
        private ImageView menuButton;
        private ProgressBar progressBar;

        ImageView bookmarkButton;
        private FrameLayout attendeeBlock;


        public AttendeeViewHolder(final View itemView) {
            super(itemView);
            // These assignments go to the adapter's generalHelper and typeface fields, not to the
            // holder, so each new holder replaces the adapter-wide helper and fonts.
            generalHelper = new GeneralHelper(itemView.getContext());
            primaryTypeface = generalHelper.getTypeface(PreferenceKeys.PRIMARY_FONT);
            secondaryTypeface = generalHelper.getTypeface(PreferenceKeys.SECONDARY_FONT);
            this.nameText = itemView.findViewById(R.id.tvAttendeeName);
            this.designationText = itemView.findViewById(R.id.tvAttendeeDesignation);
            this.companyText = itemView.findViewById(R.id.tvAttendeeCompany);
            this.profileImage = itemView.findViewById(R.id.ivAttendeeProfile);
            this.menuButton = itemView.findViewById(R.id.ivAttendeeMenu);
            this.bookmarkButton = itemView.findViewById(R.id.ivAttendeeBookmark);

            this.progressBar = itemView.findViewById(R.id.progressBar);
            LinearLayout linearAttendeeInfo = itemView.findViewById(R.id.linearAttendeeInfo);
            attendeeBlock = itemView.findViewById(R.id.rvAttendeeeBlock);

            if (this.nameText != null) {
                this.nameText.setTypeface(primaryTypeface);
            }
            if (this.designationText != null) {
                this.designationText.setTypeface(primaryTypeface);
            }
            if (this.companyText != null) {
                this.companyText.setTypeface(primaryTypeface);
            }

        }
    }

    @Override
    public AttendeeListAdapter.AttendeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 1.
        AttendeeViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
                // The attendee row is inflated with a null root, while the loader row below is
                // inflated against parent without attaching, so its XML layout params are kept.
                View attendeeItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_attendee_list, null);
                viewHolder = new AttendeeViewHolder(attendeeItem);
                break;
            case 1:
                View loadMoreItem = LayoutInflater.from(this.context).inflate(R.layout.layout_bottom_loader, parent, false);
                viewHolder = new AttendeeViewHolder(loadMoreItem);
                break;
        }
        return viewHolder;
    }


    /* Loader */
    public void addLoader() {
        // Set before the insert so that getItemViewType already treats the new last position as
        // the loader when the RecyclerView binds it.
        loaderVisible = true;
        // An empty Attendee occupies the loader slot in the same list as real attendees.
        attendees.add(new Attendee());
        try {
            if (attendees.size() > 0) {
                notifyItemInserted(attendees.size() - 1);
            } else {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag first, then removes whatever item is last; notifyItemRemoved updates only
     * that row.
     */
    public void removeLoader() {
        try {
            loaderVisible = false;
            if (attendees!=null && attendees.size() > 0) {

                int position = attendees.size() - 1;
                Attendee item = attendees.get(position);

                // A null last entry is left in the list and no change is notified.
                if (item != null) {
                    attendees.remove(position);
                    notifyItemRemoved(position);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
