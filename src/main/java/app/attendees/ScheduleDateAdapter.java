/*
 * Draws the schedule's date strip and handles picking a date. Each bind checks whether the date
 * string is in selectableDates, reads it as a day or as milliseconds accordingly, and prints day
 * of month and weekday in the event time zone. A tap on a selectable date makes it the only one
 * marked "YES", redraws the strip and passes the date on to the schedule fragment's listener.
 */
package app.attendees;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torritra.fragment.ScheduleFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;
import com.torritra.reponsemodels.ScheduleDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The date strip of the schedule: day and weekday per date. Selectable dates are "yyyy-MM-dd";
 * the padded ones hold milliseconds in text and cannot be picked.
 */
public class ScheduleDateAdapter extends RecyclerView.Adapter<ScheduleDateAdapter.DateViewHolder> {

    public interface DateSelectListener {
        void onDateChanged(boolean isDateChange, String date);
    }

    private final Context context;
    private final List<String> selectableDates;
    private final List<ScheduleDate> dates;
    private final TimeZone timeZone;
    private final int themeColor;

    public ScheduleDateAdapter(Context context, List<String> selectableDates, List<ScheduleDate> dates) {
        this.context = context;
        this.selectableDates = selectableDates;
        this.dates = dates;
        GeneralHelper generalHelper = new GeneralHelper(context);
        // Time zone and theme color come from preferences that the launcher writes from the event
        // state; Color.parseColor throws IllegalArgumentException if the stored color is not a
        // color string.
        timeZone = TimeZone.getTimeZone(generalHelper.getPreference(PreferenceKeys.TIMEZONE));
        themeColor = Color.parseColor(generalHelper.getPreference(PreferenceKeys.THEME_COLOR));
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.single_layout_schedule_date, parent, false));
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        final ScheduleDate scheduleDate = dates.get(position);
        boolean selectable = selectableDates.contains(scheduleDate.getDate());
        Date date;
        if (selectable) {
            SimpleDateFormat dayMonthYr = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing and formatting in the same zone keep the day stable: a "yyyy-MM-dd" day is
            // read as its midnight in the event zone and "dd" prints that same day back, whereas
            // formatting in a zone west of it could show the day before.
            dayMonthYr.setTimeZone(timeZone);
            try {
                date = dayMonthYr.parse(scheduleDate.getDate());
            } catch (ParseException e) {
                // A selectable date that cannot be parsed makes the bind throw; likewise
                // Long.parseLong throws NumberFormatException for a padded date that is not a
                // number.
                throw new IllegalArgumentException(e);
            }
        } else {
            date = new Date(Long.parseLong(scheduleDate.getDate()));
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        dayFormat.setTimeZone(timeZone);
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE");
        weekdayFormat.setTimeZone(timeZone);
        holder.day.setText(dayFormat.format(date));
        holder.weekday.setText(weekdayFormat.format(date));

        boolean selected = "YES".equals(scheduleDate.getDateSelected());
        // Selection wins: a selected date is white on the theme color even when not selectable;
        // otherwise selectable dates are black and padded ones light gray.
        int textColor = selected ? Color.WHITE : selectable ? Color.BLACK : Color.LTGRAY;
        holder.day.setTextColor(textColor);
        holder.weekday.setTextColor(textColor);
        holder.itemView.setBackgroundColor(selected ? themeColor : Color.TRANSPARENT);
        if (selectable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (ScheduleDate other : dates) {
                        other.setDateSelected("NO");
                    }
                    scheduleDate.setDateSelected("YES");
                    notifyDataSetChanged();
                    // ScheduleFragment.dateListener must be set by the time a tap happens.
                    ScheduleFragment.dateListener.onDateChanged(true, scheduleDate.getDate());
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
            // A reused holder may still carry the listener of a selectable date, so it is dropped;
            // setOnClickListener makes the view clickable, so setClickable(false) has to come
            // after it.
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView weekday;

        DateViewHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tvScheduleDay);
            weekday = itemView.findViewById(R.id.tvScheduleWeekday);
        }
    }
}
