/*
 * Shows the languages fetched from the server as a two-column selectable grid and records the
 * user's picks before moving on to category selection. onCreate builds the views and then posts to
 * language_list. The response is parsed into LanguageModel items, reversed, and handed to
 * SelectLanguageAdapter, which reports each change through onSelectedLanguage into public static
 * fields. The Continue button then does one of three things: it goes back to an upload flow,
 * forwards a pending video post's extras to LaunchCategoryActivity, or saves the chosen ids in the
 * stored user and opens that screen.
 */
package com.tordanor.gullystar.new_works.new_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.model.user.User;
import com.tordanor.gullystar.new_works.CountSelection;
import com.tordanor.gullystar.new_works.new_adapter.SelectLanguageAdapter;
import com.tordanor.gullystar.new_works.new_models.LanguageModel;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.utils.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchLanguageActviity extends AppCompatActivity implements CountSelection {
    public Context context;
    private LaunchLanguageActviity activity;
    private RecyclerView rv_languages_list;
    private TextView tv_continue;
    private ProgressBar progress_bar;
    /**
     * Cleared at the start of each loadLanguage call, so repeated loads do not duplicate entries.
     */
    private List<LanguageModel> list = new ArrayList<>();
    /**
     * These statics hold the last reported selection and stay set after this activity is gone,
     * until the next callback overwrites them.
     */
    public static String selected_language;
    public static int selected_language_count;
    public static boolean islanguageSelected;
    public static String selected_id_list;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_language_actviity);
        activity = this;
        context = this;
        sessionManager = new SessionManager(this);
        iniViews();
        loadLanguage();
    }

    private void iniViews() {
        rv_languages_list = findViewById(R.id.rv_languages_list);
        tv_continue = findViewById(R.id.tv_continue);
        progress_bar = findViewById(R.id.progress_bar);
        // Continue checks no minimum or maximum count here; only the category screen limits the
        // number of picks.
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from_upload takes priority over post_video. With both present, nothing is
                // forwarded and the screen just goes back.
                if (getIntent().hasExtra("from_upload")) {
                    onBackPressed();

                } else {
                    Intent intent = new Intent(activity, LaunchCategoryActivity.class);
                    // All seven post extras are copied one by one so that LaunchCategoryActivity
                    // receives the same post. An extra missing from this intent is passed on as
                    // null.
                    if (getIntent().hasExtra("post_video")) {
                        intent.putExtra("post_video", getIntent().getStringExtra("post_video"));
                        intent.putExtra("post_image", getIntent().getStringExtra("post_image"));
                        intent.putExtra("post_sound", getIntent().getStringExtra("post_sound"));
                        intent.putExtra("sound_image", getIntent().getStringExtra("sound_image"));
                        intent.putExtra("soundId", getIntent().getStringExtra("soundId"));
                        intent.putExtra("hashTag", getIntent().getStringExtra("hashTag"));
                        intent.putExtra("post_description", getIntent().getStringExtra("post_description"));
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so a back press on
                        // the category screen skips past it.
                        finish();
                    } else {
                        User user = sessionManager.getUser();
                        User.Data data = user.getData();
                        // Stores the ids exactly as the adapter reported them, whereas the
                        // category screen strips brackets before saving.
                        data.setSelectedLanguage(selected_id_list);
                        user.setData(data);
                        sessionManager.saveUser(user);
                        if (intent.hasExtra("FromLogin")){//from login
                            intent = new Intent(context,LaunchCategoryActivity.class);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void loadLanguage() {
        // Clearing first, before the request, means a reload starts from an empty list rather than
        // appending to the old one.
        list.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Global.API_URL + "api/Post/language_list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress_bar.setVisibility(View.GONE);
                        Log.e("language_list_response", "" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("status")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String tbl_language_id = data.getString("tbl_language_id");
                                    String language_name = data.getString("name");
                                    list.add(new LanguageModel(
                                            tbl_language_id,
                                            language_name
                                    ));

                                }
                                // The adapter receives the languages in reverse server order, so a
                                // response of A, B, C is shown as C, B, A.
                                Collections.reverse(list);
                                setData(list);
                            }
                        } catch (JSONException e) {
                            // A parse failure only prints the trace. setData is skipped, so no new
                            // adapter is set, although the spinner is already hidden.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                myToast(context, "Server Error...");
                progress_bar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // Authorization is sent only when a user is stored, while the unique header is
                // always sent.
                if (sessionManager.getUser() != null) {
                    params.put("Authorization", sessionManager.getUser().getData().getIdentity() + "");
                }
                params.put("unique", "YOUR_UNIQUE_KEY");
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The user id comes from Global.USER_ID rather than the session. Appending ""
                // turns the value into its string form for the form map.
                params.put("user_id", Global.USER_ID+"");
                Commn.commonLog("my_language:" + params.toString());

                return params;
            }
        };
        Commn.requestQueue(context,stringRequest);
    }

    /**
     * Short toast, used when the language request fails.
     */
    private void myToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Passes this activity as the CountSelection listener so that picks reach onSelectedLanguage.
     * Languages are laid out two per row.
     */
    private void setData(List<LanguageModel> languageModels) {
        SelectLanguageAdapter languageAdapter = new SelectLanguageAdapter(context, languageModels, this);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rv_languages_list.setLayoutManager(manager);
        rv_languages_list.setHasFixedSize(true);
        rv_languages_list.setAdapter(languageAdapter);
        languageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onSelectedLanguage(String languageNames, int count, String languageIds) {
        Log.e("selected_languages", count + "," + "addLanguageId(model)=" + languageIds);
        selected_language_count = count;
        selected_id_list = languageIds;
        selected_language = languageNames;
        islanguageSelected = true;
    }

    @Override
    public void onSelectedCategory(int count, String catid_list, String cat_selected_names) {

    }
}
