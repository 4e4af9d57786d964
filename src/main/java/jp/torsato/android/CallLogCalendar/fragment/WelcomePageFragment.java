/*
 * Shows one welcome page whose layout the caller chooses through layoutId, and sets its title to a
 * light font loaded from the app's assets.
 */
package jp.torsato.android.CallLogCalendar.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.torsato.android.CallLogCalendar.R;

public class WelcomePageFragment extends Fragment {
    /**
     * -1 means unset, and it must be replaced with a layout resource id before the view is
     * created.
     */
    public int layoutId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        if (layoutId == -1) {
            // Fails immediately rather than trying to inflate an invalid resource id.
            throw new Error("You forgot to set the layoutId.");
        }

        View view = inflater.inflate(layoutId, container, false);

        TextView welcomeText = (TextView) view.findViewById(R.id.welcome_title);
        // The font is loaded from assets on every view creation. The layout must contain
        // welcome_title, or setTypeface fails with a NullPointerException.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Roboto-Light.ttf");
        welcomeText.setTypeface(tf);

        return view;
    }
}
