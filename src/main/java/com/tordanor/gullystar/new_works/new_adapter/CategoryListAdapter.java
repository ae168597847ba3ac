/*
 * Supplies the category hooks of SelectRowsAdapter: how to read a row's id and name, and where to
 * send the current selection.
 */
package com.tordanor.gullystar.new_works.new_adapter;

import android.content.Context;

import com.tordanor.gullystar.new_works.CountSelection;
import com.tordanor.gullystar.new_works.new_models.CategoryModel;

import java.util.List;

/**
 * Category rows; the selection goes to onSelectedCategory. The 1 to 3 limit is the screen's.
 */
public class CategoryListAdapter extends SelectRowsAdapter<CategoryModel> {

    private final CountSelection countSelection;

    public CategoryListAdapter(Context context, List<CategoryModel> list, CountSelection countSelection) {
        super(context, list);
        this.countSelection = countSelection;
    }

    @Override
    String idOf(CategoryModel model) {
        // A category row's id is its channel id from CategoryModel.
        return model.getTbl_channel_id();
    }

    @Override
    String nameOf(CategoryModel model) {
        return model.getChannel_name_text();
    }

    @Override
    void report(int count, String ids, String names) {
        // Arguments pass through in the order onSelectedCategory declares them: count, ids, names.
        countSelection.onSelectedCategory(count, ids, names);
    }
}
