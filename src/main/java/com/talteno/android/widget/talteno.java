/*
 * App-widget provider that draws each widget and handles taps on it. For each id, actualizarWidget
 * gives the tap area a broadcast back to this class carrying that id. It also shows an outline and
 * the id, or hides them, depending on the shared "modoconfig" preference and on whether
 * "accion"+id is set. onReceive handles that broadcast: with config mode off and an app assigned,
 * it starts the assigned app. Otherwise it opens AccionesActivity for the tapped widget, which
 * saves settings into the same "talteno" preferences.
 */
package com.talteno.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.List;

public class talteno extends AppWidgetProvider  {

    public static String clk_ACTION = "Click_widget";
    public static String clk_ACTION_sec = "Click_widget_sec";
    public static String clk_ACTION_fec = "Click_widget_fec";

    /**
     * Returns a copy of the intent pinned to a component only when exactly one service resolves;
     * zero or several matches give null.
     */
    public static Intent createExplicitFromImplicitIntent(Context context,Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }
    public static void lanzaConfig(Context context){
        Intent configIntent = new Intent(context, AccionesActivity.class);
        context.startActivity(configIntent);
    }
    public static void ActualizaReloj(Context context){
    }
    public static void IniciaServicio(Context context){
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello". A
     * non-empty string is required: "" makes charAt(0) throw StringIndexOutOfBoundsException.
     */
    public static String pmayus(String palabra)
    {
        return Character.toUpperCase(palabra.charAt(0)) + palabra.substring(1,palabra.length()).toLowerCase();
    }

    @Override
    public void onDisabled(Context context) {
        try {
            super.onDisabled(context);
        }
        catch (NullPointerException e) {
        }
    }
    @Override
    public void onEnabled(Context context) {
        try {
            super.onEnabled(context);
            IniciaServicio(context);
        }
        catch (NullPointerException e) {
        }
    }
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        IniciaServicio(context);
        final int N = appWidgetIds.length;
        for (int i=0; i<N; i++) {
            actualizarWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    /**
     * Builds the views for one widget and pushes them; it is also callable on its own with any
     * single id.
     */
    public static void actualizarWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        RemoteViews rview = new RemoteViews(context.getPackageName(), R.layout.main);

        Intent clickIntent = new Intent(context, talteno.class);
        clickIntent.setAction(clk_ACTION);
        clickIntent.putExtra("widgetid",""+appWidgetId);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The widget id is used as the request code. PendingIntents whose intents differ only in
        // extras would otherwise be the same one, and every widget would then report the same id.
        rview.setOnClickPendingIntent(R.id.widget_textview, PendingIntent.getBroadcast(context, appWidgetId, clickIntent,PendingIntent.FLAG_IMMUTABLE));

        SharedPreferences prefs = context.getSharedPreferences("talteno",Context.MODE_PRIVATE);
        String modoconfig=prefs.getString("modoconfig",context.getString(R.string.activated));

        // Config mode or no app assigned: show the widget outline and id
        if (modoconfig.equals(context.getString(R.string.activated)) || 
                prefs.getString("accion"+appWidgetId,"").equals(""))
        {
            rview.setViewVisibility(R.id.widget_id, View.VISIBLE);
            rview.setViewVisibility(R.id.widget_borde, View.VISIBLE);
            // In the ARGB form, alpha 0x11 out of 0xff gives a faint red tint.
            rview.setInt(R.id.widget_textview, "setBackgroundColor", Color.parseColor("#11ff0000"));//red
            rview.setTextViewText(R.id.widget_id,"#"+appWidgetId);
        }
        else
        {
            rview.setInt(R.id.widget_borde, "setBackgroundColor", Color.parseColor("#00ffffff"));
            // Alpha 00 makes the background fully transparent while the view stays visible, so the
            // tap area keeps working.
            rview.setInt(R.id.widget_textview, "setBackgroundColor", Color.parseColor("#00000000"));
            rview.setViewVisibility(R.id.widget_id, View.INVISIBLE);
            rview.setViewVisibility(R.id.widget_borde, View.INVISIBLE);
        }
        appWidgetManager.updateAppWidget(appWidgetId, rview);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (intent.getAction().equals(clk_ACTION))
        {
            // A missing id falls back to 0.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            SharedPreferences prefs = context.getSharedPreferences("talteno",Context.MODE_PRIVATE);
            String accion =prefs.getString("accion"+appWidgetId,"");
            String nombreapp =prefs.getString("nombreapp"+appWidgetId,context.getString(R.string.app_name));
            // Used below as the package half of a ComponentName, with accion as the class name.
            String claseapp =prefs.getString("claseapp"+appWidgetId,context.getString(R.string.app_name));
            Log.d("widgetId onReceive",String.valueOf(appWidgetId));

            // Launching needs config mode off and an assigned app. Any other case, including
            // config mode on or an empty accion, goes to the else branch and opens the settings
            // screen.
            if (!prefs.getString("modoconfig",context.getString(R.string.activated)).equals(context.getString(R.string.activated)) &&
                    (!accion.equals(""))) {

                // When accion equals the "none" string, a tap does nothing at all: no launch and
                // no settings screen.
                if (!accion.equals(context.getString(R.string.none))) {
                    Log.d("[dev] click","accion["+accion+"] nombreapp["+nombreapp+"]");

                    // A name starting with "> " marks an exact activity to start rather than a
                    // package's launcher entry.
                    if (nombreapp.startsWith("> ")) {

                        Log.d("[dev] start activity"," "+accion+"  | "+claseapp);
                        try{
                            Intent i1 = new Intent();
                            i1.setComponent(new ComponentName(claseapp, accion));
                            // NEW_TASK is needed because the receiver's context is not an
                            // Activity.
                            i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i1);
                        } catch (Exception e) {
                            Log.d("[dev] ERROR. ", e.getMessage() + " "+e.toString() );
                            Toast.makeText(context, e.getMessage() + " >> " + claseapp +" | "+accion, Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                    // A package without a launchable activity yields null; the catch turns a
                    // resulting NullPointerException into a toast.
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(accion);
                    try {
                        context.startActivity(launchIntent);
                    }
                    catch (NullPointerException e) {
                        Toast.makeText(context, "ERROR[" + appWidgetId + "]. Unable open app " + nombreapp + " (" + accion + ")", Toast.LENGTH_LONG).show();
                    }
                    }
                }
            }
            else {
                Intent configIntent = new Intent(context, AccionesActivity.class);
                configIntent.putExtra("KEY_ID", appWidgetId);
                // Request code appWidgetId keeps one PendingIntent per widget. FLAG_UPDATE_CURRENT
                // replaces its extras, so KEY_ID always matches the tapped widget.
                final PendingIntent configPendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
                try {
                    configPendingIntent.send(context, 0, intent);
                } catch (PendingIntent.CanceledException e) {
                }
            }
        }
    }
}
