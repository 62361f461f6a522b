/*
 * Configuration screen for one widget instance. onCreate finds the widget id and returns it as an
 * OK result at once. onStart, and every button that changes settings, goes through
 * cargarPreferencias. That method reads the "talteno" preferences, which are shared with talteno
 * and ActivarDesactivar: the per-widget keys "accion"+id and "nombreapp"+id, plus the global
 * "modoconfig". It then rebuilds the layout from those values. Finally it broadcasts an update so
 * every placed widget redraws in the current mode.
 */
package com.talteno.android.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class AccionesActivity extends Activity {

    /**
     * accion holds a package name (ExecApp passes it to getLaunchIntentForPackage); all three
     * strings are refreshed only by cargarPreferencias.
     */
    String accion,modoconfig,nombreapp;
    boolean preferenciasGuardadas;
    private int widgetId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A "KEY_ID" extra (put there by talteno when a widget is tapped) wins; the standard
        // app-widget extra is read only when KEY_ID is missing. With no extras at all the id stays
        // INVALID_APPWIDGET_ID (0), so the keys become "accion0" and "nombreapp0".
        widgetId = intent.getIntExtra("KEY_ID", AppWidgetManager.INVALID_APPWIDGET_ID);

        if (extras != null && widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            Log.d("widgetid_2:",String.valueOf(widgetId));
        }

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The result is set before any user action, so leaving by Back or by ClickOk both return
        // RESULT_OK with the id.
        setResult(Activity.RESULT_OK, resultValue);

    }
    public void ClickOk(View view) {
        finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so the labels pick up changes made in
        // AllAppsActivity.
        cargarPreferencias();
    }

    public void ClickAbout(View v)
    {
        String about = getString(R.string.about);
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(" "+about);
        // Not cancelable, so only the Ok button closes the dialog; its empty listener just lets
        // the default dismissal happen.
        alert.setCancelable(false);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alert.show();
    }
    public void ExecApp(View v)
    {
        PackageManager manager =getPackageManager();
        try {
            // Returns null when the package has no launchable activity, for example when accion is
            // still the empty default; in that case nothing happens.
            Intent i = manager.getLaunchIntentForPackage(accion);
            if (i != null)
                startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        catch(Exception e){Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();}
    }
    public void ClickApp1(View v)
    {
        SharedPreferences prefs = getSharedPreferences("talteno",Context.MODE_PRIVATE);
        // The default is the "activated" string, so before anything is saved, config mode counts
        // as on and the first click turns it off.
        modoconfig=prefs.getString("modoconfig",getString(R.string.activated));

        SharedPreferences.Editor editor = prefs.edit();
        if (modoconfig.equals(getString(R.string.activated)))
        {
            editor.putString("modoconfig", getString(R.string.deactivated));
        }
        else
        {
            editor.putString("modoconfig",getString(R.string.activated));
            Toast.makeText(AccionesActivity.this, getString(R.string.info_config2), Toast.LENGTH_LONG).show();
        }
        // commit writes synchronously, so the cargarPreferencias call below reads the new value
        // and broadcasts it.
        editor.commit();
        cargarPreferencias();
    }
    public void ClickApp(View v)
    {
        Intent intent =  new Intent(this, AllAppsActivity.class);
        // Both extras are passed as strings, the id as ""+widgetId, so the receiver must parse
        // them.
        intent.putExtra("lista","0");
        intent.putExtra("idwidget",""+widgetId);
        startActivity(intent);
    }
    public void ClickUrl(View v)
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
    }
    public void cargarPreferencias()
    {
        SharedPreferences prefs = getSharedPreferences("talteno",Context.MODE_PRIVATE);
        accion =prefs.getString("accion"+widgetId,"");
        nombreapp =prefs.getString("nombreapp"+widgetId,getString(R.string.app_name));
        modoconfig=prefs.getString("modoconfig",getString(R.string.activated));
        preferenciasGuardadas=prefs.getBoolean("preferenciasGuardadas",false);

        // The layout is inflated again, which replaces the whole view tree; every view is
        // therefore looked up afresh after this call.
        setContentView(R.layout.config);
        TextView tv1app=findViewById(R.id.applaunch);
        tv1app.setText(nombreapp+"("+accion+")");

        Switch tvChecked = findViewById(R.id.wtextapp1);
        TextView tv = findViewById(R.id.tvTitle);
        TextView tvid = findViewById(R.id.infoid1);
        tvid.setText(getString(R.string.infoidtxt)+" #"+widgetId);

        if (modoconfig.equals(getString(R.string.activated)))
        {
            tv.setText(getString(R.string.info_config));
            tvChecked.setChecked(true);
        }
        else
        {
            tv.setText(getString(R.string.info_noconfig));
            tvChecked.setChecked(false);
        }

        // An explicit ACTION_APPWIDGET_UPDATE carrying all ids of this provider makes
        // talteno.onUpdate redraw each widget with the current mode.
        Intent intent = new Intent(AccionesActivity.this, talteno.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), talteno.class)));
        sendBroadcast(intent);
    }
}
