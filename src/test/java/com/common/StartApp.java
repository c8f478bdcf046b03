/*
 * Runs the app headless from the command line. The search text comes from the search system
 * property. The hit list, then the first hit's chapter, are printed the way their views show them.
 * Idling the looper after each action lets layout finish before rows are read, and the tall screen
 * lets more rows be laid out and printed.
 */
package com.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nippt.bible.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start, run by README's command: searches for -Dsearch=TEXT, prints the hits as shown,
 * taps the first one and prints the chapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StartApp {

    @Test
    public void start() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        // With no property set, the query is empty, which yields no hits.
        activity.search_et.setText(System.getProperty("search", ""));
        activity.search_et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.hits_rv, R.id.tv_index, R.id.tv_name, R.id.meaning_tv);
        // An empty or unmatched query leaves no rows, so there is nothing to tap and the run ends
        // after the empty hit list.
        if (activity.hits_rv.getChildCount() == 0) return;
        activity.hits_rv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap, the window title holds the opened chapter's heading.
        System.out.println("== " + activity.getTitle());
        print(activity.chapter_lv, R.id.meaning_tv, R.id.txt_amaric);
    }

    /**
     * Prints only the rows the list has laid out. For each row it prints the visible text views in
     * the order of ids and skips hidden ones, such as an unshown second-language line. A blank
     * line follows each row.
     */
    private static void print(ViewGroup list, int... ids) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text.getVisibility() == View.VISIBLE) System.out.println(text.getText());
            }
            System.out.println();
        }
    }
}
