/*
 * Adapter for a RecyclerView of filter folder paths, with a name and icon per row and tap
 * reporting through OnFilterItemClickListener.onFilterClick. Each bind reads the row's name from a
 * config JSON inside the folder and loads <path>/icon.png into the circular image. A null or empty
 * entry becomes the "none" row. mSelectedPos and mSelectedHolder carry the single selection that
 * binding marks and onClick moves from one row to another.
 */
package com.tordanor.gullystar.AliCamera.Fragment.Filters.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.AliEditor.effects.control.EffectInfo;
import com.tordanor.gullystar.AliCamera.Filter.UIEditorPage;
import com.tordanor.gullystar.AliCamera.Interface.OnFilterItemClickListener;
import com.tordanor.gullystar.AliCamera.Util.LanguageUtils;
import com.tordanor.gullystar.AliCamera.Util.image.AbstractImageLoaderTarget;
import com.tordanor.gullystar.AliCamera.Util.image.ImageLoaderImpl;
import com.tordanor.gullystar.AliCamera.Widget.CircularImageView;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<String> filter_list;
    private OnFilterItemClickListener onFilterItemClickListener;
    /**
     * -1 means no row is selected yet. Otherwise it holds the adapter position last tapped, or 0
     * after the reset below.
     */
    int mSelectedPos = -1;
    /**
     * Lets onClick unmark the previous row directly instead of asking the list to rebind it.
     */
    private FilterViewHolder mSelectedHolder;

    public FilterAdapter(Context context, List<String> filter_list, OnFilterItemClickListener itemClickListener) {
        this.context = context;
        this.filter_list = filter_list;
        this.onFilterItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View filterItemView = LayoutInflater.from(context).inflate(R.layout.filter_list_layout, parent, false);
        FilterViewHolder filterViewHolder = new FilterViewHolder(filterItemView);
        filterViewHolder.frameLayout = filterItemView.findViewById(R.id.resource_image);
        return filterViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Commn.commonLog("adpater_filter:" + filter_list.toString());

        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        // Label for the "none" row; a real path overwrites it with the name from the folder's
        // config.
        String filterName = context.getString(R.string.alivc_recorder_dialog_filter_none);
            String path = filter_list.get(position);
            if (path != null && !("").equals(path)) {
                // This is a file read on the binding thread, repeated on every bind of this row.
                filterName = getFilterName(path);

                if (filterViewHolder != null) {
                    ImageLoaderImpl loader = new ImageLoaderImpl();
                    loader.loadImage(context, path + "/icon.png")
                            .into(filterViewHolder.mImage, new AbstractImageLoaderTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource) {
                                    // The drawable is applied when the loader reports it ready.
                                    filterViewHolder.mImage.setImageDrawable(resource);
                                }
                            });
                }
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.alivc_svideo_effect_none);
                filterViewHolder.mImage.setImageDrawable(drawable);
            }

            // A selection past the end of the list is reset to the first row.
            if (mSelectedPos >= filter_list.size()) {
                mSelectedPos = 0;
            }
            if (mSelectedPos == position) {
                filterViewHolder.mImage.setSelected(true);
                mSelectedHolder = filterViewHolder;
            } else {
                // The flag is cleared explicitly because holders are reused across positions.
                filterViewHolder.mImage.setSelected(false);
            }
            filterViewHolder.mName.setText(filterName);
            // onClick reads this tag back to find the holder and its adapter position.
            filterViewHolder.itemView.setTag(holder);
            filterViewHolder.itemView.setOnClickListener(this);
        }

    @Override
    public int getItemCount() {
        return filter_list.size();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when no listener is set or the row is already selected. For example,
        // with row 0 selected, tapping row 3 unmarks row 0, marks row 3, and sends an EffectInfo
        // with type FILTER_EFFECT, the path at index 3 and id 3.
        if (onFilterItemClickListener != null) {
            FilterViewHolder viewHolder = (FilterViewHolder) v.getTag();
            int position = viewHolder.getAdapterPosition();
            if (mSelectedPos != position) {
                // mSelectedHolder stays null until a selected row has been bound or tapped.
                if (mSelectedHolder != null && mSelectedHolder.mImage != null) {
                    mSelectedHolder.mImage.setSelected(false);
                }
                viewHolder.mImage.setSelected(true);
                mSelectedPos = position;
                mSelectedHolder = viewHolder;

                EffectInfo info = new EffectInfo();
                info.type = UIEditorPage.FILTER_EFFECT;
                info.setPath(filter_list.get(position));
                info.id = position;
                onFilterItemClickListener.onFilterClick(info, position);
            }
        }
    }

    /**
     * Holds the circular image and name views of one filter_list_layout row.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        CircularImageView mImage;
        TextView mName;
        FrameLayout frameLayout;

        public FilterViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.resource_image_view);
            mName = itemView.findViewById(R.id.resource_name);
        }
    }

    /**
     * Chooses config.json when LanguageUtils.isCHEN is true and configEn.json otherwise, then
     * returns the "name" field. If the file cannot be read, the empty buffer fails to parse and ""
     * comes back. A missing "name" also gives "" through optString.
     */
    private String getFilterName(String path) {
        String configPath;
        if (LanguageUtils.isCHEN(context)) configPath = path + "/config.json";
        else configPath = path + "/configEn.json";

        StringBuffer stringBuffer = new StringBuffer();
        File file = new File(configPath);
        int ch;
        try (FileReader reader = new FileReader(file)) {
            while ((ch = reader.read()) != -1) stringBuffer.append((char) ch);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String name = "";
        try {
            JSONObject jsonObject = new JSONObject(stringBuffer.toString());
            name = jsonObject.optString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

}
