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
import com.tordanor.gullystar.new_works.new_models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Category rows; a tap selects or unselects a row and reports the selection (names and ids as
 * list text, e.g. "[1, 3]") through onSelectedCategory.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

    private final Context context;
    private final List<CategoryModel> list;
    private final CountSelection countSelection;
    private final List<String> selectedIds = new ArrayList<>();
    private final List<String> selectedNames = new ArrayList<>();

    public CategoryListAdapter(Context context, List<CategoryModel> list, CountSelection countSelection) {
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
        CategoryModel model = list.get(position);
        holder.tv_name.setText(model.getChannel_name_text());
        holder.tv_name.setSelected(selectedIds.contains(model.getTbl_channel_id()));
        holder.itemView.setOnClickListener(v -> {
            if (selectedIds.remove(model.getTbl_channel_id())) {
                selectedNames.remove(model.getChannel_name_text());
            } else {
                selectedIds.add(model.getTbl_channel_id());
                selectedNames.add(model.getChannel_name_text());
            }
            notifyItemChanged(holder.getAdapterPosition());
            countSelection.onSelectedCategory(selectedIds.size(), selectedIds.toString(), selectedNames.toString());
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
