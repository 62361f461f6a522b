/*
 * Checks that each start of the launcher activity flips the stored config mode and shows a toast
 * naming the new state.
 */
package com.talteno.android.widget;

import static com.talteno.android.widget.Apps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivarDesactivarTest {

    @Test
    public void theLauncherIconFlipsTheModeOnEachStart() {
        // Resolves this package's own launcher activity, so the test starts exactly what the home
        // screen would.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo icono = app().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(icono.activityInfo.packageName, icono.activityInfo.name);
        ActivityController<ActivarDesactivar> controller = Robolectric.buildActivity(ActivarDesactivar.class, intent).setup();
        // setup runs create, start and resume, and the default activated mode turns into
        // deactivated.
        assertEquals(app().getString(R.string.deactivated), lee("modoconfig"));
        assertEquals(app().getString(R.string.info_configfin), ShadowToast.getTextOfLatestToast());

        // onCreate does not run again here, so the second flip comes from the restart or resume
        // steps.
        controller.pause().stop().restart().resume();
        assertEquals(app().getString(R.string.activated), lee("modoconfig"));
        assertEquals(app().getString(R.string.info_config2), ShadowToast.getTextOfLatestToast());
    }
}
