package com.tordanor.gullystar.new_works.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.R;
import com.tordanor.gullystar.new_works.CountSelection;
import com.tordanor.gullystar.new_works.new_models.LanguageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Language rows; a tap selects or unselects a row and reports the selection (names and ids as
 * list text, e.g. "[1, 3]") through onSelectedLanguage.
 */
public class SelectLanguageAdapter extends RecyclerView.Adapter<SelectLanguageAdapter.ViewHolder> {

    private final Context context;
    private final List<LanguageModel> list;
    private final CountSelection countSelection;
    private final List<String> selectedIds = new ArrayList<>();
    private final List<String> selectedNames = new ArrayList<>();

    public SelectLanguageAdapter(Context context, List<LanguageModel> list, CountSelection countSelection) {
        this.context = context;
        this.list = list;
        this.countSelection = countSelection;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LanguageModel model = list.get(position);
        holder.tv_name.setText(model.getName());
        holder.tv_name.setSelected(selectedIds.contains(model.getTbl_language_id()));
        holder.itemView.setOnClickListener(v -> {
            if (selectedIds.remove(model.getTbl_language_id())) {
                selectedNames.remove(model.getName());
            } else {
                selectedIds.add(model.getTbl_language_id());
                selectedNames.add(model.getName());
            }
            notifyItemChanged(holder.getAdapterPosition());
            countSelection.onSelectedLanguage(selectedNames.toString(), selectedIds.size(), selectedIds.toString());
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
