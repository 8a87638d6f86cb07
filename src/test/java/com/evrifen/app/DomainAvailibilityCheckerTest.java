/*
 * Robolectric tests of the domain checker screen. Each test types a name, presses search and waits
 * for the progress dialog to close, then checks which result card is shown, the related-domains
 * list and the intents its buttons start.
 */
package com.evrifen.app;

import static com.evrifen.app.Screens.open;
import static com.evrifen.app.Screens.text;
import static com.evrifen.app.Screens.type;
import static com.evrifen.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomainAvailibilityCheckerTest {

    private DomainAvailibilityChecker search(String domain) {
        DomainAvailibilityChecker checker = open(R.id.domain_checker, DomainAvailibilityChecker.class);
        type(checker, R.id.domain_search_textbox, domain);
        checker.findViewById(R.id.search_domain_button).performClick();
        // The lookup finishes asynchronously, so the card and list are only checked once the
        // dialog is gone.
        waitFor(() -> !checker.progressDialog.isShowing());
        return checker;
    }

    @Test
    public void aFreeNameCanBeBoughtAndRelatedNamesAreListed() {
        DomainAvailibilityChecker checker = search("mynewblog.com");
        assertEquals(View.VISIBLE, checker.findViewById(R.id.available_Card).getVisibility());
        assertEquals("mynewblog.com", text(checker, R.id.domain_name_txt));
        RecyclerView related = checker.findViewById(R.id.recyclerView);
        // The header count and the adapter's item count must agree: 11 related names for this free
        // one.
        assertEquals("Try other domains : results 11", text(checker, R.id.tryother));
        assertEquals(11, related.getAdapter().getItemCount());

        checker.findViewById(R.id.buy_now_main_btn).performClick();
        // getNextStartedActivity returns and removes the oldest started intent, so each check sees
        // the click just made. The main button's link encodes the dot of the name as %2E, while
        // the first related row's link keeps a plain dot.
        assertTrue(shadowOf(checker).getNextStartedActivity().getDataString().endsWith("domain%3Dmynewblog%2Ecom&afftrack="));
        related.getChildAt(0).findViewById(R.id.buy_now_local).performClick();
        assertTrue(shadowOf(checker).getNextStartedActivity().getDataString().endsWith("domain%3Dmynewblog.net&afftrack="));
    }

    @Test
    public void aTakenNameOffersWhoisAndTheFreeExtensions() {
        DomainAvailibilityChecker checker = search("www.myblog.com");
        assertEquals(View.GONE, checker.findViewById(R.id.available_Card).getVisibility());
        assertEquals(View.VISIBLE, checker.findViewById(R.id.not_available_card).getVisibility());
        assertEquals("myblog.com", text(checker, R.id.domain_not_name_txt));
        // myblog.net and myblog.org are taken too.
        assertEquals("Try other domains : results 9", text(checker, R.id.tryother));

        checker.findViewById(R.id.check_whois).performClick();
        assertEquals("https://www.whois.com/whois/myblog.com", shadowOf(checker).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEmptyBoxTurnsTheHintRed() {
        // An empty search fills neither card.
        DomainAvailibilityChecker checker = search("");
        assertEquals(Color.RED, ((EditText) checker.findViewById(R.id.domain_search_textbox)).getCurrentHintTextColor());
        assertEquals(View.GONE, checker.findViewById(R.id.available_Card).getVisibility());
        assertEquals(View.GONE, checker.findViewById(R.id.not_available_card).getVisibility());
    }
}
