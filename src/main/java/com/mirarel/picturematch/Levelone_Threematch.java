/*
 * Runs one level of a memory game in which twelve cards hide four pictures, three of each, and the
 * player must turn up matching triples. onCreate shuffles the cards and wires each view's click to
 * turncard. Once the start dialog is confirmed, it starts the timer for the stored difficulty and
 * shows all faces, and that timer's delayed task covers them again. turncard collects three picks
 * and schedules calculate, which keeps matched triples face up, lengthens the Normal and Hard
 * limits and, on the twelfth matched card, stops the timer and saves or reports the time. A
 * background thread shares progressStatus and running with the main thread and passes its display
 * updates through handler.
 */
package com.mirarel.picturematch;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yarolegovich.lovelydialog.LovelyDialogCompat;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Levelone_Threematch extends AppCompatActivity {

    /**
     * Click, triple-match, level-finish and wrong-pick sounds. The last one also plays on time-out
     * and on back press. Each is started only when the "mute" preference is false.
     */
    MediaPlayer Sound, Soundmatch, Soundfinish, Soundmatchwrong;
    /**
     * Board positions of matched cards, three added per triple, so a size of 12 means the board is
     * done. The contains checks with imageView.getTag() work because the tags are boxed Integers
     * equal to these positions.
     */
    ArrayList<Integer> alVisiblepositions = new ArrayList<>();
    /**
     * The twelve board views in row order, so a view's index, its tag and its cardarray index are
     * the same number.
     */
    ImageView[] iv;
    /**
     * Drawable ids of the current three picks, compared by calculate; equal ids mean the same
     * picture.
     */
    int firstcard, secondcard, thirdcard;
    /**
     * Board positions of the current three picks, used to mark a matched triple and to show its
     * faces again.
     */
    int click1, click2, click3;
    ImageView iv11, iv12, iv13, iv21, iv22, iv23, iv31, iv32, iv33, iv41, iv42,iv43;
    /**
     * Preferences supply the difficulty, the mute flag and the best times. The editor is created
     * once and reused for every save, and each save ends with commit.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * Four pictures, three of each. The shuffle in onCreate reorders this array in place, because
     * Arrays.asList is backed by it, so afterwards cardarray[i] is the face of board position i.
     */
    Integer[] cardarray = {R.drawable.cock, R.drawable.lion, R.drawable.dolphin, R.drawable.elephants,
            R.drawable.cock, R.drawable.lion, R.drawable.dolphin, R.drawable.elephants,
            R.drawable.cock, R.drawable.lion, R.drawable.dolphin, R.drawable.elephants};
    /**
     * Created on the main thread, so runnables posted to it from the timer thread run on the main
     * thread and may touch views.
     */
    Handler handler;
    /**
     * Which pick of the current triple comes next; turncard cycles it through 1, 2, 3 and back to
     * 1.
     */
    int cardnumber = 1;
    private ProgressBar progressBar;
    /**
     * Shared clock in seconds. It starts at 5, the timer counts it down to 0 over the memorize
     * period and then counts it up. Its value when the last triple is matched is the time that is
     * saved or shown. The timer thread writes it and the main thread reads it.
     */
    private volatile int progressStatus = 5;
    /**
     * Easy ends its loop silently at 120. Normal and Hard time out at their limits, which
     * calculate raises by 5 for each matched triple. Hard therefore starts with 5 seconds of play
     * after the countdown and gains 5 more per triple. rprogressmin is the bottom of the memorize
     * countdown.
     */
    private volatile int progressmaxeasy = 120, progressmaxnormal = 30, progressmaxhard = 5, rprogressmin = 0;
    TextView tv;
    /**
     * Keeps the timer thread looping. It is cleared on completion, on time-out, on confirmed exit
     * and on destroy.
     */
    volatile boolean running = false;
    /**
     * True only during the opening countdown. Once progressStatus reaches 0 it stays false for the
     * life of the activity, so from then on the clock only counts up.
     */
    boolean decrement = true;
    /**
     * Level holds the stored difficulty, or "NULL" if none is stored. The three check strings
     * select the timer mode and the best-time key.
     */
    private String Level, LevelEcheck = "Easy", LevelNcheck = "Normal", LevelHcheck = "Hard";
    /**
     * Best times for this level and difficulty. A value of 0 means no record yet, and calculate
     * treats any finish as beating it.
     */
    int leastEasy;
    int leastNormal;
    int leastHard;
    /**
     * The level number, 1 here and set by each later level's class. It names the best-time keys,
     * the unlock step and the dialog texts.
     */
    int level = 1;

    /**
     * Order matters here. findids must fill the view fields before they are hidden and copied into
     * iv, and the shuffle must happen before the listeners can read cardarray.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);


        findids();
        progressBar.setVisibility(View.INVISIBLE);
        tv.setVisibility(View.INVISIBLE);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sp.edit();
        // With any value other than Easy, Normal or Hard, confirming the dialog starts no timer,
        // so no covering task is scheduled either.
        Level = sp.getString("GameLevel", "NULL");

        // Keys embed the level number and a difficulty letter; level 1 on Easy, for example, reads
        // "level1_ThreeE_sec_key".
        leastEasy = sp.getInt("level" + level + "_ThreeE_sec_key", 0);
        leastNormal = sp.getInt("level" + level + "_ThreeN_sec_key", 0);
        leastHard = sp.getInt("level" + level + "_ThreeH_sec_key", 0);

        // Each player is created once per activity and replayed with start on every event.
        Sound = MediaPlayer.create(Levelone_Threematch.this, R.raw.sound_1);
        Soundmatch = MediaPlayer.create(Levelone_Threematch.this, R.raw.matchclap);
        Soundfinish = MediaPlayer.create(Levelone_Threematch.this, R.raw.claps);
        Soundmatchwrong = MediaPlayer.create(Levelone_Threematch.this, R.raw.wrongmatch);

        handler = new Handler();


        // Tags 0 to 11 let one listener shape serve every view and tie each view to its cardarray
        // slot.
        iv = new ImageView[]{iv11, iv12, iv13, iv21, iv22, iv23, iv31, iv32, iv33, iv41, iv42,iv43};
        for (int i = 0; i < iv.length; i++) {
            iv[i].setTag(i);
        }


        // Shuffled once per activity instance. Both New Game paths start a new activity, which
        // brings a fresh order.
        Collections.shuffle(Arrays.asList(cardarray));

        for (int m = 0; m < iv.length; m++) {
            // Copied to a final local so the anonymous listener can capture it; it equals the
            // view's tag.
            final int finalM = m;

            iv[finalM].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag is the position set above and is used directly as the cardarray
                    // index.
                    int thecard = (int) v.getTag();

                    turncard(iv[finalM], thecard);
                }
            });
        }


        // Dialog shown while the cards are displayed for memorizing
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle("Time : 5 sec to Memorize")
                .setTopTitleColor(Color.WHITE)
                .setCancelable(false)
                .setTitle(R.string.Title)
                .setSavedInstanceState(savedInstanceState)
                .setMessage(R.string.message)
                .setButtonsColorRes(R.color.colorPrimary)
                .setPositiveButton(android.R.string.ok, LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int imageorg;
                        // Easy shows only the text clock. Normal and Hard also show the progress
                        // bar, because their limit is a time-out.
                        if (Level.equals(LevelEcheck)) {
                            tv.setVisibility(View.VISIBLE);
                            easygame();
                        } else if (Level.equals(LevelNcheck)) {
                            progressBar.setVisibility(View.VISIBLE);
                            tv.setVisibility(View.VISIBLE);
                            normalgame();
                        } else if (Level.equals(LevelHcheck)) {
                            progressBar.setVisibility(View.VISIBLE);
                            tv.setVisibility(View.VISIBLE);
                            hardgame();
                        }
                        // All faces are shown once the timer is running, for the memorize period.
                        // Each level method's delayed runnable turns the unmatched ones face down
                        // afterwards.
                        for (imageorg = 0; imageorg < iv.length; imageorg++) {
                            iv[imageorg].setImageResource(cardarray[imageorg]);
                        }
                    }
                }))
                .show();
    }

    /**
     * Shows the difficulty name as a bold, always-visible action item. The item has id 0 and no
     * click handling here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This local view is separate from the field tv that serves as the clock.
        TextView tv = new TextView(this);
        tv.setText(Level);
        tv.setTextColor(getResources().getColor(R.color.Azure));
        tv.setPadding(5, 0, 5, 0);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextSize(20f);
        MenuItem mi = menu.add(0, 0, 1, Level);
        mi.setActionView(tv);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    //easy timer method
    private void easygame() {
        // Set before the thread starts so that its first loop check passes.
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example with the start value 5: the ticks show 4, 3, 2, 1, 0 and then 1, 2 and
                // onward, one per second. The loop ends after the tick that reaches 120, and Easy
                // opens no dialog at that point.
                while (running && progressStatus < progressmaxeasy) {

                    // The check progressStatus > rprogressmin keeps the countdown from going below
                    // 0.
                    if (decrement && progressStatus > rprogressmin) {
                        progressStatus--;
                        if (progressStatus == rprogressmin) {
                            decrement = false;
                        }
                    } else {
                        if (progressStatus <= progressmaxeasy)
                            progressStatus++;
                    }


                    // Views may only be changed on the main thread, so the text is set through
                    // handler. The runnable reads progressStatus when it runs, not when it is
                    // posted.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Easy has no limit to show, so the text after the slash is a fixed 0.
                            tv.setText("Time : " + progressStatus + "/" + 0);
                        }
                    });

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        // Runs 5 seconds after the faces are shown, the same length as the countdown. Positions
        // already matched stay face up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ImageView imageView : iv) {
                    if (!alVisiblepositions.contains(imageView.getTag())) {
                        imageView.setImageResource(R.drawable.button);
                    }
                }
            }
        }, 5000);


    }

    //normal timer method
    private void normalgame() {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The same countdown and count-up as Easy. The limit is read on every pass, so a
                // raise made in calculate lets the loop run longer.
                while (running && progressStatus < progressmaxnormal) {
                    if (decrement && progressStatus > rprogressmin) {
                        progressStatus--;
                        if (progressStatus == rprogressmin) {
                            decrement = false;
                        }
                    } else {
                        if (progressStatus <= progressmaxnormal)
                            progressStatus++;
                    }


                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Max is set again on every tick because calculate may have raised
                            // progressmaxnormal since the previous tick.
                            progressBar.getProgressDrawable().setColorFilter(Color.CYAN, PorterDuff.Mode.SRC_IN);
                            progressBar.setMax(progressmaxnormal);
                            progressBar.setProgress(progressStatus);
                            tv.setText("Time : " + progressStatus + "/" + progressBar.getMax());

                            // Example: with no matches, the tick that reaches 30 opens the
                            // time-out dialog; after one triple the limit is 35.
                            if (progressStatus >= progressmaxnormal) {
                                if (!sp.getBoolean("mute", false)) {
                                    Soundmatchwrong.start();
                                }
                                // Cleared here on the main thread. The worker also leaves its loop
                                // once progressStatus reaches the limit.
                                running = false;
                                new LovelyStandardDialog(Levelone_Threematch.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                        .setTopColorRes(R.color.colorPrimary)
                                        .setTopTitle(" TIME OUT ")
                                        .setTopTitleColor(Color.WHITE)
                                        .setCancelable(false)
                                        .setTitle("Just play.Have fun.Enjoy the Game")
                                        .setMessage("Try again")
                                        .setButtonsColorRes(R.color.colorPrimary)
                                        .setPositiveButton("New Game", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Starts this activity's runtime class again, so a
                                                // later level's subclass repeats its own level, with
                                                // a new shuffle.
                                                startActivity(new Intent(getApplicationContext(), Levelone_Threematch.this.getClass()));
                                                finish();
                                            }
                                        }))
                                        .setNegativeButton("Exit", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }))
                                        .show();
                            }
                        }
                    });

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ImageView imageView : iv) {
                    if (!alVisiblepositions.contains(imageView.getTag())) {
                        imageView.setImageResource(R.drawable.button);
                    }
                }
            }
        }, 5000);

    }


    //hard timer method
    private void hardgame() {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This condition uses <=, so reaching the limit does not end the loop by itself.
                // The loop ends once the time-out runnable clears running or the count passes the
                // limit.
                while (running && progressStatus <= progressmaxhard) {
                    if (decrement && progressStatus > rprogressmin) {
                        progressStatus--;
                        if (progressStatus == rprogressmin) {
                            decrement = false;
                        }
                    } else {
                        if (progressStatus <= progressmaxhard)
                            progressStatus++;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.getProgressDrawable().setColorFilter(Color.CYAN, PorterDuff.Mode.SRC_IN);
                            // After the countdown the bar counts 1 to 5, and at 5 the time-out
                            // dialog opens unless a matched triple has raised the limit.
                            progressBar.setMax(progressmaxhard);
                            progressBar.setProgress(progressStatus);
                            tv.setText("Time : " + progressStatus + "/" + progressBar.getMax());
                            if (progressStatus >= progressmaxhard) {
                                if (!sp.getBoolean("mute", false)) {
                                    Soundmatchwrong.start();
                                }
                                running = false;
                                new LovelyStandardDialog(Levelone_Threematch.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                        .setTopColorRes(R.color.colorPrimary)
                                        .setTopTitle(" TIME OUT ")
                                        .setTopTitleColor(Color.WHITE)
                                        .setCancelable(false)
                                        .setButtonsColorRes(R.color.colorPrimary)
                                        .setTitle("Just play.Have fun.Enjoy the Game")
                                        .setMessage("Try again")
                                        .setPositiveButton("New Game", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(getApplicationContext(), Levelone_Threematch.this.getClass()));
                                                finish();
                                            }
                                        }))
                                        .setNegativeButton("Exit", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }))
                                        .show();
                            }
                        }
                    });

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ImageView imageView : iv) {
                    if (!alVisiblepositions.contains(imageView.getTag())) {
                        imageView.setImageResource(R.drawable.button);
                    }
                }
            }
        }, 5000);

    }


    /**
     * Shows the picked face at once, then records the pick in the next slot. The first two picks
     * disable only their own view, so the same card cannot fill two slots of one triple. The third
     * pick disables every view, so no fourth pick can arrive before calculate runs.
     */
    public void turncard(ImageView iv, int card) {

        iv.setImageResource(cardarray[card]);
        if (cardnumber == 1) {
            if (!sp.getBoolean("mute", false)) {
                Sound.start();
            }
            firstcard = cardarray[card];
            cardnumber = 2;
            click1 = card;
            iv.setEnabled(false);
        } else if (cardnumber == 2) {
            if (!sp.getBoolean("mute", false)) {
                Sound.start();
            }
            secondcard = cardarray[card];
            cardnumber = 3;
            click2 = card;
            iv.setEnabled(false);
        } else if (cardnumber == 3) {
            if (!sp.getBoolean("mute", false)) {
                Sound.start();
            }
            thirdcard = cardarray[card];
            cardnumber = 1;
            click3 = card;
            iv11.setEnabled(false);
            iv12.setEnabled(false);
            iv13.setEnabled(false);
            iv21.setEnabled(false);
            iv22.setEnabled(false);
            iv23.setEnabled(false);
            iv31.setEnabled(false);
            iv32.setEnabled(false);
            iv33.setEnabled(false);
            iv41.setEnabled(false);
            iv42.setEnabled(false);
            iv43.setEnabled(false);
            // The third face stays visible for about 100 ms before calculate can cover it on a
            // mismatch.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculate();
                }
            }, 100);

        }


    }

    /**
     * Judges the completed triple by its three drawable ids. A match keeps its positions face up
     * and may end the level, and a miss covers every unmatched card. Either way, it ends by
     * re-enabling the unmatched views that turncard disabled.
     */
    private void calculate() {
        int imagecount;
        // On a miss this covers all unmatched cards, including the three just picked.
        if (!(firstcard == secondcard && secondcard == thirdcard)) {
            for (imagecount = 0; imagecount < iv.length; imagecount++) {
                if (!alVisiblepositions.contains(imagecount)) {
                    iv[imagecount].setImageResource(R.drawable.button);
                }
            }
        }
        if (firstcard == secondcard && secondcard == thirdcard) {
            // Each triple adds 5 seconds to both limits whatever the difficulty; only the Normal
            // and Hard timers read them.
            progressmaxnormal += 5;
            progressmaxhard += 5;
            if (!sp.getBoolean("mute", false)) {
                Soundmatch.start();
            }
            // Matched views stay disabled, so each position is added once and the size counts
            // matched cards: 3, 6, 9 and then 12.
            alVisiblepositions.add(click1);
            alVisiblepositions.add(click2);
            alVisiblepositions.add(click3);
            // A card picked just before the look ended was covered with the rest, so the triple's
            // faces are shown again.
            iv[click1].setImageResource(firstcard);
            iv[click2].setImageResource(secondcard);
            iv[click3].setImageResource(thirdcard);
            if (alVisiblepositions.size() == 12) {
                // Stops the timer, so progressStatus now holds the finishing time.
                running = false;
                if (Level.equals(LevelEcheck)) {
                    // A stored best that is no worse than this time, ties included, leads to the
                    // plain completion dialog, and nothing is saved. Example: with a best of 40, a
                    // finish at 35 saves 35, while a finish at 40 or 45 keeps 40. A best of 0
                    // counts as no record, so the first finish is always saved.
                    if (leastEasy != 0 && leastEasy <= progressStatus) {
                        scoredialog();
                    } else {
                        if (!sp.getBoolean("mute", false)) {
                            Soundfinish.start();
                        }
                        editor.putInt("level" + level + "_ThreeE_sec_key", progressStatus);
                        // Written as 5 + level, which gives 6 on level 1.
                        editor.putInt("hideleveleasy", 5 + level);
                        // Only level 5 writes this extra flag; the Easy, Normal and Hard branches
                        // each use their own key.
                        if (level == 5) {
                            editor.putInt("3mlevel5E", 1);
                        }
                        // commit writes synchronously, so the new values are stored before the
                        // dialog opens.
                        editor.commit();
                        new LovelyStandardDialog(Levelone_Threematch.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                .setTopColorRes(R.color.colorPrimary)
                                .setTopTitle("LEVEL-" + level + " NEW RECORD !")
                                .setTopTitleColor(Color.WHITE)
                                .setCancelable(false)
                                .setTitle("Excellent With in " + progressStatus + " sec")
                                .setMessage(" Easy Level-" + level + " Completed")
                                .setButtonsColorRes(R.color.colorPrimary)
                                .setPositiveButton("OK", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // OK opens SecondActivity and closes this screen.
                                        startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                                        finish();
                                    }
                                }))
                                .show();
                    }

                } else if (Level.equals(LevelNcheck)) {
                    // Same rules as the Easy branch, using the Normal keys.
                    if (leastNormal != 0 && leastNormal <= progressStatus) {
                        scoredialog();
                    } else {
                        if (!sp.getBoolean("mute", false)) {
                            Soundfinish.start();
                        }
                        editor.putInt("level" + level + "_ThreeN_sec_key", progressStatus);
                        editor.putInt("hidelevelnormal", 5 + level);
                        if (level == 5) {
                            editor.putInt("3mlevel5N", 1);
                        }
                        editor.commit();
                        new LovelyStandardDialog(Levelone_Threematch.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                .setTopColorRes(R.color.colorPrimary)
                                .setTopTitle("LEVEL-" + level + " NEW RECORD !")
                                .setTopTitleColor(Color.WHITE)
                                .setButtonsColorRes(R.color.colorPrimary)
                                .setCancelable(false)
                                .setTitle("Excellent With in " + progressStatus + " sec")
                                .setMessage(" Normal Level-" + level + " Completed")
                                .setPositiveButton("OK", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                                        finish();
                                    }
                                }))
                                .show();
                    }

                } else if (Level.equals(LevelHcheck)) {
                    // Same rules as the Easy branch, using the Hard keys.
                    if (leastHard != 0 && leastHard <= progressStatus) {
                        scoredialog();
                    } else {
                        if (!sp.getBoolean("mute", false)) {
                            Soundfinish.start();
                        }
                        editor.putInt("level" + level + "_ThreeH_sec_key", progressStatus);
                        editor.putInt("hidelevelhard", 5 + level);
                        if (level == 5) {
                            editor.putInt("3mlevel5H", 1);
                        }
                        editor.commit();
                        new LovelyStandardDialog(Levelone_Threematch.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                .setTopColorRes(R.color.colorPrimary)
                                .setTopTitle("LEVEL-" + level + " NEW RECORD !")
                                .setTopTitleColor(Color.WHITE)
                                .setButtonsColorRes(R.color.colorPrimary)
                                .setCancelable(false)
                                .setTitle("Excellent With in " + progressStatus + " sec")
                                .setMessage(" Hard Level-" + level + " Completed")
                                .setPositiveButton("OK", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                                        finish();
                                    }
                                }))
                                .show();
                    }
                }
            }
        } else {
            // Miss: plays the wrong-pick sound and covers every card that is not yet matched.
            if (!sp.getBoolean("mute", false)) {
                Soundmatchwrong.start();
            }
            for (imagecount = 0; imagecount < iv.length; imagecount++) {
                if (!alVisiblepositions.contains(imagecount)) {
                    iv[imagecount].setImageResource(R.drawable.button);
                }
            }
        }

        // matched cards stay disabled so they cannot be counted again
        for (imagecount = 0; imagecount < iv.length; imagecount++) {
            if (!alVisiblepositions.contains(imagecount)) {
                iv[imagecount].setEnabled(true);
            }
        }
    }

    /**
     * Completion dialog for a finish that does not beat the stored best, so it saves nothing. Both
     * buttons close this screen, and only New Game opens SecondActivity.
     */
    private void scoredialog() {

        if (!sp.getBoolean("mute", false)) {
            Soundfinish.start();
        }
        new LovelyStandardDialog(Levelone_Threematch.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle("LEVEL-" + level + " COMPLETED")
                .setTopTitleColor(Color.WHITE)
                .setButtonsColorRes(R.color.colorPrimary)
                .setCancelable(false)
                .setTitle("Congratualtions You Win! \nLevel-" + level + " with in " + progressStatus + " sec")
                .setPositiveButton("New Game", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                        finish();
                    }
                }))
                .setNegativeButton("Exit", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }))
                .show();
    }


    /**
     * Must run after setContentView, because findViewById searches the layout set there. Every
     * field filled here is used later without a null check.
     */
    public void findids() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv = (TextView) findViewById(R.id.tv1);
        iv11 = (ImageView) findViewById(R.id.iv11);
        iv12 = (ImageView) findViewById(R.id.iv12);
        iv13 = (ImageView) findViewById(R.id.iv13);
        iv21 = (ImageView) findViewById(R.id.iv21);
        iv22 = (ImageView) findViewById(R.id.iv22);
        iv23 = (ImageView) findViewById(R.id.iv23);
        iv31 = (ImageView) findViewById(R.id.iv31);
        iv32 = (ImageView) findViewById(R.id.iv32);
        iv33 = (ImageView) findViewById(R.id.iv33);
        iv41 = (ImageView) findViewById(R.id.iv41);
        iv42 = (ImageView) findViewById(R.id.iv42);
        iv43 = (ImageView) findViewById(R.id.iv43);

    }

    /**
     * Asks before leaving, and the timer keeps running while the dialog is open. Yes clears
     * running and finishes. No sets running to true, which keeps a live loop going but starts no
     * new thread if the loop has already ended.
     */
    @Override
    public void onBackPressed() {
        if (!sp.getBoolean("mute", false)) {
            Soundmatchwrong.start();
        }
        new LovelyStandardDialog(Levelone_Threematch.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle("EXIT ?")
                .setTopTitleColor(Color.WHITE)
                .setButtonsColorRes(R.color.colorPrimary)
                .setCancelable(false)
                .setIcon(R.drawable.button)
                .setTitle("Are you sure you want to quit the Game")
                .setPositiveButton("Yes", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        running = false;
                        finish();
                    }
                }))
                .setNegativeButton("No", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        running = true;
                    }

                }))
                .show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread and drops the ticks and turns still queued, so no time-out dialog
        // opens on a closed screen.
        running = false;
        handler.removeCallbacksAndMessages(null);
        MainActivity.release(Sound, Soundmatch, Soundfinish, Soundmatchwrong);
    }
}
