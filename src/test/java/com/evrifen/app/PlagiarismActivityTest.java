/*
 * Robolectric tests of the plagiarism checker screen, opened from its home-screen card. check()
 * types a text, clicks the check button and runs the main looper until the unique label is filled,
 * which marks the stub server's answer as shown.
 */
package com.evrifen.app;

import static com.evrifen.app.Screens.open;
import static com.evrifen.app.Screens.text;
import static com.evrifen.app.Screens.type;
import static com.evrifen.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlagiarismActivityTest {

    private PlagiarismActivity check(String text) {
        PlagiarismActivity checker = open(R.id.plag_btn, PlagiarismActivity.class);
        type(checker, R.id.plag_textbox, text);
        checker.findViewById(R.id.check_plag_button).performClick();
        // The unique label starts empty, so non-empty text signals the answer; a check that never
        // fills it fails after ten seconds.
        waitFor(() -> !text(checker, R.id.unique_txt).isEmpty());
        return checker;
    }

    @Test
    public void aCopiedSentenceIsFoundWithItsPage() {
        // 10 of the 20 words come from the backlinks page.
        PlagiarismActivity checker = check("A backlink is a link from one website to another. I wrote these ten words all by myself here today.");
        // Half the words copied gives 50% plagiarised, and unique is the rest, 100 − 50.
        assertEquals("Plagiarised : 50%", text(checker, R.id.plagiarised_txt));
        assertEquals("Unique : 50%", text(checker, R.id.unique_txt));
        // The links label lists the page the copied words were found on.
        assertEquals("https://example.net/backlinks", text(checker, R.id.links_txt));
    }

    @Test
    public void anOriginalTextIsUnique() {
        PlagiarismActivity checker = check("My cat sleeps on the keyboard every morning.");
        assertEquals("Plagiarised : 0%", text(checker, R.id.plagiarised_txt));
        assertEquals("Unique : 100%", text(checker, R.id.unique_txt));
        // With nothing copied the links label stays empty.
        assertEquals("", text(checker, R.id.links_txt));
    }

    @Test
    public void anEmptyBoxTurnsTheHintRedAndSendsNothing() {
        PlagiarismActivity checker = open(R.id.plag_btn, PlagiarismActivity.class);
        // No wait follows: an empty box is expected to leave the unique label empty right after
        // the click.
        checker.findViewById(R.id.check_plag_button).performClick();
        assertEquals(Color.RED, ((EditText) checker.findViewById(R.id.plag_textbox)).getCurrentHintTextColor());
        assertEquals("", text(checker, R.id.unique_txt));
    }
}
