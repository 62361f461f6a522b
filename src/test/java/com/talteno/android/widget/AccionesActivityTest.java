/*
 * Robolectric tests of the widget's config screen, which is opened through the configure intent
 * the way the launcher opens it. Each test places a fresh widget and may seed the shared
 * preferences first. It then checks texts, the mode switch, the result handed back, or the intents
 * the menu buttons start. Main-looper idling after clicks lets posted work and broadcasts finish
 * before the asserts.
 */
package com.talteno.android.widget;

import static com.talteno.android.widget.Apps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccionesActivityTest {

    @Test
    public void addingAWidgetShowsItsScreenAndKeepsIt() {
        int id = widget();
        Activity activity = configura(id);
        // The label is the infoidtxt string, a space, "#" and the id, so widget 3 ends in " #3".
        assertEquals(app().getString(R.string.infoidtxt) + " #" + id, texto(activity, R.id.infoid1));
        // With nothing stored for the widget, the launch line shows the app name followed by empty
        // parentheses.
        assertEquals(app().getString(R.string.app_name) + "()", texto(activity, R.id.applaunch));
        assertEquals(app().getString(R.string.info_config), texto(activity, R.id.tvTitle));
        // A fresh install is in config mode, so the switch starts checked.
        assertTrue(((Switch) activity.findViewById(R.id.wtextapp1)).isChecked());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The launcher keeps a configured widget only when the configure screen returns RESULT_OK
        // carrying that widget's id.
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void theSwitchFlipsTheModeAndRedrawsEveryWidget() {
        int id = widget();
        // An assigned action makes this a widget with an app, whose id label hides only while
        // config mode is off.
        pon("accion" + id, "com.ejemplo.notas");
        Activity activity = configura(id);
        activity.findViewById(R.id.wtextapp1).performClick();
        // Idling lets the mode write and the redraw of every widget complete before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.deactivated), lee("modoconfig"));
        assertEquals(app().getString(R.string.info_noconfig), texto(activity, R.id.tvTitle));
        assertEquals(View.INVISIBLE, vista(id).findViewById(R.id.widget_id).getVisibility());

        activity.findViewById(R.id.wtextapp1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.activated), lee("modoconfig"));
        // Turning the mode back on shows the info_config2 toast and draws the id label again.
        assertEquals(app().getString(R.string.info_config2), ShadowToast.getTextOfLatestToast());
        assertTrue(((Switch) activity.findViewById(R.id.wtextapp1)).isChecked());
        assertEquals(View.VISIBLE, vista(id).findViewById(R.id.widget_id).getVisibility());
    }

    @Test
    public void tryAppStartsTheAssignedApp() {
        instala("com.ejemplo.notas", "com.ejemplo.notas.Principal", "Notas", true);
        int id = widget();
        pon("accion" + id, "com.ejemplo.notas");
        Activity activity = configura(id);
        pulsa(activity, "Try app");
        assertEquals(new ComponentName("com.ejemplo.notas", "com.ejemplo.notas.Principal"),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void aboutShowsTheAboutText() {
        Activity activity = configura(widget());
        pulsa(activity, "About");
        // The dialog message is the about string with one leading space.
        assertEquals(" " + app().getString(R.string.about),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        Activity activity = configura(widget());
        pulsa(activity, "More apps");
        Intent abierta = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, abierta.getAction());
        // Only the action and the https scheme are checked, not the page address.
        assertEquals("https", abierta.getData().getScheme());
    }

    @Test
    public void okClosesTheScreen() {
        Activity activity = configura(widget());
        pulsa(activity, "Ok");
        assertTrue(activity.isFinishing());
    }
}
