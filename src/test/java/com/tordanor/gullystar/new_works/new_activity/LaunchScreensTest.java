/*
 * Robolectric tests of the first-launch screens against a local server that starts before and
 * stops after each test. The tests pick languages and then categories, check the selection rules
 * and messages, read what was saved in the session, and check which activity starts next. One test
 * stops the server first to exercise the error path.
 */
package com.tordanor.gullystar.new_works.new_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.utils.SessionManager;
import com.tordanor.gullystar.view.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {

    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Waits until the list's adapter holds exactly the given number of rows, then returns the
     * list.
     */
    private static RecyclerView loaded(android.app.Activity activity, int listId, int rows) {
        RecyclerView list = activity.findViewById(listId);
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        Host.screenText(activity);
        return list;
    }

    private static void tap(RecyclerView list, int position) {
        // The row must already be laid out; without a view holder this call would throw.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Reads data.key as a string from the session user's JSON; selections are stored as strings
     * such as "[4, 2]".
     */
    private static String saved(String json, String key) {
        return new Gson().fromJson(json, com.google.gson.JsonObject.class).getAsJsonObject("data").get(key).getAsString();
    }

    @Test
    public void pickedLanguagesAreSavedAndTheCategoryScreenOpens() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting MainActivity leads on to the language screen, which follow opens.
        LaunchLanguageActviity languages = Host.follow();
        RecyclerView list = loaded(languages, R.id.rv_languages_list, 4);
        assertEquals("Bengali", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        tap(list, 0);
        tap(list, 2);
        tap(list, 1);
        // A second tap on row 1 clears it, leaving rows 0 and 2 selected.
        tap(list, 1);
        languages.findViewById(R.id.tv_continue).performClick();
        SessionManager session = new SessionManager(languages);
        // The two rows left selected are saved as "[4, 2]".
        assertEquals("[4, 2]", saved(new Gson().toJson(session.getUser()), "selected_language"));
        assertEquals(LaunchCategoryActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void oneToThreeCategoriesAreSavedAndTheHomeOpens() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.follow();
        LaunchCategoryActivity categories = Host.open(new Intent(RuntimeEnvironment.getApplication(), LaunchCategoryActivity.class));
        RecyclerView grid = loaded(categories, R.id.rv_category_list, 6);
        assertEquals("Fashion", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        TextView done = categories.findViewById(R.id.tv_done);
        done.performClick();
        // Pressing done with nothing selected is refused with this toast.
        assertEquals("Select minimum 1 or maximum 3...", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) {
            tap(grid, i);
        }
        // The label counts the selection; four is over the limit, so done starts nothing.
        assertEquals("Done(4)", done.getText().toString());
        done.performClick();
        assertNull(Host.nextStarted());
        tap(grid, 0);
        // Clearing rows 0 and 3 leaves rows 1 and 2, which are saved as "2, 3".
        tap(grid, 3);
        done.performClick();
        SessionManager session = new SessionManager(categories);
        assertEquals("2, 3", saved(new Gson().toJson(session.getUser()), "selected_channel"));
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void doneWithoutAStoredUserOpensTheHome() {
        // Starts directly on the category screen, with no launch flow before it.
        LaunchCategoryActivity categories = Robolectric.buildActivity(LaunchCategoryActivity.class).setup().get();
        tap(loaded(categories, R.id.rv_category_list, 6), 1);
        categories.findViewById(R.id.tv_done).performClick();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void categoryScreenReportsAServerError() {
        // Stopping the server before the screen starts makes its category request fail.
        server.stop();
        Robolectric.buildActivity(LaunchCategoryActivity.class).setup();
        Host.idleUntil(() -> "Server Error...".equals(ShadowToast.getTextOfLatestToast()));
    }
}
