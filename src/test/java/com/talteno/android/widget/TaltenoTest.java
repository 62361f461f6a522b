/*
 * Robolectric tests of the widget receiver talteno, covering update broadcasts, taps on the drawn
 * widget and three static helpers. Widgets are placed through the Apps helpers and settings are
 * seeded in the shared preferences. Every broadcast or tap is followed by idling the main looper
 * so the receiver has run before the asserts.
 */
package com.talteno.android.widget;

import static com.talteno.android.widget.Apps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaltenoTest {

    /**
     * Sends the update broadcast explicitly to talteno with the given ids, as the system does when
     * widgets need redrawing.
     */
    private void actualiza(int... ids) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app(), talteno.class);
        app().sendBroadcast(intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateShowsIdAndOutlineInConfigModeOrWithoutAppElseHidesThem() {
        // Only conApp gets an action. Config mode is still at its activated default.
        int conApp = widget(), sinApp = widget();
        pon("accion" + conApp, "com.ejemplo.notas");
        actualiza(conApp, sinApp);
        // In config mode even a widget with an app shows its "#" id label and its outline.
        assertEquals(View.VISIBLE, vista(conApp).findViewById(R.id.widget_id).getVisibility());
        assertEquals(View.VISIBLE, vista(conApp).findViewById(R.id.widget_borde).getVisibility());
        assertEquals("#" + conApp, ((TextView) vista(conApp).findViewById(R.id.widget_id)).getText().toString());

        modoConfig(false);
        actualiza(conApp, sinApp);
        // With config mode off, a widget with an app hides the id and outline but keeps its text,
        // while a widget without an app still shows its id.
        assertEquals(View.INVISIBLE, vista(conApp).findViewById(R.id.widget_id).getVisibility());
        assertEquals(View.INVISIBLE, vista(conApp).findViewById(R.id.widget_borde).getVisibility());
        assertEquals(View.VISIBLE, vista(conApp).findViewById(R.id.widget_textview).getVisibility());
        assertEquals(View.VISIBLE, vista(sinApp).findViewById(R.id.widget_id).getVisibility());
    }

    @Test
    public void tapStartsTheAssignedApp() {
        instala("com.ejemplo.notas", "com.ejemplo.notas.Principal", "Notas", true);
        int id = widget();
        pon("accion" + id, "com.ejemplo.notas");
        modoConfig(false);
        toca(id);
        Intent abierta = shadowOf(app()).getNextStartedActivity();
        // The stored package is resolved to its launcher activity, which the tap starts.
        assertEquals(new ComponentName("com.ejemplo.notas", "com.ejemplo.notas.Principal"), abierta.getComponent());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tapInConfigModeOrWithoutAppOpensThatWidgetsConfigScreen() {
        int conApp = widget(), sinApp = widget();
        pon("accion" + conApp, "com.ejemplo.notas");
        // Config mode is on by default, so a tap opens the config screen with KEY_ID even though
        // an app is assigned.
        toca(conApp);
        Intent abierta = shadowOf(app()).getNextStartedActivity();
        assertEquals(AccionesActivity.class.getName(), abierta.getComponent().getClassName());
        assertEquals(conApp, abierta.getIntExtra("KEY_ID", -1));

        modoConfig(false);
        // With config mode off, a widget that has no app still opens its config screen.
        toca(sinApp);
        abierta = shadowOf(app()).getNextStartedActivity();
        assertEquals(AccionesActivity.class.getName(), abierta.getComponent().getClassName());
        assertEquals(sinApp, abierta.getIntExtra("KEY_ID", -1));
    }

    @Test
    public void tapOnAMissingAppGivesTheErrorToast() {
        int id = widget();
        pon("accion" + id, "com.ejemplo.borrada");
        pon("nombreapp" + id, "Borrada");
        modoConfig(false);
        toca(id);
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The toast joins the widget id, the stored name and the stored package into one error
        // line.
        assertEquals("ERROR[" + id + "]. Unable open app Borrada (com.ejemplo.borrada)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpersWorkAsTheirCommentsSay() {
        // The first letter is upper-cased and the rest lower-cased, so "hELLO" becomes "Hello".
        assertEquals("Hello", talteno.pmayus("hELLO"));

        PackageManager pm = app().getPackageManager();
        Intent implicito = new Intent("com.ejemplo.SERVICIO");
        // With no matching service the helper returns null. It returns an explicit intent after
        // one match and null again once a second service matches.
        assertNull(talteno.createExplicitFromImplicitIntent(app(), implicito));
        ComponentName servicio = new ComponentName("com.ejemplo.notas", "com.ejemplo.notas.Servicio");
        shadowOf(pm).addServiceIfNotPresent(servicio);
        shadowOf(pm).addIntentFilterForService(servicio, new IntentFilter("com.ejemplo.SERVICIO"));
        assertEquals(servicio, talteno.createExplicitFromImplicitIntent(app(), implicito).getComponent());
        ComponentName otro = new ComponentName("com.ejemplo.otra", "com.ejemplo.otra.Servicio");
        shadowOf(pm).addServiceIfNotPresent(otro);
        shadowOf(pm).addIntentFilterForService(otro, new IntentFilter("com.ejemplo.SERVICIO"));
        assertNull(talteno.createExplicitFromImplicitIntent(app(), implicito));

        Activity activity = Robolectric.buildActivity(ActivarDesactivar.class).setup().get();
        // Asserts that the helper starts the config screen from the activity it is given.
        talteno.lanzaConfig(activity);
        assertEquals(AccionesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
