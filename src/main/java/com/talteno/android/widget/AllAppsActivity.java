/*
 * Builds a picker from PackageManager queries and writes the chosen entry into this widget's keys
 * in the shared preferences file. onCreate reads the two intent extras and fills items from either
 * the launcher query or one package's activity array. It then binds items to the ListView through
 * an inline adapter. A tap calls guardarApp, which writes the keys and finishes with RESULT_OK. A
 * long press starts a second copy of this activity for result, and onActivityResult closes the
 * first copy once the second reports RESULT_OK.
 */
package com.talteno.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses the app of one widget. With lista "0" it lists the launchable apps, R.string.none first;
 * a long press on an app lists that package's exported activities (lista = the package), named
 * "> " + label. A tap stores the entry for the widget idwidget and closes the screen.
 */
public class AllAppsActivity extends Activity {

    /**
     * Both come from intent extras in onCreate: lista selects the mode, and idwidget is the widget
     * id as a string that suffixes every preference key.
     */
    String lista,idwidget;
    /**
     * Backs the adapter, and the click listeners index into it by position. Adapter rows and list
     * entries therefore line up one to one.
     */
    ArrayList<ItemDetails> items = new ArrayList<ItemDetails>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        lista = getIntent().getStringExtra("lista");
        idwidget = getIntent().getStringExtra("idwidget");
        final PackageManager manager = getPackageManager();

        if (lista.equals("0"))
        {
            ItemDetails ninguna = new ItemDetails();
            ninguna.setName(getString(R.string.none));
            ninguna.setRecurso(getString(R.string.none));
            items.add(ninguna);

            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            // Every activity that answers MAIN plus LAUNCHER is returned, so one package with two
            // launcher activities gives two rows.
            List<ResolveInfo> apps = manager.queryIntentActivities(i, 0);
            // Sorting happens before the loop, so the none entry added above stays at position 0
            // and the apps follow in label order.
            Collections.sort(apps, new ResolveInfo.DisplayNameComparator(manager));
            for (ResolveInfo app : apps) {
                ItemDetails item = new ItemDetails();
                item.setName(app.loadLabel(manager).toString());
                // recurso holds the package and fuente the activity class. The none entry leaves
                // fuente null, which is how the long-press listener recognises it.
                item.setRecurso(app.activityInfo.packageName);
                item.setFuente(app.activityInfo.name);
                items.add(item);
            }
        }
        else
        {
            try {
                // Without GET_ACTIVITIES the returned info has no activities array filled in.
                PackageInfo info = manager.getPackageInfo(lista, PackageManager.GET_ACTIVITIES);
                if (info.activities != null)
                    for (ActivityInfo actividad : info.activities) {
                        // Activities that are not exported cannot be started by another app, so
                        // listing them would give entries that fail on launch.
                        if (!actividad.exported)
                            continue;
                        ItemDetails item = new ItemDetails();
                        item.setName("> " + actividad.loadLabel(manager));
                        item.setRecurso(lista);
                        item.setFuente(actividad.name);
                        items.add(item);
                    }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (items.isEmpty())
            {
                Toast.makeText(this, getString(R.string.noactivies), Toast.LENGTH_LONG).show();
                finish();
                // Returning skips the adapter setup on an activity that is already finishing. The
                // parent receives no RESULT_OK and stays open.
                return;
            }
        }

        ListView lv = findViewById(R.id.listV_main);
        lv.setAdapter(new ArrayAdapter<ItemDetails>(this, R.layout.snippet_list_row, items) {
            @Override
            public View getView(int position, View fila, ViewGroup parent) {
                // Reuses the recycled row when the ListView passes one and inflates only when it
                // is null.
                if (fila == null)
                    fila = getLayoutInflater().inflate(R.layout.snippet_list_row, parent, false);
                ItemDetails item = getItem(position);
                ImageView icono = fila.findViewById(R.id.app_icon);
                try {
                    // The none entry's recurso is the none text, not a package, so this lookup
                    // throws and that row falls back to the launcher icon. Rows of the activity
                    // list all share the package's icon.
                    icono.setImageDrawable(manager.getApplicationIcon(item.getRecurso()));
                } catch (PackageManager.NameNotFoundException e) {
                    icono.setImageResource(R.mipmap.ic_launcher);
                }
                ((TextView)fila.findViewById(R.id.app_name)).setText(item.getName());
                ((TextView)fila.findViewById(R.id.app_paackage)).setText(item.getRecurso());
                return fila;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // guardarApp reads lista itself to decide whether the package or the class becomes
                // the action.
                guardarApp(items.get(position));
            }
        });
        // Only the app list gets a long-press listener, so the per-package list cannot open a
        // further level.
        if (lista.equals("0"))
            lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The none entry has no activities.
                    if (items.get(position).getFuente() == null)
                        return false;
                    // The same idwidget is passed on, so the child list writes to the same
                    // widget's keys.
                    Intent intent = new Intent(AllAppsActivity.this, AllAppsActivity.class);
                    intent.putExtra("lista", items.get(position).getRecurso());
                    intent.putExtra("idwidget", idwidget);
                    startActivityForResult(intent, 0);
                    // Returning true consumes the press, so no tap and no guardarApp follows it.
                    return true;
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The child returns RESULT_CANCELED when it finishes from the toast path or through Back,
        // and this list then stays open.
        super.onActivityResult(requestCode, resultCode, data);
        // An activity was chosen in the list of one package: this list closes too.
        if (resultCode == RESULT_OK)
            finish();
    }

    /**
     * An app stores its package as accion and claseapp; an activity ("> " entry) stores its class
     * as accion and its package as claseapp, as talteno.onReceive reads them.
     */
    public void guardarApp(ItemDetails item)
    {
        // Keys are the field name plus the widget id, so idwidget "7" writes accion7, nombreapp7
        // and claseapp7.
        SharedPreferences prefs = getSharedPreferences("talteno",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("accion"+idwidget, lista.equals("0") ? item.getRecurso() : item.getFuente());
        editor.putString("nombreapp"+idwidget, item.getName());
        editor.putString("claseapp"+idwidget, item.getRecurso());
        // commit writes synchronously, so a config screen that resumes right after this screen
        // closes already reads the new values.
        editor.commit();
        setResult(RESULT_OK);
        finish();
    }
}
