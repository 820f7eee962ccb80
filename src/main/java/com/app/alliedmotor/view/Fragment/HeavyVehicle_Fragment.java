/*
 * Inflates a fixed heavy-vehicle layout, with no data loading or listeners.
 */
package com.app.alliedmotor.view.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.alliedmotor.R;

/*This is HEAVY VEHICLE Fragment*/
public class HeavyVehicle_Fragment extends Fragment {

    private boolean _hasLoadedOnce = false;

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(true);
        // The flag flips only when the view is visible and the hint is true, and it flips only
        // once.
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isFragmentVisible_ && !_hasLoadedOnce) {
                _hasLoadedOnce = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heavyvehicle, container, false);
        return view;
    }
}
