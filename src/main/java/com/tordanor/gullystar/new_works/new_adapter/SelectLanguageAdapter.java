/*
 * Supplies the language hooks of SelectRowsAdapter: the id comes from getTbl_language_id, the name
 * from getName, and the report goes to CountSelection.
 */
package com.tordanor.gullystar.new_works.new_adapter;

import android.content.Context;

import com.tordanor.gullystar.new_works.CountSelection;
import com.tordanor.gullystar.new_works.new_models.LanguageModel;

import java.util.List;

/**
 * Language rows; the selection goes to onSelectedLanguage.
 */
public class SelectLanguageAdapter extends SelectRowsAdapter<LanguageModel> {

    private final CountSelection countSelection;

    public SelectLanguageAdapter(Context context, List<LanguageModel> list, CountSelection countSelection) {
        super(context, list);
        this.countSelection = countSelection;
    }

    @Override
    String idOf(LanguageModel model) {
        return model.getTbl_language_id();
    }

    @Override
    String nameOf(LanguageModel model) {
        return model.getName();
    }

    @Override
    void report(int count, String ids, String names) {
        // onSelectedLanguage takes names first and count second, so the report's (count, ids,
        // names) is reordered to (names, count, ids). Swapping them would mix up the two strings.
        countSelection.onSelectedLanguage(names, count, ids);
    }
}
