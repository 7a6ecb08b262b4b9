/*
 * Supplies a fragment pager with one StickerFragment per tab, NumOfTabs pages in all. Each
 * fragment gets a Bundle whose "position" entry is its tab index for positions 0 through 9; from
 * 10 on the Bundle is left empty. As a FragmentStatePagerAdapter, it lets pages that leave the
 * pager be destroyed with only their saved state kept, and getItem is called again to recreate
 * them.
 */
package com.TalneTec.ChristmasPhotoEditor.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.TalneTec.ChristmasPhotoEditor.Fragments.StickerFragment;

public class PageAdapter extends FragmentStatePagerAdapter {

    Context context;

    String imageType;

    int NumOfTabs;

    public PageAdapter(FragmentManager fm, String imageType, int NumOfTabs,
            Context context) {
        super(fm);

        this.NumOfTabs = NumOfTabs;
        this.context = context;
        this.imageType = imageType;

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fr = null;
        Bundle data = new Bundle();
        // Positions 0 to 9 each build the same kind of fragment tagged with its index, so tab 3
        // gets position 3.
        switch (position) {

        case 0:
            fr = new StickerFragment();
            data.putInt("position", position);
            break;
        case 1:
            fr = new StickerFragment();
            data.putInt("position", position);
            break;
        case 2:
            fr = new StickerFragment();
            data.putInt("position", position);
            break;
        case 3:
            fr = new StickerFragment();
            data.putInt("position", position);
            break;
        case 4:
            fr = new StickerFragment();
            data.putInt("position", position);
            break;
        case 5:
            fr = new StickerFragment();
            data.putInt("position", position);
            break;        
        case 6:
            fr = new StickerFragment();
            data.putInt("position", position);
            break;
        case 7:
            fr = new StickerFragment();
            data.putInt("position", position);
            break;
        case 8:
            fr = new StickerFragment();
            data.putInt("position", position);
            break;
        case 9:
            fr = new StickerFragment();
            data.putInt("position", position);
            break;
        // Beyond index 9 the fragment receives an empty Bundle, so getInt on "position" returns 0
        // unless the caller passes another default.
        default:
            fr = new StickerFragment();
            break;
        }

        // Arguments are attached before the pager adds the fragment, so they are available when it
        // is created.
        fr.setArguments(data);
        return fr;
    }

    @Override
    public int getCount() {

        // The page count is the constructor's NumOfTabs, and getItem builds a fragment for any
        // index below it.
        return NumOfTabs;
    }

}
