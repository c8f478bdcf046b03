/*
 * Loads every verse from a tab-separated asset file into memory once, then serves two views from
 * that list, a search-hit RecyclerView and a chapter ListView, showing one and hiding the other.
 * search filters verses by their rendered text and builds the hit list. nextPage, which this class
 * never calls itself, saves the book and chapter to preferences and fills the chapter list. The
 * night checkbox and row taps act on chapterAdapter, which exists only after nextPage has run.
 */
package com.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.Adapters.CustomAdapter;
import com.common.models.MainDataCl;
import com.nippt.bible.free.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The app's start: searches the verses, opens a hit's chapter, switches night mode and selects
 * verse rows.
 */
public class SearchActivity extends Activity {

    /** One verse a line, tab-separated: book, second-language book name, chapter, HTML, second-language HTML. */
    static final String DATA_FILE = "verses.txt";

    /**
     * Each entry is one split line: [0] book, [1] second-language book name, [2] chapter, [3]
     * HTML, [4] second-language HTML.
     */
    private final ArrayList<String[]> verses = new ArrayList<>();
    EditText search_et;
    CheckBox night_cb;
    RecyclerView hits_rv;
    ListView chapter_lv;
    CustomAdapter chapterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        search_et = findViewById(R.id.search_et);
        night_cb = findViewById(R.id.night_cb);
        hits_rv = findViewById(R.id.hits_rv);
        chapter_lv = findViewById(R.id.chapter_lv);
        hits_rv.setLayoutManager(new LinearLayoutManager(this));

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getAssets().open(DATA_FILE), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Blank lines are skipped so they never become one-field entries.
                if (!line.isEmpty()) verses.add(line.split("\t"));
            }
        } catch (IOException e) {
            // A read failure keeps whatever lines were loaded before it, possibly none, and later
            // searches simply find less.
            e.printStackTrace();
        }

        search_et.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a search; returning false for any other
            // action leaves it to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search(v.getText().toString());
            return true;
        });
        night_cb.setOnCheckedChangeListener((button, checked) -> {
            // Before a chapter is opened there is no adapter to update; nextPage applies the
            // checkbox state when it creates one.
            if (chapterAdapter != null) chapterAdapter.toggleMode(checked);
        });
        chapter_lv.setOnItemClickListener((parent, view, position, id) -> {
            MainDataCl row = chapterAdapter.getItem(position);
            // Flips the selected flag: "0" becomes "1", and any other value becomes "0"; the
            // redraw then lets the row show the change.
            row.setSelected(row.getSelected().equals("0") ? "1" : "0");
            chapterAdapter.notifyDataSetChanged();
        });
    }

    /** Lists the verses whose shown text contains text, ignoring case, in file order. */
    void search(String text) {
        ArrayList<ContactSearch> hits = new ArrayList<>();
        String wanted = text.toLowerCase();
        for (String[] verse : verses) {
            // An empty query matches nothing. Tags are stripped before matching, so a word found
            // only inside the markup is not a hit. Lowercasing both sides lets "god" match "God".
            if (!wanted.isEmpty() && Html.fromHtml(verse[3]).toString().toLowerCase().contains(wanted)) {
                // The book name fills both the header and the name slot, and field [1] supplies
                // the second-language name.
                hits.add(new ContactSearch(verse[0], verse[1], verse[0], verse[2], verse[3]));
            }
        }
        hits_rv.setAdapter(new SearchAdapter(this, hits, R.layout.item_search, text));
        hits_rv.setVisibility(View.VISIBLE);
        chapter_lv.setVisibility(View.GONE);
    }

    /** Opens a book's chapter and remembers it. */
    public void nextPage(String americName, String name, String chapterno, int chapter) {
        // Book and chapter are saved before the rows are built, so they are stored even when no
        // line matches.
        SharedPrefConstant prefs = new SharedPrefConstant(this);
        prefs.SaveSharedPrefString(SharedPrefConstant.bookname, name);
        prefs.SaveSharedPrefInt(SharedPrefConstant.chapternumber, chapter);

        ArrayList<MainDataCl> rows = new ArrayList<>();
        for (String[] verse : verses) {
            // Book is matched by exact name and chapter by number; name "Genesis" with chapter 2
            // keeps the lines whose fields read Genesis and 2.
            if (verse[0].equals(name) && Integer.parseInt(verse[2]) == chapter) {
                // Each row starts with no highlight ("0") and unselected ("0").
                rows.add(new MainDataCl(verse[3], verse[4], "0", "0"));
            }
        }
        chapterAdapter = new CustomAdapter(rows, this);
        // The checkbox state is applied to each new adapter, because the checkbox listener only
        // acts when the box is toggled.
        if (night_cb.isChecked()) chapterAdapter.toggleMode(true);
        chapter_lv.setAdapter(chapterAdapter);
        // Uses the second-language name and the chapter string, e.g. "Génesis" and "2" give the
        // title "Génesis 2".
        setTitle(americName + " " + chapterno);
        chapter_lv.setVisibility(View.VISIBLE);
        hits_rv.setVisibility(View.GONE);
    }
}
