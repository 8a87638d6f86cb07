/*
 * Robolectric tests of the home screen: the tool cards and their text, the navigation drawer and
 * its menu items, the exit dialog on back, the starting and stopping of MyService, and the
 * sign-out in AppSettings. Started activities and services are checked through Robolectric
 * shadows, whose queues hand back the next intent and drop it, so each assertion reads the intent
 * of the action just performed.
 */
package com.evrifen.app;

import static com.evrifen.app.Screens.home;
import static com.evrifen.app.Screens.settle;
import static com.evrifen.app.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evrifen.app.services.MyService;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void cardsShowTheirColouredDescriptions() {
        HomeActivity home = home();
        assertTrue(text(home, R.id.serp_text).startsWith("Check current SERP (Search Engine Results Page)"));
        assertTrue(text(home, R.id.dapa_text).startsWith("Calculate how much Ad Revenue"));
        assertTrue(text(home, R.id.keyword_tool_btn_text).contains("Search Volume, SEO Difficulty & CPC"));
        assertTrue(text(home, R.id.plag_text).startsWith("Use our Free Plagiarism Checker"));
    }

    @Test
    public void eachCardOpensItsTool() {
        HomeActivity home = home();
        // Map.of has no fixed iteration order. That does not matter here, since each click is
        // checked against its own intent, and eight pairs is within the ten that Map.of accepts.
        Map<Integer, Class<?>> tools = Map.of(
                R.id.serp_checker, SerpCheckerTool.class,
                R.id.plag_btn, PlagiarismActivity.class,
                R.id.ad_revenue_btn, AdRevenueChecker.class,
                R.id.keyword_tool_btn, KeywordTool.class,
                R.id.word_counter_tool_btn, WordCounter.class,
                R.id.pp_gen_btn, PrivacyPolicyGenerator.class,
                R.id.tc_gen_btn, TermsAndConditionsGenerator.class,
                R.id.domain_checker, DomainAvailibilityChecker.class);
        for (Map.Entry<Integer, Class<?>> tool : tools.entrySet()) {
            home.findViewById(tool.getKey()).performClick();
            // Only the class name is compared, so extras on the intent are not checked.
            assertEquals(tool.getValue().getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The drawer slides as the screen is drawn, frame by frame. */
    private static void slide(HomeActivity home) {
        // A 1x1 bitmap is enough because only the drawing pass matters, not its pixels. Thirty
        // frames of 20 ms advance the main looper by 600 ms in all.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void drawerItemsDoWhatTheySay() {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The menu icon opens the drawer from the start edge and the Home item closes it. slide
        // runs after each, so the animation has finished before the state is read.
        home.findViewById(R.id.menu_btn_img).performClick();
        slide(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.home, 0);
        slide(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Each item below starts one activity or dialog, and reading the next started intent right
        // after each action pairs the item with its result.
        menu.performIdentifierAction(R.id.app_setting, 0);
        assertEquals(AppSettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        menu.performIdentifierAction(R.id.about_us, 0);
        assertEquals("About Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        menu.performIdentifierAction(R.id.rate_us, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.evrifen.app", shadowOf(home).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.contact_us, 0);
        assertEquals("mailto:contact@seobox.example", shadowOf(home).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.read_blog, 0);
        assertEquals("https://blog.seobox.example/blog", shadowOf(home).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.share_app, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Sharing goes through a chooser, so the actual send intent is its EXTRA_INTENT, whose
        // text ends with the app's store listing id.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.evrifen.app"));
        menu.performIdentifierAction(R.id.pp, 0);
        assertEquals("https://seobox.example/privacy", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeExit() {
        HomeActivity home = home();
        // The first answer is No, which keeps the activity. The second, after a new back press, is
        // Yes, which finishes it.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void toolScreensStartMyServiceAndHomeStopsIt() {
        DomainAvailibilityChecker tool = Screens.open(R.id.domain_checker, DomainAvailibilityChecker.class);
        assertEquals(MyService.class.getName(), shadowOf(tool.getApplication()).getNextStartedService().getComponent().getClassName());
        // Draining the stopped-service queue first leaves only the stop caused by the new
        // HomeActivity below, so the final assertion cannot pick up an older one.
        while (shadowOf(tool.getApplication()).getNextStoppedService() != null) {
            // What the home screen below the tool stopped before.
        }
        // Setting up a fresh home screen is what stops the service.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(MyService.class.getName(), shadowOf(tool.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void appSettingsLogsOutOfTheKeywordTool() {
        HomeActivity home = home();
        SharedPreferences preferences = home.getSharedPreferences("user", 0);
        // Any non-null value under "user" makes AppSettings report a sign-in.
        preferences.edit().putString("user", "ture").commit();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.app_setting, 0);
        // AppSettings is built from the intent the menu item started, as the system would launch
        // it.
        AppSettings settings = Robolectric.buildActivity(AppSettings.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Signed in with Google.", text(settings, R.id.login_status_txt));

        settings.findViewById(R.id.logout_btn).performClick();
        // The logout button removes the key from the same preferences file this test wrote to.
        assertNull(preferences.getString("user", null));
        assertTrue(text(settings, R.id.login_status_txt).startsWith("Not signed in"));
        // A second logout with nothing stored keeps the signed-out text.
        settings.findViewById(R.id.logout_btn).performClick();
        assertTrue(text(settings, R.id.login_status_txt).startsWith("Not signed in"));
    }
}
