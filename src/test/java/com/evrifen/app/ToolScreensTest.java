/*
 * Robolectric tests of the word counter, the ad revenue calculator and the two page generators,
 * each opened from its home-screen card. Results are read right after typing or clicking, with no
 * waitFor, so each screen is expected to update at once.
 */
package com.evrifen.app;

import static com.evrifen.app.Screens.open;
import static com.evrifen.app.Screens.text;
import static com.evrifen.app.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    @Test
    public void wordCounterCountsAsTheTextChanges() {
        WordCounter counter = open(R.id.word_counter_tool_btn, WordCounter.class);
        // Words are runs between whitespace, so leading, trailing and newline breaks add none: 3
        // words. Characters count every one, spaces and newline included: 2 + 5 + 1 + 3 + 1 + 5 +
        // 1 = 18.
        type(counter, R.id.word_textbox, "  Hello SEO\nworld ");
        assertEquals("Words: 3", text(counter, R.id.word_count_txt));
        assertEquals("Characters: 18", text(counter, R.id.char_count_txt));
        // An empty text counts 0 words, not one empty word.
        type(counter, R.id.word_textbox, "");
        assertEquals("Words: 0", text(counter, R.id.word_count_txt));
        assertEquals("Characters: 0", text(counter, R.id.char_count_txt));
    }

    @Test
    public void adRevenueIsViewsTimesRateTimesCostPerClick() {
        AdRevenueChecker checker = open(R.id.ad_revenue_btn, AdRevenueChecker.class);
        type(checker, R.id.page_views_box, "1000");
        type(checker, R.id.ctr_box, "2");
        type(checker, R.id.cpc_box, "0.5");
        // 1000 views × 2% click rate × 0.5 per click = 10.00 a day; a month is taken as 30 days
        // (300.00) and a year as 365 (3650.00), both to two decimals.
        checker.findViewById(R.id.calculate_button).performClick();
        assertEquals("Daily revenue : $10.00", text(checker, R.id.daily_revenue_txt));
        assertEquals("Monthly revenue : $300.00", text(checker, R.id.monthly_revenue_txt));
        assertEquals("Yearly revenue : $3650.00", text(checker, R.id.yearly_revenue_txt));
    }

    @Test
    public void anUnreadableRevenueFieldShowsAnErrorAndNoResult() {
        AdRevenueChecker checker = open(R.id.ad_revenue_btn, AdRevenueChecker.class);
        type(checker, R.id.page_views_box, "1000");
        // The click-rate box is left empty and the CPC box holds "0,5x"; both get an error, so
        // every field is checked rather than stopping at the first bad one, while the readable
        // views field gets none.
        type(checker, R.id.cpc_box, "0,5x");
        checker.findViewById(R.id.calculate_button).performClick();
        assertEquals("Enter a number", ((EditText) checker.findViewById(R.id.ctr_box)).getError().toString());
        assertEquals("Enter a number", ((EditText) checker.findViewById(R.id.cpc_box)).getError().toString());
        assertNull(((EditText) checker.findViewById(R.id.page_views_box)).getError());
        // No result is written when any field fails.
        assertEquals("", text(checker, R.id.daily_revenue_txt));
    }

    /**
     * Fills the same three boxes on either generator; TermsAndConditionsGenerator is a
     * PrivacyPolicyGenerator, so both share these view ids.
     */
    private PrivacyPolicyGenerator generate(int card, Class<? extends PrivacyPolicyGenerator> screen, String name) {
        PrivacyPolicyGenerator generator = open(card, screen);
        type(generator, R.id.site_name_box, name);
        type(generator, R.id.site_url_box, "https://myblog.example");
        type(generator, R.id.site_email_box, "me@myblog.example");
        generator.findViewById(R.id.generate_button).performClick();
        return generator;
    }

    @Test
    public void privacyPolicyIsFilledIn() {
        String policy = text(generate(R.id.pp_gen_btn, PrivacyPolicyGenerator.class, "My Blog"), R.id.generated_txt);
        // The name, URL and e-mail go into a fixed text that opens with the name and ends with the
        // e-mail and a full stop.
        assertTrue(policy.startsWith("Privacy Policy for My Blog"));
        assertTrue(policy.contains("accessible from https://myblog.example"));
        assertTrue(policy.endsWith("contact us at me@myblog.example."));
    }

    @Test
    public void termsAndConditionsAreFilledIn() {
        PrivacyPolicyGenerator generator = generate(R.id.tc_gen_btn, TermsAndConditionsGenerator.class, "My Blog");
        // Same layout and fields, with its own title and text.
        assertEquals("Terms & Conditions Generator", text(generator, R.id.generator_title));
        assertTrue(text(generator, R.id.generated_txt).startsWith("Terms and Conditions for My Blog"));
    }

    @Test
    public void anEmptyGeneratorFieldShowsAnErrorAndNoPage() {
        // A name of one space counts as empty, so blanks are trimmed before the check, and no page
        // is generated.
        PrivacyPolicyGenerator generator = generate(R.id.pp_gen_btn, PrivacyPolicyGenerator.class, " ");
        assertEquals("Required", ((EditText) generator.findViewById(R.id.site_name_box)).getError().toString());
        assertEquals("", text(generator, R.id.generated_txt));
    }
}
