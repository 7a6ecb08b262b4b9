/*
 * Shows one category of stickers in a grid; a tap stores the chosen sticker in the shared
 * Singleton and closes the host activity. onCreateView inflates the layout, binds gridView through
 * ButterKnife, creates utilityClass and reads the "position" argument as the category. Only then
 * does Declration size and fill the grid and Initialisation attach the click handler. Both need
 * gridView bound, and Declration needs utilityClass, so this order matters.
 */
package com.TalneTec.ChristmasPhotoEditor.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.TalneTec.ChristmasPhotoEditor.Adapter.StickerAdapter;
import com.TalneTec.ChristmasPhotoEditor.CustomClass.Glob;
import com.TalneTec.ChristmasPhotoEditor.R;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.Singleton;
import com.TalneTec.ChristmasPhotoEditor.UtilClass.UtilityClass;

public class StickerFragment extends Fragment {

    // Variable Declaration
    int tabPosition = 0;
    UtilityClass utilityClass;
    // bound by StickerFragment$$ViewBinder
    GridView gridView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vw = inflater.inflate(R.layout.fragment_emoji, container, false);
        ButterKnife.bind(this, vw);

        utilityClass = new UtilityClass(getActivity());

        // Arguments may be absent. The exception is caught, and tabPosition stays 0, the first
        // category.
        try {
            tabPosition = getArguments().getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Declration();
        Initialisation();

        return vw;
    }

    private void Declration() {
        int wid = utilityClass.GetWidth();
        // The column width is a seventh of what GetWidth returns, with integer division; for
        // example, 1080 gives 154.
        gridView.setColumnWidth(wid / 7);
        gridView.setAdapter(new StickerAdapter(getActivity(), tabPosition));
    }

    private void Initialisation() {
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // tabPosition picks the row of Glob.stickers and position the sticker within it.
                // Both must be in range for that array.
                Singleton.GetInstance().setEmojiValue(Glob.stickers[tabPosition][position]);
                // The host activity closes as soon as the value is stored.
                getActivity().finish();
            }
        });
    }


}
