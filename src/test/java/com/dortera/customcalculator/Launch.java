/*
 * Drives MainActivity under Robolectric from the space-separated labels in the "keys" system
 * property. Each label is resolved to a view, either the result line for "=" or the first key
 * whose text matches, found by a depth-first search from the content view. After each click it
 * prints the input line, the result line and any toast that click raised.
 */
package com.dortera.customcalculator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts MainActivity as Android would and presses the keys of -Dkeys by their labels, "=" being a
 * tap on the result line: mvn -q test -Dtest=Launch -Dkeys="1 2 + 3 =".
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView inputView = activity.findViewById(R.id.tvInput);
        TextView resultView = activity.findViewById(R.id.tvResult);
        // An unset or blank property splits to a single empty string, which the check below skips,
        // so nothing is pressed.
        for (String label : System.getProperty("keys", "").trim().split("\\s+")) {
            if (label.isEmpty()) {
                continue;
            }
            View key = label.equals("=") ? resultView : key(activity.findViewById(android.R.id.content), label);
            if (key == null) {
                throw new IllegalArgumentException("No key labelled " + label);
            }
            // The count is taken before the click so that only a toast raised by this click is
            // printed, not one left over from an earlier key.
            int toasts = ShadowToast.shownToastCount();
            key.performClick();
            System.out.println(label + "\tinput: " + inputView.getText() + "\tresult: " + resultView.getText()
                    + (ShadowToast.shownToastCount() > toasts ? "\ttoast: " + ShadowToast.getTextOfLatestToast() : ""));
        }
    }

    /**
     * Searches children in layout order and returns the first leaf whose text equals the label;
     * leaves are read as TextViews.
     */
    private static View key(View view, String label) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        } else if (view.getId() != R.id.tvInput && view.getId() != R.id.tvResult
                && ((TextView) view).getText().toString().equals(label)) {
            return view;
        }
        return null;
    }
}
