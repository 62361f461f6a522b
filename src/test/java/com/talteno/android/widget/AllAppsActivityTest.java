/*
 * Robolectric tests that walk the app chooser end to end. The config screen's "Choose app" button
 * starts AllAppsActivity, and rows are tapped or long-pressed through the ListView. The stored
 * preference keys are checked afterwards, together with what a later widget tap does. The helpers
 * chain together: eligeDesde clicks the button, and abre turns the recorded intent into a live
 * activity after checking its target class.
 */
package com.talteno.android.widget;

import static com.talteno.android.widget.Apps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllAppsActivityTest {

    /** Opens the chooser as the config screen of widget id does. */
    private Activity eligeDesde(Activity config) {
        pulsa(config, "Choose app");
        // Robolectric only records the started intent, so abre has to build the activity from it.
        return abre(shadowOf(config).getNextStartedActivity());
    }

    private Activity abre(Intent intent) {
        assertEquals(AllAppsActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs onCreate, so the list is filled, or the toast shown and finish called, before
        // this returns.
        return Robolectric.buildActivity(AllAppsActivity.class, intent).setup().get();
    }

    private ListView lista(Activity activity) {
        return activity.findViewById(R.id.listV_main);
    }

    private void tocaFila(Activity activity, int posicion) {
        // A null view is enough because the chooser's listener uses only the position.
        lista(activity).performItemClick(null, posicion, posicion);
    }

    @Test
    public void choosingAnAppStoresItAndTheConfigScreenShowsIt() {
        instala("com.ejemplo.notas", "com.ejemplo.notas.Principal", "Notas", true);
        instala("com.ejemplo.agenda", "com.ejemplo.agenda.Inicio", "Agenda", true);
        int id = widget();
        // The activity is opened directly with KEY_ID, as a widget tap opens it. The controller is
        // kept so the screen can be resumed later.
        ActivityController<AccionesActivity> config = Robolectric.buildActivity(AccionesActivity.class,
                new Intent(app(), AccionesActivity.class).putExtra("KEY_ID", id)).setup();
        Activity elige = eligeDesde(config.get());
        // The top-level chooser gets "0" as lista and the widget id as a string.
        assertEquals("0", elige.getIntent().getStringExtra("lista"));
        assertEquals("" + id, elige.getIntent().getStringExtra("idwidget"));

        ListView lv = lista(elige);
        assertEquals(app().getString(R.string.none), ((ItemDetails) lv.getItemAtPosition(0)).getName());
        // getView gets no recycled row, so it inflates one. The none row takes position 0 and
        // Agenda sorts before Notas, which puts Notas at 2.
        View fila = lv.getAdapter().getView(2, null, lv);
        assertEquals("Notas", ((TextView) fila.findViewById(R.id.app_name)).getText().toString());
        assertEquals("com.ejemplo.notas", ((TextView) fila.findViewById(R.id.app_paackage)).getText().toString());

        tocaFila(elige, 2);
        assertEquals("com.ejemplo.notas", lee("accion" + id));
        assertEquals("Notas", lee("nombreapp" + id));
        assertEquals("com.ejemplo.notas", lee("claseapp" + id));
        assertTrue(elige.isFinishing());

        // Resuming makes the config screen read the preferences again, and it then shows the name
        // followed by the package in parentheses.
        config.pause().stop().restart().resume();
        assertEquals("Notas(com.ejemplo.notas)", texto(config.get(), R.id.applaunch));
    }

    @Test
    public void anActivityChosenByLongPressStartsOnTapWithNoError() {
        instala("com.ejemplo.notas", "com.ejemplo.notas.Principal", "Notas", true);
        int id = widget();
        Activity elige = eligeDesde(configura(id));
        ListView lv = lista(elige);
        // Position 1 is the single installed launcher entry. A true return means the press was
        // consumed and a child list was started for result.
        assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1));
        Intent pedida = shadowOf(elige).getNextStartedActivityForResult().intent;
        assertEquals("com.ejemplo.notas", pedida.getStringExtra("lista"));
        Activity actividades = abre(pedida);
        // The package has one exported activity, and its row carries the "> " prefix.
        assertEquals("> Notas", ((ItemDetails) lista(actividades).getItemAtPosition(0)).getName());

        tocaFila(actividades, 0);
        assertEquals("com.ejemplo.notas.Principal", lee("accion" + id));
        assertEquals("> Notas", lee("nombreapp" + id));
        assertEquals("com.ejemplo.notas", lee("claseapp" + id));
        assertEquals(Activity.RESULT_OK, shadowOf(actividades).getResultCode());
        // Robolectric does not pass the child's result back on its own, so receiveResult delivers
        // RESULT_OK and the parent then finishes.
        shadowOf(elige).receiveResult(pedida, Activity.RESULT_OK, null);
        assertTrue(elige.isFinishing());

        modoConfig(false);
        shadowOf(app()).clearNextStartedActivities();
        // With config mode off, the tap must start exactly one activity, the chosen class, with no
        // error toast.
        toca(id);
        assertEquals(new ComponentName("com.ejemplo.notas", "com.ejemplo.notas.Principal"),
                shadowOf(app()).getNextStartedActivity().getComponent());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theNoneEntryMakesATapDoNothing() {
        int id = widget();
        Activity elige = eligeDesde(configura(id));
        // The none row has no class, so the long press returns false and opens nothing.
        assertFalse(lista(elige).getOnItemLongClickListener().onItemLongClick(lista(elige), null, 0, 0));
        tocaFila(elige, 0);
        // The none text itself becomes the action, and a later tap with config mode off starts
        // nothing and shows no toast.
        assertEquals(app().getString(R.string.none), lee("accion" + id));
        assertEquals(app().getString(R.string.none), lee("nombreapp" + id));

        modoConfig(false);
        toca(id);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aPackageWithNoActivitiesGivesTheToast() {
        instala("com.ejemplo.notas", "com.ejemplo.notas.Principal", "Notas", true);
        Activity elige = eligeDesde(configura(widget()));
        lista(elige).getOnItemLongClickListener().onItemLongClick(lista(elige), null, 1, 1);
        // Removing the package after the long press but before the child's onCreate makes
        // getPackageInfo throw, so the child's list stays empty.
        shadowOf(app().getPackageManager()).removePackage("com.ejemplo.notas");
        Activity actividades = abre(shadowOf(elige).getNextStartedActivityForResult().intent);
        assertEquals(app().getString(R.string.noactivies), ShadowToast.getTextOfLatestToast());
        assertTrue(actividades.isFinishing());
        // The child finishes without RESULT_OK, so the parent list remains open.
        assertFalse(elige.isFinishing());
    }
}
