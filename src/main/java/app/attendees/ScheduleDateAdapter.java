package app.attendees;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torritra.reponsemodels.ScheduleDate;

import java.util.List;

// SKELETON: the schedule task writes this adapter.
public class ScheduleDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface DateSelectListener {
        void onDateChanged(boolean isDateChange, String date);
    }

    public ScheduleDateAdapter(Context context, List<String> selectableDates, List<ScheduleDate> dates) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
