// Small working replacement of the lovelydialog library's LovelyDialogCompat, for
// LovelyStandardDialog in this folder.
package com.yarolegovich.lovelydialog;

import android.content.DialogInterface;
import android.view.View;

public class LovelyDialogCompat {

    /**
     * Turns a dialog listener into a button listener. LovelyStandardDialog tags each button with
     * its dialog and gives it the DialogInterface.BUTTON_* id, which are handed on here.
     */
    public static View.OnClickListener wrap(final DialogInterface.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick((DialogInterface) v.getTag(), v.getId());
            }
        };
    }
}
