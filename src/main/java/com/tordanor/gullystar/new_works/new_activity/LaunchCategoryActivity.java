/*
 * Shows the channel categories fetched from the server as a two-column selectable grid, and stores
 * the user's pick of one to three of them. onCreate builds the views and then sends the
 * channel_list POST. The response fills modelList and hands it to CategoryListAdapter, which
 * reports each selection change back through onSelectedCategory. That callback keeps the count,
 * ids and names. The Done button reads those values and either returns to an upload flow or writes
 * the ids into the stored user and opens MainActivity.
 */
package com.tordanor.gullystar.new_works.new_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.tordanor.gullystar.new_works.new_adapter.CategoryListAdapter;
import com.tordanor.gullystar.new_works.new_models.CategoryModel;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.utils.SessionManager;
import com.tordanor.gullystar.view.home.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchCategoryActivity extends AppCompatActivity implements CountSelection {
    private LaunchCategoryActivity activity;
    private RecyclerView rv_category_list;
    private TextView tv_done;
    private Context context;
    private SessionManager sessionManager;
    private ProgressBar progress_bar;
    private String user_id;
    /**
     * Reused across loads: loadCategory clears it before each request, and the response appends to
     * it before the list reaches the adapter.
     */
    private List<CategoryModel> modelList = new ArrayList<>();
    /**
     * Public static, so the last reported ids stay set after this instance is gone. Done strips
     * square brackets from the value before saving it, so "[4, 7]" would be stored as "4, 7".
     */
    public static String catid_list;
    /**
     * Count from the last onSelectedCategory callback. It starts at 0, so Done is refused until
     * the adapter has reported at least one pick.
     */
    private int cat_selected;
    public static String cat_selected_names;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_category);
        activity = this;
        context = this;
        sessionManager = new SessionManager(this);
        iniViews();
        loadCategory();
    }

    private void iniViews() {
        rv_category_list = findViewById(R.id.rv_category_list);
        tv_done = findViewById(R.id.tv_done);
        progress_bar = findViewById(R.id.progress_bar);
        tv_done.setOnClickListener(v -> {
            // Accepts only 1 to 3 picks. A count of 0, or 4 and more, falls through to the toast
            // at the end.
            if (cat_selected >= 1 && cat_selected <= 3) {
                Intent intent = new Intent(context, MainActivity.class);
                if (getIntent().hasExtra("post_video")) { // from upload
                    // When the screen was opened for a video post, nothing is saved and control
                    // returns to the previous screen.
                    onBackPressed();
                } else {
                    User user = sessionManager.getUser();
                    // Without a stored user (loadCategory's fallback case) there is nothing to
                    // save the selection to; the home then signs a guest in.
                    if (user == null || user.getData() == null) {
                        startActivity(intent);
                        return;
                    }
                    User.Data data = user.getData();
                    data.setSelectedChannel(catid_list.replaceAll("\\[", "").replaceAll("\\]", ""));
                    user.setData(data);
                    // Saving through the session keeps the channel choice after this screen
                    // closes.
                    sessionManager.saveUser(user);
                    startActivity(intent);
                }
            } else {
                Commn.myToast(activity, "Select minimum 1 or maximum 3...");
            }
        });
    }

    private void loadCategory() {
        modelList.clear();
        // Each link of the chain is checked, so a missing session, user or user data falls back to
        // the placeholder id instead of throwing.
        if (sessionManager != null && sessionManager.getUser() != null && sessionManager.getUser().getData() != null) {
            user_id = sessionManager.getUser().getData().getUserId();
        }else {
            user_id = "temp123" ;//any string

        }
        // Volley sends the request off the main thread and delivers the listeners on it.
        // getHeaders and getParams are read when the request is sent, so they see the user_id set
        // just above.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Global.API_URL + "api/Post/channel_list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is hidden on every response, including when status is false
                        // or parsing fails.
                        progress_bar.setVisibility(View.GONE);
                        Log.e("channel_list_response", "" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // With status false nothing is added, and the grid keeps whatever
                            // adapter it already had, which is none on the first load.
                            if (jsonObject.getBoolean("status")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String tbl_channel_id = data.getString("tbl_channel_id");
                                    String channel_name = data.getString("channel_name");
                                    // channel_name is read twice, so the model's name and text
                                    // fields start out equal.
                                    String channel_name_text = data.getString("channel_name");
                                    String channel_image = data.getString("channel_image");
                                    String position = data.getString("position");
                                    modelList.add(new CategoryModel(
                                            tbl_channel_id,
                                            channel_name,
                                            channel_name_text,
                                            channel_image,
                                            position
                                    ));

                                }
                                // Only reached when the whole array parsed. A JSONException
                                // partway through skips it, and the partly filled list never
                                // reaches the screen.
                                setData(modelList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Commn.myToast(context, "Server Error...");
                progress_bar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Authorization is sent only when a user is stored, while the unique header goes
                // on every request.
                if (sessionManager.getUser()!=null){
                    params.put("Authorization", sessionManager.getUser().getData().getIdentity() + "");
                }
                params.put("unique","YOUR_UNIQUE_KEY");
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", user_id);
                return params;
            }
        };
        Commn.requestQueue(context,stringRequest);
    }

    /**
     * Builds a new adapter on each call and passes this activity as the CountSelection listener,
     * so toggles reach onSelectedCategory. Items are laid out two per row.
     */
    private void setData(List<CategoryModel> modelList) {
        CategoryListAdapter listAdapter = new CategoryListAdapter(context, modelList, this);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rv_category_list.setLayoutManager(manager);
        rv_category_list.setHasFixedSize(true);
        rv_category_list.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }


    @Override
    public void onSelectedLanguage(String languageNames, int count, String languageIds) {
    }

    @Override
    public void onSelectedCategory(int count, String cat_ids, String category_names) {
        Log.e("selected_categories", count + "," + "addSelectedCategory(model)=" + cat_ids);
        this.cat_selected = count;
        LaunchCategoryActivity.catid_list=cat_ids;
        LaunchCategoryActivity.cat_selected_names=category_names;
        if (count == 0)
            tv_done.setText("Done");
        else
            tv_done.setText("Done(" + count + ")");
    }
}
