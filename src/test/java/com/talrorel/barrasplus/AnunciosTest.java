/*
 * Checks the app's advertising through Robolectric screens started from the launcher, with the
 * app's statics reset before each test by Base. The counter Premium.cantidad is read after each
 * statistics screen, along with the visibility of the banner in it. The Premium flags switch both
 * off: Comprado, or the ADMOB value in the server's version file. The support dialog's day is kept
 * in JGR14.txt, and one pass through the drawer checks the rewarded video button.
 */
package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.gui.AyudarDesarrollador_Activity;
import com.talrorel.barrasplus.gui.Main_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Scanner;

import servidor.Servidor;

/** Interstitial counter, banner, the once-a-day support dialog and the support screen's rewarded video. */
public class AnunciosTest extends Base {

    /** Opens general statistics from the main screen's button: one more screen with a banner. */
    static Activity Estadisticas(Activity main) {
        // The click only queues the next screen; AbrirSiguiente waits for it and builds it.
        main.findViewById(R.id.button_estadisticas).performClick();
        return AbrirSiguiente(main);
    }

    /**
     * Returns one of View.VISIBLE, INVISIBLE or GONE, compared by the tests against VISIBLE and
     * GONE.
     */
    static int Banner(Activity a) { return a.findViewById(R.id.adView_banner).getVisibility(); }

    @Test
    public void anuncios_contadorDelIntersticialYBanner() {
        Main_Activity main = Arrancar();
        assertNotNull(Premium.mInterstitialAd);
        // Start leaves the counter at 48; each statistics screen then adds 18, giving 66, 84 and
        // 102 below.
        assertEquals(30 + 14 + 4, Premium.cantidad);
        Activity estadisticas = Estadisticas(main);
        assertEquals(View.VISIBLE, Banner(estadisticas));
        assertEquals(48 + 14 + 4, Premium.cantidad);
        Estadisticas(main);
        assertEquals(84, Premium.cantidad);
        Estadisticas(main);   // past 80 it tries to show one, but no ad is served here: the count goes on
        assertEquals(102, Premium.cantidad);

        // A static flag read on the next screen, so only screens built after this line lose ads.
        Premium.Comprado = true;
        estadisticas = Estadisticas(main);
        assertEquals(View.GONE, Banner(estadisticas));
        // The purchased state hides the banner and leaves the counter at 4, the same value a start
        // with AdMob off gives.
        assertEquals(4, Premium.cantidad);
    }

    @Test
    public void anuncios_admobDesactivadoEnElFicheroDeVersion() {
        // Edits the served version text before the launcher reads it, flipping the ADMOB entry
        // from 1 to 0.
        Servidor.version = Servidor.version.replace("ADMOB\n----\n1", "ADMOB\n----\n0");
        Main_Activity main = Arrancar();
        assertTrue(Premium.AdMob_desactivado);
        assertEquals(4, Premium.cantidad);
        assertEquals(View.GONE, Banner(Estadisticas(main)));
        assertEquals(4, Premium.cantidad);
    }

    @Test
    public void anuncios_dialogoDeApoyoUnaVezAlDia() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FileOutputStream f = app.openFileOutput("JGR14.txt", Context.MODE_PRIVATE)) {
            // Stores a day unlike today's: DiaHoy() % 28 + 1 gives 6 for 5 and 1 for 28, so the
            // start must overwrite it.
            f.write(("" + (Premium.DiaHoy() % 28 + 1)).getBytes());
        }
        // Cleared so the loop below can tell when a screen creates the dialog.
        Premium.ApoyoJGR14_DialogFragment_2 = null;
        Main_Activity main = Arrancar();
        try (Scanner dia = new Scanner(app.openFileInput("JGR14.txt"))) {
            assertEquals(Premium.DiaHoy(), dia.nextInt());
        }
        // Each screen with the dialog shows it with a 1-in-11 chance while the day allows it.
        for (int i = 0; i < 300 && Premium.ApoyoJGR14_DialogFragment_2 == null; i++)
            main = Abrir(new Intent(app, Main_Activity.class));
        assertNotNull(Premium.ApoyoJGR14_DialogFragment_2);
        assertFalse(Premium.se_puede_cargar);
        Premium.ApoyoJGR14_DialogFragment dialogo = Premium.ApoyoJGR14_DialogFragment_2;
        Esperar(() -> dialogo.getView() != null);
        dialogo.getView().findViewById(R.id.conviertete_en_premium).performClick();
        // The premium button leaves through an ACTION_VIEW intent instead of opening an app
        // screen.
        Intent patreon = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, patreon.getAction());
        Button salir = dialogo.getView().findViewById(R.id.salir);
        assertEquals("CERRAR VENTANA", salir.getText().toString());
        salir.performClick();
        // The dialog is removed asynchronously, so the queue is run until it is detached.
        Esperar(() -> !dialogo.isAdded());

        // Thirty more main screens, enough chances at 1 in 11, still reuse the same dialog: the
        // stored day blocks a second one.
        for (int i = 0; i < 30; i++) Abrir(new Intent(app, Main_Activity.class));
        assertTrue(dialogo == Premium.ApoyoJGR14_DialogFragment_2);
        Arrancar();
        assertFalse(Premium.se_puede_cargar);
    }

    @Test
    public void anuncios_videoBonificadoDeLaPantallaDeApoyo() {
        Main_Activity main = Arrancar();
        // Selects the drawer item with id 40, which the next line expects to start the support
        // screen.
        main.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(40));
        AyudarDesarrollador_Activity apoyo = AbrirSiguiente(main);
        assertNotNull(Premium.mRewardedVideoAd);
        BotonConTexto(apoyo.getWindow().getDecorView(), "VER VÍDEO").performClick();
        // With no video served under test, the button only shows the waiting toast.
        assertEquals("Espere unos segundos, el vídeo se esta cargando...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search of the view tree for the first Button whose text matches exactly; returns
     * null when none does.
     */
    static View BotonConTexto(View v, String texto) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(texto)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = BotonConTexto(((ViewGroup) v).getChildAt(i), texto);
                if (b != null) return b;
            }
        return null;
    }
}
