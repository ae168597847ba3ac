/*
 * Backs a RecyclerView list in which a tap on a row toggles that row's selection. Subclasses
 * supply each model's id and name and receive every change through report. The adapter keeps the
 * picked ids and names in two parallel lists in tap order, and marks a row by setting its text
 * view selected during bind.
 */
package com.tordanor.gullystar.new_works.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows that a tap selects or unselects; each change reports the count and the picked ids and names
 * as list text, e.g. "[1, 3]".
 */
abstract class SelectRowsAdapter<T> extends RecyclerView.Adapter<SelectRowsAdapter.ViewHolder> {

    private final Context context;
    private final List<T> list;
    /**
     * Selected ids in the order they were picked; membership here, not in the names list, decides
     * whether a row is shown selected and whether a tap adds or removes.
     */
    private final List<String> selectedIds = new ArrayList<>();
    private final List<String> selectedNames = new ArrayList<>();

    SelectRowsAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String idOf(T model);

    abstract String nameOf(T model);

    abstract void report(int count, String ids, String names);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T model = list.get(position);
        holder.tv_name.setText(nameOf(model));
        holder.tv_name.setSelected(selectedIds.contains(idOf(model)));
        holder.itemView.setOnClickListener(v -> {
            // remove returns true only when the id was present, so one call both tests and
            // unselects; e.g. ids [1, 3] and a tap on the row with id 3 leaves [1].
            if (selectedIds.remove(idOf(model))) {
                selectedNames.remove(nameOf(model));
            } else {
                selectedIds.add(idOf(model));
                selectedNames.add(nameOf(model));
            }
            // Rebinds the tapped row so its selected look follows the new state before the count
            // is reported.
            notifyItemChanged(holder.getAdapterPosition());
            report(selectedIds.size(), selectedIds.toString(), selectedNames.toString());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
