/*
 * Binds each HealthHubMember to a row that shows its name, colours the row at selectedIndex
 * differently, and reports taps and long presses to the listener. setSelection moves the highlight
 * and rebinds every row. Clicks look up the member by the holder's current layout position, so the
 * list passed in must stay in step with what is displayed.
 */
package com.elmemex.myapp.adapters.doctorprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.models.HealthHubMember;

import java.util.ArrayList;

/**
 * Adapter for the family member chips. The selected member gets a different background; taps and
 * long presses are passed to the listener with the member and its position.
 */
public class FamilyAppointmentAdapter extends RecyclerView.Adapter<FamilyAppointmentAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<HealthHubMember> healthHubMemberArrayList;
    private final onClickFamilyAppointment listener;
    /**
     * -1 matches no position, so no row is highlighted until setSelection is called.
     */
    private int selectedIndex = -1;

    public FamilyAppointmentAdapter(Context context, ArrayList<HealthHubMember> healthHubMemberArrayList, onClickFamilyAppointment listener) {
        this.context = context;
        this.healthHubMemberArrayList = healthHubMemberArrayList;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so both the old and the new highlighted row repaint;
     * an index outside the list highlights nothing.
     */
    public void setSelection(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_family_member, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        HealthHubMember healthHubMember = healthHubMemberArrayList.get(i);

        // A null entry shows an empty name, though a tap on it still passes that null member to
        // the listener.
        viewHolder.memberNameText.setText(healthHubMember != null ? healthHubMember.NAME : "");
        // Both colours are set explicitly because a recycled view keeps the background from its
        // previous binding.
        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                i == selectedIndex ? R.color.family_selected : R.color.family_unselected));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyListener(viewHolder, false);
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                notifyListener(viewHolder, true);
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });
    }

    private void notifyListener(ViewHolder viewHolder, boolean isLongPress) {
        // The position is read when the event happens, not taken from the bound index i, which
        // goes stale once rows are inserted or removed without a rebind.
        int index = viewHolder.getLayoutPosition();
        // NO_POSITION means the holder is not currently laid out, so the event is dropped.
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        // The listener is called directly, so it must be non-null.
        listener.onClickFamilyAppointment(healthHubMemberArrayList.get(index), index, isLongPress);
    }

    @Override
    public int getItemCount() {
        return healthHubMemberArrayList.size();
    }

    public interface onClickFamilyAppointment {
        void onClickFamilyAppointment(HealthHubMember healthHubMember, int index, boolean isLongPress);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView memberNameText;

        public ViewHolder(View view) {
            super(view);
            memberNameText = (TextView) view.findViewById(R.id.tv_member_name);
        }
    }
}
