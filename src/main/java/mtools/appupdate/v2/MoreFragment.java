package mtools.appupdate.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.quantum.supdate_pro.R;

import engine.AppLinker;

/**
 * "More apps" tab below API 21: its button opens the store's list of more apps.
 */
public class MoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);
        rootView.findViewById(R.id.btnMoreApps).setOnClickListener(v -> new AppLinker().openMoreApps(getActivity()));
        return rootView;
    }
}
