/*
 * Drives the launcher, Carga_MainActivity, against the local Servidor, and checks which screen its
 * loading thread opens. Served data and version text change that screen. The first test reaches
 * the main screen and saves a picture of it, with the loaded data counted. The second goes from
 * the no-connection screen through retry to the update screen, then after a fresh process to the
 * maintenance screen.
 */
package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus.gui.Main_Activity;
import com.talrorel.barrasplus.gui._cargando.Carga_ErrorInternet_Activity;
import com.talrorel.barrasplus.gui._cargando.Carga_MainActivity;
import com.talrorel.barrasplus.gui._cargando.Carga_Mantenimiento_Activity;
import com.talrorel.barrasplus.gui._cargando.Carga_VersionIncorrecta_Activity;

import org.junit.Test;

import java.io.FileOutputStream;

import com.sun.net.httpserver.HttpServer;
import servidor.Servidor;

/** The start; `mvn -B test -Dtest=ArranqueTest#arrancar` is the README's start command. */
public class ArranqueTest extends Base {

    @Test
    public void arrancar() throws Exception {
        Activity pantalla = Arrancar();
        System.out.println("Pantalla alcanzada: " + pantalla.getClass().getSimpleName());
        View v = pantalla.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, fixed by the Config qualifiers in Base.
        Bitmap imagen = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(imagen));
        // Written relative to the working directory, so the picture lands in the build's target
        // folder.
        try (FileOutputStream png = new FileOutputStream("target/arranque.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        assertTrue(pantalla instanceof Main_Activity);
        // Eight artists in the served data, all loaded by the launcher before the main screen
        // opens.
        assertEquals(8, DataAccess.artistas.size());
        assertEquals("15", ((TextView) pantalla.findViewById(R.id.batalla_valoradas)).getText().toString()); // the community rated 15 battles
    }

    /** The layout's one button (a click handler named in the layout). */
    private static void PulsarBoton(Activity pantalla) {
        ((ViewGroup) ((ViewGroup) pantalla.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
    }

    @Test
    public void sinConexionVersionRechazadaYMantenimiento() throws Exception {
        // No server: the no-connection screen, whose retry starts the launcher again; the server it now
        // reaches accepts only version 3, so the update screen, whose button opens the app's page.
        ((HttpServer) System.getProperties().remove("servidor.Servidor")).stop(0);
        Activity pantalla = Arrancar();
        assertTrue(pantalla instanceof Carga_ErrorInternet_Activity);
        // Restarted before the retry, with the served version list edited so that only 3 remains.
        Servidor.Iniciar();
        Servidor.version = Servidor.version.replace("\n1,2\n", "\n3\n");
        PulsarBoton(pantalla);
        // Retry closes the error screen and starts the launcher again, not the main screen
        // directly.
        assertTrue(pantalla.isFinishing());
        Intent reintento = Siguiente(pantalla);
        assertEquals(Carga_MainActivity.class.getName(), reintento.getComponent().getClassName());
        pantalla = AbrirSiguiente(Abrir(reintento));
        assertTrue(pantalla instanceof Carga_VersionIncorrecta_Activity);
        PulsarBoton(pantalla);
        Intent actualizar = Siguiente(pantalla);
        assertEquals(Intent.ACTION_VIEW, actualizar.getAction());
        // The update button opens the app's page at Datos.link_url_app.
        assertEquals(Datos.link_url_app, actualizar.getDataString());

        // Maintenance with a newer version listed.
        ProcesoNuevo();
        // Lists versions 2,3 and sets the MANTENIMIENTO entry to 0; with these the start ends on
        // the maintenance screen.
        Servidor.version = Servidor.version.replace("\n1,2\n", "\n2,3\n").replace("MANTENIMIENTO\n----\n1", "MANTENIMIENTO\n----\n0");
        assertTrue(Arrancar() instanceof Carga_Mantenimiento_Activity);
    }
}
