/*
 * Covers the main screen, its bottom bar and drawer, and the settings screen. Preferencias,
 * Contador, Cajon, Clase, Puntos and Fondo are small readers: a preferences file by name, the
 * rated-battles counter, the intent a drawer item starts, an intent's target class, a row's own
 * score and a screen's background colour. The tests show that the data-source switch moves the
 * counter between the community's rated battles and the user's own. They also check which drawer
 * items appear with and without a session, and that each setting is written to the "ajustes"
 * preferences and applied both at once and on a cold start. State shared between screens lives in
 * statics such as Colores, Fuentes, Cuenta_Activity.modo and General_MejoresListas_Activity.modo,
 * which the asserts read directly.
 */
package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.gui.AyudarDesarrollador_Activity;
import com.talrorel.barrasplus.gui.Main_Activity;
import com.talrorel.barrasplus.gui._AjustesActivity;
import com.talrorel.barrasplus.gui._cargando.Carga_MainActivity;
import com.talrorel.barrasplus.gui._not_log.Cuenta_Activity;
import com.talrorel.barrasplus.gui.artistas.Artistas_Activity;
import com.talrorel.barrasplus.gui.batallas.Batalla_Activity;
import com.talrorel.barrasplus.gui.batallas.Batallas_Activity;
import com.talrorel.barrasplus.gui.ediciones.Ediciones_Activity;
import com.talrorel.barrasplus.gui.generales.General_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.generales.General_MejoresListas_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornadas_Activity;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import servidor.Servidor;

/** The main screen, moving around and the settings. */
public class InicioNavegacionAjustesTest extends Base {

    static SharedPreferences Preferencias(String nombre) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(nombre, Context.MODE_PRIVATE);
    }

    static String Contador(Activity main) {
        return ((TextView) main.findViewById(R.id.batalla_valoradas)).getText().toString();
    }

    /** Picks an item of the drawer (the left menu) and returns the screen or link it started. */
    static Intent Cajon(Activity a, int id) {
        // The item is looked up in the drawer's menu and passed straight to the activity's
        // listener, just as a tap would.
        MenuItem item = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(id);
        ((NavigationView.OnNavigationItemSelectedListener) a).onNavigationItemSelected(item);
        return Siguiente(a);
    }

    static String Clase(Intent i) { return i.getComponent().getClassName(); }

    @Test
    public void inicio_cambiaEntreComunidadYValoracionesPropias() {
        SesionGuardada(2, 0);
        Set<Object> batallasValoradas = new HashSet<>();
        // The expected community count is the number of distinct battle ids rated by any stub
        // user. A battle rated by several users counts once, which is why a set is used.
        for (Object u : Servidor.usuarios)
            for (Object v : (JSONArray) ((JSONObject) u).get("valoraciones")) batallasValoradas.add(((JSONObject) v).get("idBatallaFMS"));
        String comunidad = batallasValoradas.size() + "";
        // The own count is simply the size of user 2's ratings list.
        String propias = ((JSONArray) Servidor.usuario(2).get("valoraciones")).size() + "";

        Main_Activity main = Arrancar();
        assertEquals(comunidad, Contador(main));
        Switch origen = main.findViewById(R.id.origen_datos);
        // With a saved session the switch is enabled. navegar_menuInferiorYCajon shows it disabled
        // without one.
        assertTrue(origen.isEnabled());

        main.findViewById(R.id.button_estadisticas).performClick();
        assertEquals(General_Estadisticas_Activity.class.getName(), Clase(Siguiente(main)));

        // Turning the switch on selects the user's own data and saves modo 1 in "usuario". The
        // counter reloads later, so it is polled.
        origen.setChecked(true);
        assertEquals("Origen de los datos: USUARIO", ShadowToast.getTextOfLatestToast());
        Esperar(() -> Contador(main).equals(propias));
        assertEquals(1, Preferencias("usuario").getInt("modo", 0));
        main.findViewById(R.id.button_mejores_rondas).performClick();
        assertEquals(General_MejoresListas_Activity.class.getName(), Clase(Siguiente(main)));
        // Best rounds opens modo 0 and best skills opens modo 1, even with the user's data
        // selected.
        assertEquals(0, General_MejoresListas_Activity.modo);
        main.findViewById(R.id.button_mejores_habilidades).performClick();
        assertEquals(General_MejoresListas_Activity.class.getName(), Clase(Siguiente(main)));
        assertEquals(1, General_MejoresListas_Activity.modo);

        origen.setChecked(false);
        assertEquals("Origen de los datos: COMUNIDAD", ShadowToast.getTextOfLatestToast());
        Esperar(() -> Contador(main).equals(comunidad));
    }

    @Test
    public void inicio_sinValoracionesPropiasNoHayListas() {
        SesionGuardada(5, 1);
        Main_Activity main = Arrancar();
        // The counter shows user 5's own ratings, yet the best-rounds button only shows this Toast
        // and starts no screen.
        assertEquals(((JSONArray) Servidor.usuario(5).get("valoraciones")).size() + "", Contador(main));
        main.findViewById(R.id.button_mejores_rondas).performClick();
        assertEquals("No tienes ninguna batalla que tenga rondas valoradas como para mostrar infomracion.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
    @Test
    public void navegar_menuInferiorYCajon() {
        Main_Activity main = Arrancar();
        BottomNavigationView abajo = main.findViewById(R.id.bottom_navigation_view);
        // Parallel arrays pair each bottom-bar item with the screen it must start.
        int[] secciones = {R.id.action_batallas, R.id.action_jornadas, R.id.action_ediciones, R.id.action_mcs};
        Class<?>[] pantallas = {Batallas_Activity.class, Jornadas_Activity.class, Ediciones_Activity.class, Artistas_Activity.class};
        for (int i = 0; i < secciones.length; i++) {
            abajo.setSelectedItemId(secciones[i]);
            Intent intent = Siguiente(main);
            assertEquals(pantallas[i].getName(), Clase(intent));
            Activity seccion = Abrir(intent);
            // The main screen stays open under each section.
            assertFalse(main.isFinishing());
            ((BottomNavigationView) seccion.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_main);
            // Picking the main item inside a section finishes that section instead of starting
            // another main screen. The same item on the main screen starts nothing.
            assertTrue(seccion.isFinishing());
            abajo.setSelectedItemId(R.id.action_main);
            assertNull(shadowOf(main).getNextStartedActivity());
        }

        // Without a session, the switch is disabled and log-out, item 33, is not in the drawer.
        assertFalse(((Switch) main.findViewById(R.id.origen_datos)).isEnabled());
        assertNull(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(33));
        // Item 2 opens the settings screen and announces it with a Toast.
        assertEquals(_AjustesActivity.class.getName(), Clase(Cajon(main, 2)));
        assertEquals("Ajustes", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing()); // the main screen stays under the drawer's screens
        assertEquals(Cuenta_Activity.class.getName(), Clase(Cajon(main, 30)));
        // Items 30 and 31 both open Cuenta_Activity, setting modo to 2 and 1 respectively.
        assertEquals(2, Cuenta_Activity.modo);
        assertEquals(Cuenta_Activity.class.getName(), Clase(Cajon(main, 31)));
        assertEquals(1, Cuenta_Activity.modo);
        assertEquals(AyudarDesarrollador_Activity.class.getName(), Clase(Cajon(main, 40)));
        Set<String> enlaces = new HashSet<>();
        // Items 95 to 99 each open an https link. Collecting the links in a set proves that all
        // five differ.
        for (int id = 95; id <= 99; id++) {
            Intent enlace = Cajon(main, id);
            assertEquals(Intent.ACTION_VIEW, enlace.getAction());
            assertTrue(enlace.getDataString().startsWith("https://"));
            enlaces.add(enlace.getDataString());
        }
        assertEquals(5, enlaces.size());
    }

    @Test
    public void navegar_cerrarSesionDesdeElCajon() {
        SesionGuardada(1, 1);
        Main_Activity main = Arrancar();
        // With a session, log-in, item 31, is absent, and log-out restarts the loader.
        assertNull(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(31));
        assertEquals(Carga_MainActivity.class.getName(), Clase(Cajon(main, 33)));
        assertEquals("Cerrando sesión...", ShadowToast.getTextOfLatestToast());
        // The default is true, so the check fails unless false was actually written.
        assertFalse(Preferencias("usuario").getBoolean("logeado", true));
        assertTrue(main.isFinishing());
    }

    @Test
    public void ajustes_cadaInterruptorSeGuardaYSeAplica() {
        Main_Activity main = Arrancar();
        _AjustesActivity ajustes = Abrir(Cajon(main, 2));

        ((Switch) ajustes.findViewById(R.id.activar_modo_noche)).setChecked(true);
        // Each switch writes its key to "ajustes" as soon as it changes.
        assertTrue(Preferencias("ajustes").getBoolean("diseño_modo_noche", false));
        // The shared Colores.fondo1 now holds the night palette's tema1 colour.
        assertEquals(ajustes.getResources().getColor(R.color.tema1_fondo1), Colores.fondo1);
        // The theme id is read by reflection. The settings screen must have been rebuilt with
        // AppThemeOscuro.
        assertEquals(R.style.AppThemeOscuro, (int) ReflectionHelpers.callInstanceMethod(ajustes, "getThemeResId"));
        assertEquals(ajustes.getResources().getColor(R.color.tema1_fondo1), Fondo(ajustes)); // the rebuilt screen takes the night background

        ((Switch) ajustes.findViewById(R.id.desactivar_tipografias)).setChecked(true);
        assertTrue(Preferencias("ajustes").getBoolean("desactivar_tipografias_app", false));
        // With typefaces off, the shared Fuentes fields fall back to Typeface.DEFAULT, and the
        // settings screen's own switches are redrawn with it.
        assertEquals(Typeface.DEFAULT, Fuentes.coffee);
        assertEquals(Typeface.DEFAULT, ((Switch) ajustes.findViewById(R.id.activar_modo_noche)).getTypeface());

        ((Switch) ajustes.findViewById(R.id.preguntar_antes_de_cerrar_app)).setChecked(true);
        assertTrue(Preferencias("ajustes").getBoolean("preguntar_antes_de_cerrar_app", false));

        // A new main screen takes the NoActionBar night theme and the ask-before-closing setting.
        main = Arrancar();
        assertEquals(R.style.AppThemeOscuro_NoActionBar, (int) ReflectionHelpers.callInstanceMethod(main, "getThemeResId"));
        // Back only opens the confirmation dialog. The screen is not finished until its positive
        // button is pressed.
        main.onBackPressed();
        AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cerrando BarrasFMS PLUS", shadowOf(pregunta).getTitle().toString());
        assertFalse(main.isFinishing());
        pregunta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Main_Activity cerrada = main;
        // Finishing follows the dialog click later, so it is awaited.
        Esperar(cerrada::isFinishing);
    }

    @Test
    public void ajustes_guardadosSeAplicanAlArrancarEnFrio() {
        // commit() writes synchronously, so both values are stored before Arrancar reads them.
        Preferencias("ajustes").edit().putBoolean("diseño_modo_noche", true).putBoolean("desactivar_tipografias_app", true).commit();
        Main_Activity main = Arrancar();
        // The colours and the numbers font come from the stored settings without the settings
        // screen ever being opened.
        assertEquals(main.getResources().getColor(R.color.tema1_fondo1), Colores.fondo1);
        assertEquals(main.getResources().getColor(R.color.tema1_letras1), Colores.letras1);
        assertEquals(Typeface.DEFAULT, Fuentes.numeros);
        assertEquals(R.style.AppThemeOscuro_NoActionBar, (int) ReflectionHelpers.callInstanceMethod(main, "getThemeResId"));
    }

    @Test
    public void ajustes_decimalesEnLaListaYEnLaBatalla() {
        Main_Activity main = Arrancar();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_batallas);
        Activity batallas = AbrirSiguiente(main);
        ListView lista = batallas.findViewById(R.id.listview);
        // The list fills after a load, so the test waits for at least one row.
        Esperar(() -> lista.getAdapter() != null && lista.getAdapter().getCount() > 0);
        // With neither decimals setting on, row 0's own score is digits only.
        assertTrue(Puntos(lista.getAdapter().getView(0, null, lista)).matches("\\d+"));

        // The results setting governs the battle screen's row only; the list setting the lists only.
        _AjustesActivity ajustes = Abrir(Cajon(batallas, 2));
        ((Switch) ajustes.findViewById(R.id.decimales_resultados_batalla)).setChecked(true);
        // The results setting leaves the list untouched, but the battle opened from row 0 shows
        // one decimal.
        assertTrue(Puntos(lista.getAdapter().getView(0, null, lista)).matches("\\d+"));
        lista.performItemClick(null, 0, 0);
        assertTrue(Puntos(BatallasTest.Pagina(AbrirSiguiente(batallas), 0)).matches("\\d+\\.\\d"));
        ((Switch) ajustes.findViewById(R.id.decimales_resultados_batalla)).setChecked(false);
        ((Switch) ajustes.findViewById(R.id.decimales_listas_de_batallas)).setChecked(true);
        // With only the list setting on, the rows show one decimal, while a battle screen opened
        // directly shows whole numbers.
        assertTrue(Puntos(lista.getAdapter().getView(0, null, lista)).matches("\\d+\\.\\d"));
        assertTrue(Puntos(BatallasTest.Pagina(Abrir(new Intent(batallas, Batalla_Activity.class)), 0)).matches("\\d+"));
    }

    static String Puntos(View fila) {
        return ((TextView) fila.findViewById(R.id.puntosBatalla1_propio)).getText().toString();
    }

    static int Fondo(Activity a) {
        // The colour is read from the layout root, the first child of the content frame, whose
        // background must be a ColorDrawable.
        return ((ColorDrawable) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor();
    }
}
