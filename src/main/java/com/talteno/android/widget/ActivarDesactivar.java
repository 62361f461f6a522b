/*
 * Activity that flips the global "modoconfig" preference between the activated and deactivated
 * strings each time it starts, and shows a toast for the new state; the key is the one
 * AccionesActivity and talteno read.
 */
package com.talteno.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

public class ActivarDesactivar extends Activity {

    String modoconfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_config);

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

    /**
     * Because onStart runs on every return to this screen, not only on creation, the mode toggles
     * again each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("talteno",Context.MODE_PRIVATE);
        modoconfig=prefs.getString("modoconfig",getString(R.string.activated));

        SharedPreferences.Editor editor = prefs.edit();
        if (modoconfig.equals(getString(R.string.activated)))
        {
            editor.putString("modoconfig", getString(R.string.deactivated));
            Toast.makeText(ActivarDesactivar.this, getString(R.string.info_configfin), Toast.LENGTH_LONG).show();
        }
        else
        {
            editor.putString("modoconfig",getString(R.string.activated));
            Toast.makeText(ActivarDesactivar.this, getString(R.string.info_config2), Toast.LENGTH_LONG).show();
        }
        // The commit is synchronous, so the new mode is stored before the activity goes on.
        editor.commit();
    }
}
