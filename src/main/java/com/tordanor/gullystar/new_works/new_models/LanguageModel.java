/*
 * Immutable pair of a language's id and name, both fixed by the constructor and exposed through
 * getters.
 */
package com.tordanor.gullystar.new_works.new_models;

public class LanguageModel {

    private final String tbl_language_id;
    private final String name;

    public LanguageModel(String tbl_language_id, String name) {
        this.tbl_language_id = tbl_language_id;
        this.name = name;
    }

    public String getTbl_language_id() {
        return tbl_language_id;
    }

    public String getName() {
        return name;
    }
}
