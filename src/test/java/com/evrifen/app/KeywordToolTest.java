/*
 * Robolectric tests of the keyword screen, each opened from its home-screen card through
 * Screens.open against the stub servers. Most tests mark the user as signed in through the "user"
 * preference before they search; one leaves it unset so that the search goes through the sign-in
 * result first. A search types into the box, clicks the button and runs the main looper until the
 * ideas label starts with "More", because answers arrive on other threads; the labels are read
 * only after that.
 */
package com.evrifen.app;

import static com.evrifen.app.Screens.open;
import static com.evrifen.app.Screens.text;
import static com.evrifen.app.Screens.type;
import static com.evrifen.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeywordToolTest {

    private KeywordTool openSignedIn() {
        KeywordTool tool = open(R.id.keyword_tool_btn, KeywordTool.class);
        // The flag is written only after open() has already set the screen up, so only later reads
        // of it, such as at the search click, see it; "ture" is the value signingInRunsTheSearch
        // expects after a real sign-in.
        tool.getSharedPreferences("user", 0).edit().putString("user", "ture").commit();
        return tool;
    }

    private void search(KeywordTool tool, String keyword) {
        type(tool, R.id.keyword_search_textbox, keyword);
        tool.findViewById(R.id.search_Keyword_button).performClick();
        // A label starting with "More" is taken as the sign that the results are on screen;
        // waitFor fails after ten seconds if it never appears.
        waitFor(() -> text(tool, R.id.more_lbl).startsWith("More"));
    }

    @Test
    public void aSignedInSearchShowsTheKeywordsDataInTheCountryAndItsIdeas() {
        KeywordTool tool = openSignedIn();
        ((Spinner) tool.findViewById(R.id.country_select_spinner)).setSelection(7);
        // Spinner selection listeners run from the main looper, so tool.code is polled rather than
        // read at once; position 7 is expected to give "us" and the flag R.drawable.us.
        waitFor(() -> "us".equals(tool.code));
        assertEquals(R.drawable.us, shadowOf(((ImageView) tool.findViewById(R.id.flag_img)).getDrawable()).getCreatedFromResId());
        search(tool, "seo tools");
        // The title puts a line break between the label and the keyword.
        assertEquals("Keyword Overview : \nseo tools", text(tool, R.id.kwd_lbl));
        assertEquals("33100", text(tool, R.id.volume_lbl));
        // The CPC label joins the stub's cpc value and its currency "$": value 4.10 gives "4.10$".
        assertEquals("0.52", text(tool, R.id.sd_lbl));
        assertEquals("4.10$", text(tool, R.id.cpc_lbl));
        // The count in the label matches the number of rows the adapter holds, 4 here.
        assertEquals("More 4 Keyword Ideas :", text(tool, R.id.more_lbl));
        assertEquals(4, ((RecyclerView) tool.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void signingInRunsTheSearch() {
        // No sign-in flag is written, so the search click starts Google sign-in for a result
        // instead of searching.
        KeywordTool tool = open(R.id.keyword_tool_btn, KeywordTool.class);
        type(tool, R.id.keyword_search_textbox, "keyword research");
        tool.findViewById(R.id.search_Keyword_button).performClick();
        Intent signIn = shadowOf(tool).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.getAction());

        // In the sign-in stub a result without e-mail and ID token counts as cancelled; the toast
        // shows the status code, 16 for CANCELED, then the message, and the flag stays unset.
        shadowOf(tool).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        assertEquals("16: Sign-in cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(tool.getSharedPreferences("user", 0).getString("user", null));

        // An Intent carrying both extras yields an account; the Firebase stub then signs in the
        // e-mail that was handed this ID token.
        Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "jane.doe@gmail.com").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "token-1");
        shadowOf(tool).receiveResult(signIn, Activity.RESULT_OK, account);
        // No second click follows: the search typed before sign-in runs once sign-in succeeds, and
        // the flag is then set.
        waitFor(() -> text(tool, R.id.more_lbl).startsWith("More"));
        assertEquals("ture", tool.getSharedPreferences("user", 0).getString("user", null));
        assertEquals("jane.doe@gmail.com", tool.mAuth.getCurrentUser().getEmail());
        assertEquals("40500", text(tool, R.id.volume_lbl));
        assertEquals("Keyword Overview : \nkeyword research", text(tool, R.id.kwd_lbl));
    }

    @Test
    public void tappingAnIdeaShowsItsOwnOverview() {
        KeywordTool tool = openSignedIn();
        search(tool, "seo tools");
        RecyclerView ideas = tool.findViewById(R.id.recyclerView);
        View row = ideas.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // A down and an up at the row's centre, 50 ms apart, make one tap on the first idea, which
        // the test expects to be "free seo tools".
        ideas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ideas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The overview is replaced in place: volume 12100 and CPC 2.40$ belong to the tapped idea,
        // not to "seo tools".
        waitFor(() -> text(tool, R.id.volume_lbl).equals("12100"));
        assertEquals("Keyword Overview : \nfree seo tools", text(tool, R.id.kwd_lbl));
        assertEquals("2.40$", text(tool, R.id.cpc_lbl));
    }

    @Test
    public void aRefusedKeywordRequestClosesTheLoadingDialog() {
        KeywordTool tool = openSignedIn();
        // Kept so the finally block can put it back for later tests in the same JVM;
        // System.setProperty rejects null, so the property must be set before this test runs.
        String keywordUrl = System.getProperty("seobox.keyword.url");
        // Points keyword requests at no_such_endpoint under the ideas base URL, so they get an
        // error answer instead of data; the joining assumes that base URL ends with a slash.
        System.setProperty("seobox.keyword.url", System.getProperty("seobox.ideas.url") + "v1/no_such_endpoint");
        try {
            type(tool, R.id.keyword_search_textbox, "seo tools");
            tool.findViewById(R.id.search_Keyword_button).performClick();
            // The only check: the loading dialog must close after the failure, or waitFor times
            // out after ten seconds.
            waitFor(() -> !tool.progressDialog.isShowing());
        } finally {
            System.setProperty("seobox.keyword.url", keywordUrl);
        }
    }

    @Test
    public void anEmptyBoxTurnsTheHintRedAndShowsTheHeadings() {
        KeywordTool tool = openSignedIn();
        // Nothing is typed or awaited; the hint colour and visibilities are checked right after
        // the click.
        tool.findViewById(R.id.search_Keyword_button).performClick();
        assertEquals(Color.RED, ((EditText) tool.findViewById(R.id.keyword_search_textbox)).getCurrentHintTextColor());
        assertEquals(View.VISIBLE, tool.findViewById(R.id.headings).getVisibility());
        assertEquals(View.GONE, tool.findViewById(R.id.more_lbl).getVisibility());
    }
}
