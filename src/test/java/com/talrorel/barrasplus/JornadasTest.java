/*
 * Drives the jornadas screens under Robolectric, starting from the launcher. It opens the jornadas
 * section from the bottom navigation and narrows the list with the competition, season and jornada
 * spinners. It then opens one jornada and, from there, its statistics, rated-battles and
 * best-lists screens. Rows are read by rendering them straight from each list's adapter and tapped
 * with the same arguments a real touch passes. AbrirJornadaArgentinaJ2 gives three tests the same
 * starting screen, Argentina's J2.
 */
package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.fms.FMS_Competicion;
import com.talrorel.barrasplus.gui.batallas.Batalla_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_BatallasValoradas_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_MejoresListas_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornadas_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The jornadas list and its filters, one jornada, its statistics, rated battles and best lists.
 * Expected values come from stubs/servidor/datos: Argentina 2026 (competition 2, edition 2) has four played jornadas;
 * its J2 (idJornada 7, Córdoba) holds battles 9 and 10, both rated (the community score is the users' mean).
 */
public class JornadasTest extends Base {

    /**
     * The trailing space belongs to the rendered row text, so every exact comparison against this
     * constant, including the row search in AbrirJornadaArgentinaJ2, depends on it.
     */
    static final String RANGO_AR_J2 = "FMS Argentina 2026 | J2 Córdoba ";

    @Test
    public void filtrarYAbrirJornada() {
        Jornadas_Activity jornadas = Navegar(Arrancar(), R.id.action_jornadas);
        ListView lista = Lista(jornadas);
        Spinner competicion = jornadas.findViewById(R.id.spinner_competicion);
        Spinner temporada = jornadas.findViewById(R.id.spinner_temporadas);
        Spinner jornada = jornadas.findViewById(R.id.spinner_jornadas);

        // The spinner's order is not tied to ids, so the loop finds the position holding
        // competition id 2; if none matched, position 0 would be selected.
        int argentina = 0;
        for (int i = 0; i < competicion.getCount(); i++)
            if (((FMS_Competicion) competicion.getItemAtPosition(i)).idFMS_Competicion == 2) argentina = i;
        competicion.setSelection(argentina);
        // All three conditions must hold together: the list must show Argentina's four played
        // jornadas, and the season spinner must hold two entries, position 1 being T1 as selected
        // below.
        Esperar(() -> lista.getVisibility() == View.VISIBLE && lista.getCount() == 4 && temporada.getCount() == 2);
        for (int i = 0; i < 4; i++) assertTrue(Texto(Fila(lista, i), R.id.rango).startsWith("FMS Argentina 2026 | "));

        // Choosing a season refills the jornada spinner, so the next wait is for its five entries
        // rather than for the list.
        temporada.setSelection(1);   // T1
        Esperar(() -> jornada.getCount() == 5);
        assertEquals(Arrays.asList("-", "J1", "J2", "J3", "PlayOff"),
                Arrays.asList(jornada.getItemAtPosition(0), jornada.getItemAtPosition(1), jornada.getItemAtPosition(2),
                        jornada.getItemAtPosition(3), jornada.getItemAtPosition(4)));

        // Position 2 is "J2" in the spinner order asserted just above, which leaves a single row,
        // idJornada 7.
        jornada.setSelection(2);     // J2
        Esperar(() -> lista.getVisibility() == View.VISIBLE && lista.getCount() == 1);
        assertEquals(RANGO_AR_J2, Texto(Fila(lista, 0), R.id.rango));
        // Shows 2/2 because both of J2's battles, 9 and 10, carry a rating.
        assertEquals("Valoradas: 2/2", Texto(Fila(lista, 0), R.id.batallas_valoradas));

        Pulsar(lista, 0);
        // The opened screen must repeat the row's range and rated count, so both header views are
        // checked against the same strings.
        Jornada_Activity una = AbrirSiguiente(jornadas);
        assertEquals(RANGO_AR_J2, Texto(una.getWindow().getDecorView(), R.id.rango));
        assertEquals("Valoradas: 2/2", Texto(una.getWindow().getDecorView(), R.id.batallas_valoradas));
    }

    @Test
    public void estadisticasYBatallasValoradas() {
        Jornada_Activity jornada = AbrirJornadaArgentinaJ2();

        jornada.findViewById(R.id.button_estadisticas).performClick();
        Jornada_Estadisticas_Activity estadisticas = AbrirSiguiente(jornada);
        View v = estadisticas.getWindow().getDecorView();
        // Battle 9: Tango MC beat Rima Sur by réplica; the community gives Tango MC 164 to 141.5 (no réplica).
        // Battle 10: Eco Norte beat Pampa outright; the community gives Eco Norte 168 to 143.25.
        assertEquals("2/2", Texto(v, R.id.batallas_valoradas_valor));
        // Only battle 10 keeps its verdict: battle 9 was won by réplica officially, but the
        // community rating has no réplica, while both winners agree, hence 2/2 below.
        assertEquals("1/2", Texto(v, R.id.mismo_veredicto_valor));
        assertEquals("2/2", Texto(v, R.id.mismo_ganador_valor));
        assertEquals("0/2", Texto(v, R.id.distinto_ganador_valor));

        jornada.findViewById(R.id.button_batallas_valoradas).performClick();
        Jornada_BatallasValoradas_Activity valoradas = AbrirSiguiente(jornada);
        ListView lista = Lista(valoradas);
        assertEquals(2, lista.getCount());
        // Compared as sets because the order of the two rows is not pinned by the test.
        assertEquals(new HashSet<>(Arrays.asList("Tango MC", "Eco Norte")),
                new HashSet<>(Arrays.asList(Texto(Fila(lista, 0), R.id.cantante1_nombre), Texto(Fila(lista, 1), R.id.cantante1_nombre))));
        Pulsar(lista, 1);
        assertEquals(Batalla_Activity.class.getName(), Siguiente(valoradas).getComponent().getClassName());
        // The tap must also hand the tapped battle's rating to the battle screen through its
        // static field, so the ids must match.
        assertEquals(((FMS_Batalla) lista.getItemAtPosition(1)).idBatalla_FMS, Batalla_Activity.valoracionBatalla.id_batalla_fms);
    }

    @Test
    public void mejoresRondasDeLaComunidad_sinPatrones() {
        Jornada_Activity jornada = AbrirJornadaArgentinaJ2();

        jornada.findViewById(R.id.button_mejores_ronda).performClick();
        Jornada_MejoresListas_Activity rondas = AbrirSiguiente(jornada);
        ListView general = Lista(rondas);   // GENERAL: both sides of both battles, best first
        // Four entries are the two sides of each of the two battles; the top score, 168, is shown
        // as the float text "168.0".
        assertEquals(4, general.getCount());
        assertEquals("Eco Norte", Texto(Fila(general, 0), R.id.nombre));
        assertEquals("168.0", Texto(Fila(general, 0), R.id.modalidad));
        assertEquals("Rima Sur", Texto(Fila(general, 3), R.id.nombre));

        // Community ratings carry no rounds, so there are no patterns to list.
        jornada.findViewById(R.id.button_mejores_habilidades).performClick();
        // With no pattern data, the button only shows this toast and starts no activity.
        assertEquals("No tienes ninguna batalla que tenga valorado los patrones.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(jornada).getNextStartedActivity());
    }

    @Test
    public void mejoresPatronesDelUsuario() {
        // admin (user 1) logged in before, with "my ratings" on: his own ratings with their rounds.
        SesionGuardada(1, 1);
        Jornada_Activity jornada = AbrirJornadaArgentinaJ2();

        jornada.findViewById(R.id.button_mejores_habilidades).performClick();
        Jornada_MejoresListas_Activity patrones = AbrirSiguiente(jornada);
        ListView general = Lista(patrones);   // GENERAL: the sum of each side's patterns over the rounds
        assertEquals(4, general.getCount());
        assertEquals("Tango MC", Texto(Fila(general, 0), R.id.nombre));
        // With user 1's own ratings, the order changes: Tango MC leads with 145.0 and Rima Sur is
        // last with 115.5.
        assertEquals("145.0", Texto(Fila(general, 0), R.id.modalidad));
        assertEquals("Rima Sur", Texto(Fila(general, 3), R.id.nombre));
        assertEquals("115.5", Texto(Fila(general, 3), R.id.modalidad));
    }

    /** From the launcher: the jornadas section, then the row of Argentina's J2. */
    static Jornada_Activity AbrirJornadaArgentinaJ2() {
        Jornadas_Activity jornadas = Navegar(Arrancar(), R.id.action_jornadas);
        ListView lista = Lista(jornadas);
        // Waits until the unfiltered list holds at least seven rows, so J2's row has been loaded
        // before the search.
        Esperar(() -> lista.getCount() >= 7);
        for (int i = 0; i < lista.getCount(); i++)
            if (Texto(Fila(lista, i), R.id.rango).equals(RANGO_AR_J2)) Pulsar(lista, i);
        return AbrirSiguiente(jornadas);
    }

    static <T extends Activity> T Navegar(Activity principal, int item) {
        ((BottomNavigationView) principal.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(item);
        // T comes from the caller's assignment target, so the same helper returns whichever screen
        // the menu item starts.
        return AbrirSiguiente(principal);
    }

    /** The screen's list once its worker thread has filled it. */
    static ListView Lista(Activity activity) {
        // A one-element array lets the lambda store the found view, since a lambda may only
        // capture effectively final locals.
        ListView[] lista = new ListView[1];
        // A view that is merely found is not enough: the list counts as ready only once it has an
        // adapter and has been made visible.
        Esperar(() -> (lista[0] = activity.findViewById(R.id.listview)) != null && lista[0].getAdapter() != null
                && lista[0].getVisibility() == View.VISIBLE);
        return lista[0];
    }

    static View Fila(ListView lista, int posicion) {
        // Passing null as the recycled view makes the adapter build a fresh row, so any position
        // can be read even if it is not laid out on screen.
        return lista.getAdapter().getView(posicion, null, lista);
    }

    static void Pulsar(ListView lista, int posicion) {
        // Gives the click listener the row view, position and adapter id, as a real tap on that
        // row would.
        lista.performItemClick(Fila(lista, posicion), posicion, lista.getAdapter().getItemId(posicion));
    }

    static String Texto(View v, int id) {
        // Assumes the id names a TextView inside v; a missing view makes this throw rather than
        // return an empty string.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
