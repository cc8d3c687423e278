/*
 * Launches MainActivity with the launcher's MAIN intent under Robolectric, then prints the screen
 * title and the view tree below the content view.
 */
package com.mirarel.picturematch;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as the launcher would and prints what the home screen
 * shows: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println(home.getTitle());
        print(home.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // One line per view: its class name, plus its text in quotes when it is a TextView
        // (buttons included), indented two spaces per depth.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
