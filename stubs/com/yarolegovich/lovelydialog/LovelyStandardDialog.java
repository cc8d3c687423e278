// Small working replacement of the lovelydialog library's LovelyStandardDialog, built on
// android.app.Dialog with just the setters that the levels call: a band in the top colour with the
// icon and top title, the title, the message, and the buttons in the buttons' colour. A tap on a
// button dismisses the dialog and runs that button's listener.
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LovelyStandardDialog {

    public enum ButtonLayout {HORIZONTAL, VERTICAL}

    private final Context context;
    private final ButtonLayout buttonLayout;
    private int topColor = Color.DKGRAY, topTitleColor = Color.WHITE, buttonsColor = Color.BLACK, icon;
    private CharSequence topTitle, title, message, positiveText, negativeText;
    private View.OnClickListener positiveListener, negativeListener;
    private boolean cancelable = true;

    public LovelyStandardDialog(Context context, ButtonLayout buttonLayout) {
        this.context = context;
        this.buttonLayout = buttonLayout;
    }

    public LovelyStandardDialog setTopColorRes(int colorRes) {
        topColor = context.getResources().getColor(colorRes);
        return this;
    }

    public LovelyStandardDialog setTopTitle(CharSequence text) {
        topTitle = text;
        return this;
    }

    public LovelyStandardDialog setTopTitleColor(int color) {
        topTitleColor = color;
        return this;
    }

    public LovelyStandardDialog setIcon(int drawableRes) {
        icon = drawableRes;
        return this;
    }

    public LovelyStandardDialog setTitle(int textRes) {
        return setTitle(context.getString(textRes));
    }

    public LovelyStandardDialog setTitle(CharSequence text) {
        title = text;
        return this;
    }

    public LovelyStandardDialog setMessage(int textRes) {
        return setMessage(context.getString(textRes));
    }

    public LovelyStandardDialog setMessage(CharSequence text) {
        message = text;
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        buttonsColor = context.getResources().getColor(colorRes);
        return this;
    }

    public LovelyStandardDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        return setPositiveButton(context.getString(textRes), listener);
    }

    public LovelyStandardDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public LovelyStandardDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public LovelyStandardDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * A standard dialog keeps no state of its own, so there is nothing to restore.
     */
    public LovelyStandardDialog setSavedInstanceState(Bundle savedInstanceState) {
        return this;
    }

    /**
     * This show() builds a plain view tree in code, white with fixed pixel padding and colours,
     * where the library inflates its own styled layouts, so the dialog looks different here.
     */
    public Dialog show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER);
        top.setBackgroundColor(topColor);
        if (icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            top.addView(iconView);
        }
        addText(top, topTitle, topTitleColor);
        root.addView(top);
        addText(root, title, Color.BLACK);
        addText(root, message, Color.DKGRAY);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setOrientation(buttonLayout == ButtonLayout.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
        root.addView(buttons);

        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    private void addText(LinearLayout parent, CharSequence text, int color) {
        if (text == null) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(24, 16, 24, 16);
        parent.addView(view);
    }

    private void addButton(LinearLayout parent, final Dialog dialog, CharSequence text,
                           final View.OnClickListener listener, int which) {
        if (text == null) {
            return;
        }
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(buttonsColor);
        button.setId(which);
        button.setTag(dialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        parent.addView(button);
    }
}
