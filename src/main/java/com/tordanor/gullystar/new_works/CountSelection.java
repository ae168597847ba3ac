package com.tordanor.gullystar.new_works;

/**
 * Reports a list screen's current selection: how many rows are picked, their ids and their names.
 */
public interface CountSelection {

    void onSelectedLanguage(String languageNames, int count, String languageIds);

    void onSelectedCategory(int count, String cat_ids, String category_names);
}
