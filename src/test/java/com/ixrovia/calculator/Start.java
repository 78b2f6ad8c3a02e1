/*
 * Launches the app's launcher activity under Robolectric, taps a whitespace-separated list of key
 * labels on it and returns a text rendering of the display, the memory line and any About dialog
 * that is showing. run is the shared entry point: start prints its result for a command-line run,
 * and MainActivityTest calls it directly. After each key the main looper is idled, so anything the
 * tap posted finishes before the next key. screen reads the views only once every key has been
 * handled.
 */
package com.ixrovia.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric is the app's host. Launches the manifest's launcher activity, taps the
 * keys given in -Dkeys by their labels (C-long holds C, About picks the menu's item, OK closes the
 * dialog) and prints what the screen shows. Run it with: mvn -q test -Dtest=Start -Dkeys="..."
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start() throws Exception
    {
        // With no -Dkeys property the key list is empty, and the launch screen is printed.
        System.out.println(run(System.getProperty("keys", "")));
    }

    static String run(String keys) throws Exception
    {
        // The activity class comes from the manifest's launch intent, so whichever activity the
        // manifest launches is the one driven.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start, resume and visible, so its views exist
        // before any key is tapped.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();

        // An empty or blank string splits into one empty key, which the isEmpty check skips, so
        // nothing is tapped.
        for (String key : keys.trim().split("\\s+"))
        {
            if (key.equals("About"))
                activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.about, 0);
            else if (key.equals("OK"))
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEUTRAL).performClick();
            else if (key.equals("C-long"))
                button(activity, "C").performLongClick();
            else if (!key.isEmpty())
                button(activity, key).performClick();
            // Idling runs the work that the click posted to the main thread, such as a dialog
            // being shown.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen(activity);
    }

    private static View button(Activity activity, String label)
    {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case, so M
        // could match both MR and M+. The loop keeps only a Button whose text equals the label
        // exactly.
        activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views)
        {
            if (view instanceof Button && ((Button) view).getText().toString().equals(label))
                return view;
        }
        // An unknown label throws, which fails the calling test.
        throw new IllegalArgumentException("No button labelled " + label);
    }

    private static String screen(Activity activity)
    {
        TextView calc = activity.findViewById(R.id.txtCalc);
        TextView memory = activity.findViewById(R.id.txtMemory);
        int color = calc.getCurrentTextColor();
        // Only the red and blue channels are compared: 0xFFFF0000 gives 255 > 0 and reads red,
        // while black has equal channels and reads blue.
        String screen = "display: " + calc.getText() + (Color.red(color) > Color.blue(color) ? " (red)" : " (blue)")
                + "\nmemory: " + memory.getText();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is still returned after it is dismissed, so isShowing is checked; that
        // is why About OK has no about line.
        if (dialog != null && dialog.isShowing())
        {
            // The dialog's view is cast to WebView, and its last loaded HTML is reduced to plain
            // text.
            WebView about = (WebView) shadowOf((AlertDialog) dialog).getView();
            screen += "\nabout: " + Html.fromHtml(shadowOf(about).getLastLoadData().data, 0).toString().trim();
        }
        return screen;
    }
}
