/*
 * Shows each filter folder path as a row in a RecyclerView list, with an icon and a display name,
 * and reports taps to an OnEffectFilterListener. Binding reads the name from the folder's JSON
 * config through getFilterName and loads the folder's icon.png. A null or empty path becomes the
 * "none" row, with a fixed drawable and string. Binding and onClick share the selection through
 * mSelectedPos and mSelectedHolder, so a new tap can clear the mark on the row selected before.
 */
package com.tordanor.gullystar.AliCamera.Fragment.EffectFilter.Adapter;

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
import com.tordanor.gullystar.AliCamera.Interface.OnEffectFilterListener;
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

public class EffectFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<String> filter_list;
    private OnEffectFilterListener onEffectFilterListener;
    /**
     * Adapter position of the selected row. The starting value of -1 highlights nothing until a
     * tap, and onClick ignores taps whose position equals it.
     */
    int mSelectedPos = -1;
    /**
     * Holder bound or clicked at mSelectedPos, kept so onClick can clear its selected state
     * without rebinding.
     */
    private FilterViewHolder mSelectedHolder;

    public EffectFilterAdapter(Context context, List<String> filter_list, OnEffectFilterListener itemClickListener) {
        this.context = context;
        this.filter_list = filter_list;
        this.onEffectFilterListener = itemClickListener;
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
        // This default label stays only for a null or empty path; any other path replaces it with
        // the name read from disk.
        String filterName = context.getString(R.string.alivc_recorder_dialog_filter_none);
            String path = filter_list.get(position);
            if (path != null && !("").equals(path)) {
                // The config file is read on the binding thread every time this row is bound.
                filterName = getFilterName(path);

                if (filterViewHolder != null) {
                    ImageLoaderImpl loader = new ImageLoaderImpl();
                    // The icon is expected at <path>/icon.png, and the target callback puts the
                    // loaded drawable into the row's image view.
                    loader.loadImage(context, path + "/icon.png")
                            .into(filterViewHolder.mImage, new AbstractImageLoaderTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource) {
                                    filterViewHolder.mImage.setImageDrawable(resource);
                                }
                            });
                }
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.alivc_svideo_effect_none);
                filterViewHolder.mImage.setImageDrawable(drawable);
            }

        // A selection past the end of the list falls back to the first row.
        if (mSelectedPos >= filter_list.size()) {
            mSelectedPos = 0;
        }
        // Rows that do not match are set unselected explicitly, because a recycled holder can
        // still carry the flag from an earlier position.
        if (mSelectedPos == position) {
            filterViewHolder.mImage.setSelected(true);
            mSelectedHolder = filterViewHolder;
        } else {
            filterViewHolder.mImage.setSelected(false);
        }
        filterViewHolder.mName.setText(filterName);
        // The holder is stored as the row's tag so the shared onClick can recover it, and its
        // current adapter position, from the clicked view.
        filterViewHolder.itemView.setTag(holder);
        filterViewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return filter_list.size();
    }

    @Override
    public void onClick(View v) {
        if (onEffectFilterListener != null) {
            FilterViewHolder viewHolder = (FilterViewHolder) v.getTag();
            int position = viewHolder.getAdapterPosition();
            if (mSelectedPos != position) {
                if (mSelectedHolder != null && mSelectedHolder.mImage != null) {
                    mSelectedHolder.mImage.setSelected(false);
                }
                viewHolder.mImage.setSelected(true);
                mSelectedPos = position;
                mSelectedHolder = viewHolder;

                EffectInfo effectInfo = new EffectInfo();
                effectInfo.type = UIEditorPage.FILTER_EFFECT;
                // For the "none" row this is the null or empty entry itself.
                effectInfo.setPath(filter_list.get(position));
                effectInfo.id = position;
                onEffectFilterListener.onEffectClick(effectInfo, position);
            }
        }
    }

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
     * Uses config.json when LanguageUtils.isCHEN returns true and configEn.json otherwise, reads
     * the whole file one character at a time, and returns its "name" value. A missing or
     * unreadable file leaves the buffer empty, so the JSON parse fails and "" is returned. A
     * config without "name" also yields "" through optString.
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
