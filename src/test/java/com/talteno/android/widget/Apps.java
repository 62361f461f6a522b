package com.talteno.android.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Test helpers: other apps installed through Robolectric's package manager, widgets placed and
 * tapped through Robolectric's AppWidgetManager, and the shared preferences.
 */
class Apps {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a package whose activity cls is exported; a launcher one when launcher is true. */
    static void instala(String pkg, String cls, String label, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo actividad = new ActivityInfo();
        actividad.packageName = pkg;
        actividad.name = cls;
        actividad.exported = true;
        actividad.nonLocalizedLabel = label;
        actividad.applicationInfo = info.applicationInfo;
        shadowOf(app().getPackageManager()).installPackage(info);
        shadowOf(app().getPackageManager()).addOrUpdateActivity(actividad);
        if (launcher) {
            IntentFilter filtro = new IntentFilter(Intent.ACTION_MAIN);
            filtro.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, cls), filtro);
        }
    }

    static void pon(String clave, String valor) {
        app().getSharedPreferences("talteno", Context.MODE_PRIVATE).edit().putString(clave, valor).commit();
    }

    static String lee(String clave) {
        return app().getSharedPreferences("talteno", Context.MODE_PRIVATE).getString(clave, null);
    }

    static void modoConfig(boolean activado) {
        pon("modoconfig", app().getString(activado ? R.string.activated : R.string.deactivated));
    }

    /** Places a talteno widget as the launcher does and returns its id. */
    static int widget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        return shadowOf(manager).createWidget(talteno.class, R.layout.main);
    }

    /** The widget as the home screen draws it. */
    static View vista(int id) {
        return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
    }

    /** Taps the widget and lets the click broadcast arrive. */
    static void toca(int id) {
        vista(id).findViewById(R.id.widget_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the config screen as the launcher does when it places widget id. */
    static Activity configura(int id) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app().getPackageName());
        ResolveInfo pantalla = app().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(pantalla.activityInfo.packageName, pantalla.activityInfo.name);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity(AccionesActivity.class, intent).setup().get();
    }

    /** Clicks the button that shows texto. */
    static void pulsa(Activity activity, String texto) {
        ArrayList<View> botones = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(botones, texto, View.FIND_VIEWS_WITH_TEXT);
        botones.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
