/*
 * Robolectric tests of the SERP checker screen, opened from its home-screen card: a keyword search
 * fills the results list from the stub server, and an empty box stops at a red hint.
 */
package com.evrifen.app;

import static com.evrifen.app.Screens.open;
import static com.evrifen.app.Screens.type;
import static com.evrifen.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SerpCheckerToolTest {

    @Test
    public void aKeywordListsItsRankedResults() {
        SerpCheckerTool tool = open(R.id.serp_checker, SerpCheckerTool.class);
        type(tool, R.id.serp_search_textbox, "keyword research");
        tool.findViewById(R.id.search_serp_button).performClick();
        RecyclerView results = tool.findViewById(R.id.recyclerView);
        // Waits for laid-out rows, not just an adapter, since the test next reads and clicks views
        // inside the first row.
        waitFor(() -> results.getChildCount() > 0);
        // The keyword research page holds both words, the free SEO tools page one of them.
        assertEquals(2, results.getAdapter().getItemCount());
        // Each title is prefixed with its rank, 1 here for the page that holds both words.
        assertEquals("1. Keyword Research for Bloggers", ((TextView) results.getChildAt(0).findViewById(R.id.titlelbl)).getText().toString());
        results.getChildAt(0).findViewById(R.id.btnOpen).performClick();
        // The open button starts an activity whose data string is that result's URL.
        assertEquals("https://example.org/keyword-research", shadowOf(tool).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEmptyBoxTurnsTheHintRedAndSendsNothing() {
        SerpCheckerTool tool = open(R.id.serp_checker, SerpCheckerTool.class);
        tool.findViewById(R.id.search_serp_button).performClick();
        assertEquals(Color.RED, ((EditText) tool.findViewById(R.id.serp_search_textbox)).getCurrentHintTextColor());
        // getAdapter() stays null: an empty box sets up no results list at all.
        assertNull(((RecyclerView) tool.findViewById(R.id.recyclerView)).getAdapter());
    }
}
