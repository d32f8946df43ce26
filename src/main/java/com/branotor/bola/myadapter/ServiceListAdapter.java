/*
 * Keeps a RecyclerView of checked service rows in step with a private list. setData replaces the
 * list with a copy, add appends a service whose id is not yet present, and unchecking a row
 * deletes that entry and animates its removal. getdata hands out the live list itself, so a caller
 * reading it sees every uncheck made on screen.
 */
package com.branotor.bola.myadapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.branotor.bola.R;
import com.branotor.bola.datamodal.servicelist;

import java.util.ArrayList;
import java.util.List;

/**
 * Services chosen for a business page, each a checked CheckBox. The list holds only the chosen
 * services (callers send every entry of getdata()), so unchecking a row removes it.
 */
public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ServiceHolder> {

    private Activity mCtx;
    private List<servicelist> serviceList = new ArrayList<>();

    public ServiceListAdapter(Activity mCtx) {
        this.mCtx = mCtx;
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(mCtx).inflate(R.layout.card_service_list, parent, false));
    }

    /**
     * Every bound row is shown checked, because the list holds only chosen services. The old
     * listener is detached first so that setChecked(true) on a recycled CheckBox cannot run the
     * previous binding's listener.
     */
    @Override
    public void onBindViewHolder(final ServiceHolder holder, int position) {
        holder.servicecheck.setOnCheckedChangeListener(null);
        holder.servicecheck.setText(serviceList.get(position).getservicename());
        holder.servicecheck.setChecked(true);
        holder.servicecheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Position is read at click time because earlier removals shift rows. NO_POSITION
                // means the row is already leaving, and checking a box back on does nothing.
                int pos = holder.getAdapterPosition();
                if (!isChecked && pos != RecyclerView.NO_POSITION) {
                    serviceList.remove(pos);
                    notifyItemRemoved(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    public void setData(List<servicelist> data) {
        // Copies the caller's list, so later edits on either side stay separate; null gives an
        // empty list.
        serviceList = data == null ? new ArrayList<servicelist>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * A service already in the list is not added twice (the service picker reports its whole
     * selection on every change).
     */
    public void add(servicelist data) {
        // Example: with ids 3 and 7 present, adding 7 returns without a notify, while adding 9
        // appends it at index 2 and calls notifyItemInserted(2).
        for (servicelist s : serviceList) {
            if (s.getserviceid().equals(data.getserviceid())) {
                return;
            }
        }
        serviceList.add(data);
        notifyItemInserted(serviceList.size() - 1);
    }

    public List<servicelist> getdata() {
        return serviceList;
    }

    static class ServiceHolder extends RecyclerView.ViewHolder {
        CheckBox servicecheck;

        public ServiceHolder(View itemView) {
            super(itemView);
            servicecheck = (CheckBox) itemView.findViewById(R.id.servicecheck);
        }
    }
}
