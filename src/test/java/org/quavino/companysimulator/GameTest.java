/*
 * Base class for the page tests. Before each test Robolectric builds MainActivity and runs it
 * through setup, as a fresh launch would, and keeps a handle on the game's own preferences file
 * for seeding and checking values. The helpers act through the real views. open clicks a nav
 * button. click performs a click and then runs the main looper, so posted work and toasts are done
 * before any assert. type only sets an EditText's text, so nothing happens until a button is
 * clicked.
 */
package org.quavino.companysimulator;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Starts the game as a player does and drives it through its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    /**
     * Nav button ids in pager page order, so NAV[i] opens page i.
     */
    static final int[] NAV = {R.id.buttonHome, R.id.buttonOpen, R.id.buttonInv, R.id.buttonMar, R.id.buttonWor,
            R.id.buttonVideo};

    MainActivity activity;
    SharedPreferences prefs;

    @Before
    public void startGame() {
        // setup takes the activity through create, start, resume and becoming visible, as a launch
        // does.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = activity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
    }

    /** Opens a page with its nav button. */
    void open(int page) {
        click(NAV[page]);
    }

    ViewPager pager() {
        return activity.findViewById(R.id.container);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    int money() {
        return prefs.getInt("money", -1);
    }

    void put(String key, int value) {
        // commit writes synchronously, so the value is in place before the next click reads it.
        prefs.edit().putInt(key, value).commit();
    }

    View view(int id) {
        return activity.findViewById(id);
    }
}
