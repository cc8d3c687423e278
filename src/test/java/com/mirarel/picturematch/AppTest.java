/*
 * Robolectric tests of the entry screens. Each test opens a screen through GameTest's open, drives
 * it with tap, then checks the stored keys in sp and, through next, the class of the activity the
 * screen started. Keys are written with commit before a screen is opened, so the screen finds them
 * already stored when it starts.
 */
package com.mirarel.picturematch;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.ShareActionProvider;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen, the difficulty chooser and the level lists.
 */
public class AppTest extends GameTest {

    @Test
    public void playOpensTheChooser() {
        MainActivity home = open(MainActivity.class);
        tap(home.findViewById(R.id.play));
        assertEquals(FirstActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void soundSwitchStoresMute() {
        MainActivity home = open(MainActivity.class);
        // The switch starts checked because mute is unset, so this tap turns it off and stores
        // mute as true; a fresh home screen must then read that and show the switch off.
        tap(home.findViewById(R.id.sound));
        assertTrue(sp.getBoolean("mute", false));
        assertFalse(open(MainActivity.class).sound.isChecked());
        tap(home.findViewById(R.id.sound));
        // The default of true makes this check fail if the second tap stored nothing at all.
        assertFalse(sp.getBoolean("mute", true));
    }

    @Test
    public void choosingADifficultyStoresItAndOpensTheLevelLists() {
        // Without this key Normal stays disabled (see the next test), and tap on a disabled button
        // gives no click, so the test could not reach SecondActivity.
        sp.edit().putInt("level5_MirrorEasy", 1).commit();
        FirstActivity chooser = open(FirstActivity.class);
        tap(chooser.findViewById(R.id.btnnormal));
        assertEquals("Normal", sp.getString("GameLevel", null));
        assertEquals(SecondActivity.class.getName(), next(chooser));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void chooserLocksFollowMirrorLevelFive() {
        FirstActivity chooser = open(FirstActivity.class);
        assertFalse(chooser.normal.isEnabled());
        assertFalse(chooser.hard.isEnabled());
        tap(chooser.hard);
        // The tap on a disabled Hard button must start nothing, so next gives null.
        assertNull(next(chooser));

        sp.edit().putInt("level5_MirrorEasy", 1).commit();
        chooser = open(FirstActivity.class);
        assertTrue(chooser.normal.isEnabled());
        assertFalse(chooser.hard.isEnabled());

        sp.edit().putInt("level5_MirrorNormal", 1).commit();
        // A fresh chooser is opened after each write, so each check sees the keys as they stand
        // when the chooser starts.
        assertTrue(open(FirstActivity.class).hard.isEnabled());
    }

    @Test
    public void shareTextAndRateIntent() throws Exception {
        FirstActivity chooser = open(FirstActivity.class);
        // ShareActionProvider keeps its intent in the support library's package-private model.
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        Method get = model.getMethod("get", Context.class, String.class);
        Method getIntent = model.getMethod("getIntent");
        get.setAccessible(true);
        getIntent.setAccessible(true);
        // get is static, so invoke takes null as its target; the file name is the one
        // ShareActionProvider uses when none is set, which is where the chooser's share intent is
        // looked up.
        Intent share = (Intent) getIntent.invoke(get.invoke(null, chooser, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked: the store path with the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mirarel.picturematch"));

        // true means the chooser handled the rate item; the activity it starts must carry the
        // market URI as its data.
        assertTrue(chooser.onOptionsItemSelected(new RoboMenuItem(R.id.rate)));
        assertEquals("market://details?id=com.mirarel.picturematch",
                shadowOf(chooser).getNextStartedActivity().getDataString());
    }

    @Test
    public void chooserBackStartsHome() {
        FirstActivity chooser = open(FirstActivity.class);
        chooser.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(chooser));
    }

    @Test
    public void levelListShowsBestTimeLocksAndStartsTheLevel() {
        // A best time of 42 seconds for Easy level 1 and hideleveleasy at 1: the test expects
        // level 1 to show its time, level 2 to be open without one, level 3 locked, and no
        // three-card level open yet.
        sp.edit().putString("GameLevel", "Easy").putInt("level1E_sec_key", 42).putInt("hideleveleasy", 1).commit();
        SecondActivity lists = open(SecondActivity.class);
        assertEquals("Level 1-42 s", ((TextView) lists.findViewById(R.id.lv11)).getText().toString());
        assertEquals("Level 2", ((TextView) lists.findViewById(R.id.lv12)).getText().toString());
        tap(lists.findViewById(R.id.lv13));
        assertNull(next(lists));
        tap(lists.findViewById(R.id.tv21));
        assertNull(next(lists));
        tap(lists.findViewById(R.id.lv12));
        assertEquals(LevelTwo.class.getName(), next(lists));
    }

    @Test
    public void aLevelListReleasesItsSoundWithItsView() {
        ActivityController<SecondActivity> lists = Robolectric.buildActivity(SecondActivity.class).setup();
        // The pager keeps the page next to the current one alive, so SecondFragment (page 1) is
        // created at setup while page 0 is shown.
        MediaPlayer sound = lists.get().getSupportFragmentManager().getFragments().stream()
                .filter(SecondFragment.class::isInstance).map(list -> ((SecondFragment) list).Sound).findFirst().get();
        lists.destroy();
        // END is the state ShadowMediaPlayer records once a player is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }
}
