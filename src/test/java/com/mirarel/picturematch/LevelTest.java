/*
 * Plays whole games on the level screens. fromList reaches a level as a player does, start clears
 * the memorize dialog and waits out the shown faces, and play taps the cards of each picture group
 * in turn, reading the board from the game's cardarray and iv fields. Tests then check dialog
 * texts, the best-time and step keys in sp, the drawn faces through face, and alVisiblepositions.
 * Two tests set timer fields by reflection to reach a timeout quickly.
 */
package com.mirarel.picturematch;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing the levels of the three modes, as SecondActivity's lists start them.
 */
public class LevelTest extends GameTest {

    /** Opens SecondActivity's list on the given page and taps a level label. */
    static Activity fromList(int page, int label) throws Exception {
        SecondActivity lists = open(SecondActivity.class);
        ((ViewPager) lists.findViewById(R.id.pager)).setCurrentItem(page, false);
        // Switching page without animation and idling lets the chosen page's fragment be created
        // before its label is looked up.
        idle(0);
        tap(lists.findViewById(label));
        Intent level = shadowOf(lists).getNextStartedActivity();
        // The level is built from the intent the list started, so it gets whatever extras the list
        // put in it.
        return Robolectric.buildActivity(Class.forName(level.getComponent().getClassName()).asSubclass(Activity.class), level).setup().get();
    }

    /** The memorize dialog's OK, then the five seconds with the faces shown. */
    static void start() {
        press("OK");
        idle(5000);
    }

    /** Board positions grouped by picture. */
    static List<List<Integer>> groups(Integer[] cards) {
        // LinkedHashMap keeps the order in which each picture is first seen: cards {7,3,7,3} give
        // [[0,2],[1,3]].
        Map<Integer, List<Integer>> byPicture = new LinkedHashMap<>();
        for (int i = 0; i < cards.length; i++) {
            byPicture.computeIfAbsent(cards[i], picture -> new ArrayList<>()).add(i);
        }
        return new ArrayList<>(byPicture.values());
    }

    static void turn(ImageView[] board, List<Integer> cards) {
        for (int card : cards) {
            tap(board[card]);
        }
        // After each group, tasks the game scheduled within the next 100 ms have run before the
        // next group is tapped.
        idle(100);
    }

    /** Turns each pair (or triple) in turn, to the end of the game. */
    static void play(Integer[] cards, ImageView[] board) {
        for (List<Integer> picture : groups(cards)) {
            turn(board, picture);
        }
    }

    static int face(ImageView card) {
        // The resource id the image was last set from: a face-down card gives R.drawable.button, a
        // face-up one the picture id stored in cardarray.
        return shadowOf(card.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void twoCardLevelFiveRecordOpensThreeCardLevels() throws Exception {
        // hideleveleasy at 4 and a level 5 record: the step is expected to become 5, 2mlevel5E to
        // be set, and the first three-card level (tv21) to open.
        sp.edit().putString("GameLevel", "Easy").putInt("hideleveleasy", 4).commit();
        Levelone game = (Levelone) fromList(0, R.id.lv15);
        start();
        play(game.cardarray, game.iv);
        assertTrue(shows("LEVEL-5 NEW RECORD !"));
        // The message is built from the stored seconds, so the check holds whatever time the game
        // took.
        assertTrue(shows("Excellent With in " + sp.getInt("level5E_sec_key", -1) + " sec"));
        assertEquals(5, sp.getInt("hideleveleasy", 0));
        assertNotEquals(0, sp.getInt("2mlevel5E", 0));
        press("OK");
        assertEquals(SecondActivity.class.getName(), next(game));
        assertTrue(open(SecondActivity.class).findViewById(R.id.tv21).isEnabled());
    }

    @Test
    public void threeCardLevelRecordStoresTimeAndStep() throws Exception {
        // 2mlevel5N opens the three-card levels on Normal; a record on level 3 is expected to move
        // hidelevelnormal from 7 to 8.
        sp.edit().putString("GameLevel", "Normal").putInt("2mlevel5N", 1).putInt("hidelevelnormal", 7).commit();
        Levelone_Threematch game = (Levelone_Threematch) fromList(1, R.id.tv23);
        start();
        play(game.cardarray, game.iv);
        assertTrue(shows("LEVEL-3 NEW RECORD !"));
        assertTrue(shows("Excellent With in " + sp.getInt("level3_ThreeN_sec_key", -1) + " sec"));
        assertEquals(8, sp.getInt("hidelevelnormal", 0));
    }

    @Test
    public void mirrorLevelFiveOnEasyUnlocksNormal() throws Exception {
        // A mirror level 5 record on Easy is expected to move hideleveleasy from 14 to 15 and
        // enable Normal in the chooser.
        sp.edit().putString("GameLevel", "Easy").putInt("3mlevel5E", 1).putInt("hideleveleasy", 14).commit();
        Levelone_Mirrormatch game = (Levelone_Mirrormatch) fromList(2, R.id.tv35);
        start();
        play(game.cardarray, game.iv);
        assertTrue(shows("LEVEL-5 NEW RECORD !"));
        assertTrue(shows("Excellent With in " + sp.getInt("level5_MirrorE_sec_key", -1) + " sec"));
        assertEquals(15, sp.getInt("hideleveleasy", 0));
        assertTrue(open(FirstActivity.class).normal.isEnabled());
    }

    @Test
    public void aMissTurnsBackOnlyTheUnmatchedCards() {
        Levelone game = open(Levelone.class);
        List<List<Integer>> pictures = groups(game.cardarray);
        // first and second belong to different pictures, so turning them together is a miss.
        int matched = pictures.get(0).get(0), first = pictures.get(1).get(0), second = pictures.get(2).get(0);
        turn(game.iv, pictures.get(0));
        turn(game.iv, Arrays.asList(first, second));
        assertEquals((int) game.cardarray[matched], face(game.iv[matched]));
        assertEquals(R.drawable.button, face(game.iv[first]));
        assertEquals(R.drawable.button, face(game.iv[second]));
        // The missed cards are face down again and can be tapped again, while the matched card
        // keeps its face.
        assertTrue(game.iv[first].isEnabled());
    }

    @Test
    public void aCardTappedTwiceIsNoPair() {
        Levelone game = open(Levelone.class);
        List<Integer> pair = groups(game.cardarray).get(0);
        // Tapping one card twice must not count as two picks; its partner then completes the pair,
        // and only the two distinct positions are listed.
        turn(game.iv, Arrays.asList(pair.get(0), pair.get(0)));
        turn(game.iv, Arrays.asList(pair.get(1)));
        assertEquals(pair, game.alVisiblepositions);
    }

    @Test
    public void matchedCardsCannotBeMatchedAgain() {
        Levelone two = open(Levelone.class);
        List<Integer> pair = groups(two.cardarray).get(0);
        turn(two.iv, pair);
        // Tapping a matched pair again must not list it a second time, in either mode.
        turn(two.iv, pair);
        assertEquals(2, two.alVisiblepositions.size());

        Levelone_Mirrormatch mirror = open(Levelone_Mirrormatch.class);
        pair = groups(mirror.cardarray).get(0);
        turn(mirror.iv, pair);
        turn(mirror.iv, pair);
        assertEquals(2, mirror.alVisiblepositions.size());
    }

    @Test
    public void hardGameRunsOutAndNewGameStartsTheSameLevel() throws Exception {
        sp.edit().putString("GameLevel", "Hard").commit();
        // decrement is declared on Levelone, Levelone_Threematch and Levelone_Mirrormatch, so it
        // is looked up on each subclass's parent.
        for (Class<? extends Activity> level : Arrays.asList(LevelTwo.class, LevelThree_Threematch.class, LevelFour_Mirrormatch.class)) {
            Activity game = open(level);
            // Skips the five-second countdown, so the count passes Hard's five seconds at once.
            level.getSuperclass().getDeclaredField("decrement").setBoolean(game, false);
            press("OK");
            // The count runs in real time, so the loop sleeps and idles the looper in turns until
            // the timeout dialog shows, giving up after 100 rounds of 50 ms.
            for (int wait = 0; wait < 100 && !shows(" TIME OUT "); wait++) {
                Thread.sleep(50);
                idle(0);
            }
            press("New Game");
            // New Game must start the same level class again and finish the current one.
            assertEquals(level.getName(), next(game));
            assertTrue(game.isFinishing());
        }
    }

    @Test
    public void aGameClosedMidPlayStopsItsTimer() throws Exception {
        sp.edit().putString("GameLevel", "Hard").commit();
        for (Class<? extends Activity> level : Arrays.asList(Levelone.class, Levelone_Threematch.class, Levelone_Mirrormatch.class)) {
            ActivityController<? extends Activity> game = Robolectric.buildActivity(level).setup();
            // The count is one second short of Hard's five, so a timer left running times out.
            Field count = level.getDeclaredField("progressStatus");
            count.setAccessible(true);
            count.setInt(game.get(), 3);
            level.getDeclaredField("decrement").setBoolean(game.get(), false);
            press("OK");
            // The game is closed as the system would close it; the two seconds after cover the
            // second left on the count.
            game.pause().stop().destroy();
            Thread.sleep(2000);
            idle(0);
            assertFalse(shows(" TIME OUT "));
        }
    }

    @Test
    public void cardsMatchedDuringTheLookStayFaceUp() {
        sp.edit().putString("GameLevel", "Easy").commit();
        Levelone two = open(Levelone.class);
        press("OK");
        List<List<Integer>> pictures = groups(two.cardarray);
        turn(two.iv, pictures.get(0));
        // The second pair's first card is picked just before the faces are turned.
        tap(two.iv[pictures.get(1).get(0)]);
        // The faces are turned down here; the card picked just before must still complete its pair
        // afterwards.
        idle(5000);
        turn(two.iv, pictures.get(1).subList(1, 2));
        for (int card : two.alVisiblepositions) {
            assertEquals((int) two.cardarray[card], face(two.iv[card]));
        }
        Levelone_Mirrormatch mirror = open(Levelone_Mirrormatch.class);
        press("OK");
        List<Integer> pair = groups(mirror.cardarray).get(0);
        turn(mirror.iv, pair);
        idle(5000);
        assertEquals((int) mirror.cardarray[pair.get(0)], face(mirror.iv[pair.get(0)]));
    }

    @Test
    public void aSlowerFinishKeepsTheRecord() {
        // A stored best of 1 second is expected to stand: the finish shows COMPLETED, and neither
        // the time nor the step changes.
        sp.edit().putString("GameLevel", "Easy").putInt("level1E_sec_key", 1).putInt("hideleveleasy", 3).commit();
        Levelone game = open(Levelone.class);
        play(game.cardarray, game.iv);
        assertTrue(shows("LEVEL-1 COMPLETED"));
        assertEquals(1, sp.getInt("level1E_sec_key", 0));
        assertEquals(3, sp.getInt("hideleveleasy", 0));
    }

    @Test
    public void backAsksBeforeClosing() {
        Levelone game = open(Levelone.class);
        game.onBackPressed();
        assertTrue(shows("EXIT ?"));
        press("No");
        assertFalse(game.isFinishing());
        // After No the game stays open, and a second Back must show the dialog again.
        game.onBackPressed();
        press("Yes");
        assertTrue(game.isFinishing());
    }
}
