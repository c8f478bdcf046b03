/*
 * Checks how CustomAdapter renders a single verse row and rewrites its colours, using
 * Robolectric's application context. row builds a one-item adapter and inflates position 0 without
 * a recycled view. verse supplies a sample whose HTML repeats the verse number ("3 3 ...") inside
 * black font tags. That lets the tests see how the number is shown and how the colours flip.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.Adapters.CustomAdapter;
import com.common.models.MainDataCl;
import com.nippt.bible.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call makes a fresh adapter and parent, so no view carries over between checks.
     */
    private View row(MainDataCl data) {
        CustomAdapter adapter = new CustomAdapter(new ArrayList<>(Arrays.asList(data)), context);
        return adapter.getView(0, null, new FrameLayout(context));
    }

    /**
     * The contents and the second-language text both carry a #000000 font colour, which toggleMode
     * rewrites.
     */
    private static MainDataCl verse(String colorCode) {
        return new MainDataCl("<font color=#000000>3 3 In the beginning</font>",
                "<font color=#000000>Al principio</font>", colorCode, "0");
    }

    @Test
    public void rowShowsTheVerseNumberOnceSmallThenTheVerse() {
        View row = row(verse("0"));
        TextView meaning = row.findViewById(R.id.meaning_tv);
        // The doubled "3 3" in the source must appear only once, followed by the words; the
        // message prints the actual text on failure.
        assertTrue(meaning.getText().toString(), meaning.getText().toString().startsWith("3 In the beginning"));
        Spanned shown = (Spanned) meaning.getText();
        // Only the leading number is shrunk: a RelativeSizeSpan covers index 0..1, and none may
        // touch 3..5 inside the words.
        RelativeSizeSpan[] small = shown.getSpans(0, 1, RelativeSizeSpan.class);
        assertTrue(small.length > 0);
        assertEquals(0, shown.getSpans(3, 5, RelativeSizeSpan.class).length);
        // With no "visi" preference set, the second-language line stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.txt_amaric).getVisibility());
    }

    @Test
    public void oneWordOrEmptyVerseIsShownAsIs() {
        // A single word and an empty string must be shown exactly as given.
        for (String contents : new String[] {"Amen", ""}) {
            TextView meaning = row(new MainDataCl(contents, "", "0", "0")).findViewById(R.id.meaning_tv);
            assertEquals(contents, meaning.getText().toString());
        }
    }

    @Test
    public void prefsShowTheSecondLanguageAndSetTheTextSize() {
        // commit writes synchronously, so both values are stored before the row is inflated.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("visi", true).putInt("FontSize", 30).commit();
        View row = row(verse("0"));
        TextView second = row.findViewById(R.id.txt_amaric);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("Al principio", second.getText().toString());
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        // getTextSize is in pixels, and dividing by scaledDensity turns it back to sp; 30 sp at
        // density 2 reads as 60 px.
        assertEquals(30f, ((TextView) row.findViewById(R.id.meaning_tv)).getTextSize() / scaled, 0.01f);
    }

    @Test
    public void highlightColourPaintsTheRowsText() {
        View row = row(verse("#ffff00"));
        ColorDrawable background = (ColorDrawable) row.findViewById(R.id.meaning_tv).getBackground();
        // The highlight string "#ffff00" must become an opaque yellow background, with alpha 0xFF
        // added.
        assertEquals(0xFFFFFF00, background.getColor());
    }

    @Test
    public void nightThenDayRestoresTheHtmlColours() {
        MainDataCl data = verse("0");
        CustomAdapter adapter = new CustomAdapter(new ArrayList<>(Arrays.asList(data)), context);
        // toggleMode edits the model's own strings: black font colours become #FFFFFF in both
        // languages, and switching back restores #000000.
        adapter.toggleMode(true);
        assertEquals("<font color=#FFFFFF>3 3 In the beginning</font>", data.getContents());
        assertEquals("<font color=#FFFFFF>Al principio</font>", data.getAmricString());
        adapter.toggleMode(false);
        assertEquals("<font color=#000000>3 3 In the beginning</font>", data.getContents());
        assertEquals("<font color=#000000>Al principio</font>", data.getAmricString());
    }
}
