/*
 * Home tab: a grid of six tiles from HomeGridAdapter. A click is routed by position to the list
 * screen with a "_data" value, the device-info settings, ActivitySetting or the store's more-apps
 * page. The cases follow the tile order of the adapter, so reordering tiles means reordering the
 * cases.
 */
package mtools.appupdate.v2;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.quantum.supdate_pro.R;

import engine.AppLinker;

import mtools.appupdate.ActivitySetting;
import mtools.appupdate.HomeGridAdapter;
import mtools.appupdate.UpdateForDownLoadedApp;

/**
 * Home tab: the six tiles of HomeGridAdapter, each running the action of MainActivity's grid.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        GridView gridView = rootView.findViewById(R.id.gridViewDashboard);
        gridView.setAdapter(new HomeGridAdapter(getActivity()));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    // Only the update list is gated on a connection; the other lists open offline.
                    if (AppLinker.isNetworkAvailable(getActivity())) {
                        openList("Update_Found");
                    } else {
                        Toast.makeText(getActivity(), R.string.internetConnetion, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    openList("Downloaded_Apps");
                    break;
                case 2:
                    openList("System_Apps");
                    break;
                case 3:
                    // Opens the system's device-info page, not a screen of this app.
                    startActivity(new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
                    break;
                case 4:
                    startActivity(new Intent(getActivity(), ActivitySetting.class));
                    break;
                case 5:
                    new AppLinker().openMoreApps(getActivity());
                    break;
            }
        });
        return rootView;
    }

    private void openList(String data) {
        // The "_data" value picks which stored list UpdateForDownLoadedApp shows.
        startActivity(new Intent(getActivity(), UpdateForDownLoadedApp.class).putExtra("_data", data));
    }
}
