/*
 * Drives SearchActivity from start to finish against the bundled verse file. The tests type a
 * query and fire the search action, tap a hit to open its chapter, and toggle night mode and row
 * selection. Each step idles the main looper so posted layout and adapter work finishes before any
 * view is read. The tall h2000dp screen lets the lists lay out every row the assertions fetch by
 * position.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nippt.bible.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchActivityTest {
    /**
     * JUnit builds a new instance per test, so each test gets a freshly created and resumed
     * activity whose onCreate has already loaded the verses.
     */
    private final SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);

    /**
     * Goes through the editor action rather than calling search directly, so the listener's action
     * check is exercised too.
     */
    private void search(String text) {
        activity.search_et.setText(text);
        activity.search_et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View hit(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and this
        // line then throws.
        return activity.hits_rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView hitText(int position, int id) {
        return hit(position).findViewById(id);
    }

    @Test
    public void searchListsMatchesWithOneHeaderPerBookAndAHighlight() {
        search("god");
        // Six verses in the data contain "god" in some letter case.
        assertEquals(6, activity.hits_rv.getAdapter().getItemCount());
        assertEquals("Genesis", hitText(0, R.id.tv_index).getText().toString());
        // A header shows only on a book's first hit: hit 1 is still Genesis, so its header is
        // hidden, while hit 4 starts John.
        assertEquals(View.GONE, hitText(1, R.id.tv_index).getVisibility());
        assertEquals(View.VISIBLE, hitText(4, R.id.tv_index).getVisibility());
        assertEquals("John", hitText(4, R.id.tv_index).getText().toString());
        // The name line is expected to join the second-language book name and the chapter.
        assertEquals("Juan 1", hitText(4, R.id.tv_name).getText().toString());
        Spanned meaning = (Spanned) hitText(0, R.id.meaning_tv).getText();
        // The first highlight span must cover exactly the word as written, "God", although the
        // query was lower case.
        BackgroundColorSpan mark = meaning.getSpans(0, meaning.length(), BackgroundColorSpan.class)[0];
        assertEquals("God", meaning.subSequence(meaning.getSpanStart(mark), meaning.getSpanEnd(mark)).toString());

        // An empty query and one that matches nothing both leave an adapter with no items.
        search("");
        assertEquals(0, activity.hits_rv.getAdapter().getItemCount());
        search("no such word");
        assertEquals(0, activity.hits_rv.getAdapter().getItemCount());
    }

    @Test
    public void tappingAHitOpensItsChapterAndSavesIt() {
        search("rested");
        // Tapping the first "rested" hit must replace the hit list with its chapter.
        hit(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.chapter_lv.getVisibility());
        assertEquals(View.GONE, activity.hits_rv.getVisibility());
        // Genesis 2 has two verse lines in the data file.
        assertEquals(2, activity.chapter_lv.getCount());
        assertEquals("Génesis 2", activity.getTitle().toString());
        TextView first = activity.chapter_lv.getChildAt(0).findViewById(R.id.meaning_tv);
        // The shown text is compared exactly, trailing space included, with the verse number
        // appearing once.
        assertEquals("1 So the sky and the land were finished, with all that fills them. ", first.getText().toString());
        SharedPrefConstant prefs = new SharedPrefConstant(activity);
        assertEquals("Genesis", prefs.getSharedPrefString(SharedPrefConstant.bookname));
        assertEquals(2, prefs.getSharedPrefInt(SharedPrefConstant.chapternumber));
    }

    @Test
    public void nightColoursAndSelectingARow() {
        search("light");
        // Night mode is set before the chapter opens, so this checks that nextPage applies it to
        // the new adapter.
        activity.night_cb.setChecked(true);
        hit(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.chapter_lv.getChildAt(0);
        assertEquals(0xFF000000, ((ColorDrawable) row.getBackground()).getColor());
        TextView meaning = row.findViewById(R.id.meaning_tv);
        assertEquals(0xFFFFFFFF, meaning.getCurrentTextColor());
        // Unchecking reaches the live adapter through the checkbox listener; the row is fetched
        // again because the list may rebuild its children.
        activity.night_cb.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        row = activity.chapter_lv.getChildAt(0);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row.getBackground()).getColor());

        // The first tap selects row 0 and must add a dashed underline span; the second tap
        // deselects it, and the span must be gone.
        activity.chapter_lv.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        meaning = activity.chapter_lv.getChildAt(0).findViewById(R.id.meaning_tv);
        assertNotNull(((Spanned) meaning.getText()).getSpans(0, 1, DashedUnderlineSpan.class)[0]);
        activity.chapter_lv.performItemClick(activity.chapter_lv.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        meaning = activity.chapter_lv.getChildAt(0).findViewById(R.id.meaning_tv);
        assertEquals(0, ((Spanned) meaning.getText()).getSpans(0, 1, DashedUnderlineSpan.class).length);
    }
}
