/*
 * Builds a SessionManager from the host activity once that activity exists, so subclasses can
 * reach session data through the public sessionManager field. That field is only filled after
 * onActivityCreated has run.
 */
package com.tordanor.gullystar.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tordanor.gullystar.utils.SessionManager;

public class BaseFragment extends Fragment {
    /**
     * This stays null if the fragment has no activity when onActivityCreated runs, so subclasses
     * should check it for null before use.
     */
    public SessionManager sessionManager;
    private Context mContext;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (mContext != null) {
            sessionManager = new SessionManager(mContext);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
