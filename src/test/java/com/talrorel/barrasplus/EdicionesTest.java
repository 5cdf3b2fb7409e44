/*
 * Walks the editions section from the launcher and checks the figures each screen derives from the
 * stub server's data. It covers the edition rows, one edition's header, its statistics, its
 * classification with the tie at the top, its rated battles and jornadas, and its best rounds.
 * Navegar, Lista, Fila, Pulsar and Texto are borrowed from JornadasTest. AbrirEspana is the shared
 * route to España 2026 for the last three tests. Screens opened from a row receive their item
 * through static fields such as Artista_Activity.artista and Batalla_Activity.valoracionBatalla,
 * and the tests read those fields to check what was handed over.
 */
package com.talrorel.barrasplus;

import static com.talrorel.barrasplus.JornadasTest.Fila;
import static com.talrorel.barrasplus.JornadasTest.Lista;
import static com.talrorel.barrasplus.JornadasTest.Navegar;
import static com.talrorel.barrasplus.JornadasTest.Pulsar;
import static com.talrorel.barrasplus.JornadasTest.Texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.gui.artistas.Artista_Activity;
import com.talrorel.barrasplus.gui.batallas.Batalla_Activity;
import com.talrorel.barrasplus.gui.ediciones.Edicion_Activity;
import com.talrorel.barrasplus.gui.ediciones.Edicion_Clasificacion_Activity;
import com.talrorel.barrasplus.gui.ediciones.Edicion_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.ediciones.Edicion_JornadasBatallasValoradas_Activity;
import com.talrorel.barrasplus.gui.ediciones.Edicion_MejoresListas_Activity;
import com.talrorel.barrasplus.gui.ediciones.Ediciones_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The editions list, one edition, its statistics, classification, rated battles and jornadas, best lists.
 * Expected values come from stubs/servidor/datos. España 2026 (edition 1): 3 played jornadas, 9 league battles
 * (6 played and rated, a pending recuperatoria and 2 pending PlayOff battles). The community (mean of the users'
 * ratings) ranks it Brasa 6 pts (449.2), Vértigo 6 (444.2), Lírica Azul 4, Kronos 2. Argentina 2026: 9 of 9 rated.
 */
public class EdicionesTest extends Base {

    @Test
    public void listaYEdicion() {
        Ediciones_Activity ediciones = Navegar(Arrancar(), R.id.action_ediciones);
        ListView lista = Lista(ediciones);   // EN CURSO: both editions, unfinished
        assertEquals(2, lista.getCount());
        View espana = Fila(lista, 0), argentina = Fila(lista, 1);
        assertEquals("FMS ESPAÑA 2026", Texto(espana, R.id.competicion));
        // This counts only the 3 played jornadas, while the jornadas screen below lists 5.
        assertEquals("Nº JORNADAS: 3", Texto(espana, R.id.info));
        // Of the 9 league battles, 6 are rated. The recuperatoria and the 2 PlayOff battles are
        // still pending.
        assertEquals("Valoradas: 6/9", Texto(espana, R.id.batallas_valoradas));
        // The champion slot already shows the community leader, though the edition is unfinished.
        assertEquals("Brasa", Texto(espana, R.id.nombre_campeon));
        assertEquals("FMS ARGENTINA 2026", Texto(argentina, R.id.competicion));
        assertEquals("Valoradas: 9/9", Texto(argentina, R.id.batallas_valoradas));
        assertEquals("Tango MC", Texto(argentina, R.id.nombre_campeon));

        // Row 1 is Argentina, and its edition screen repeats the row's figures.
        Pulsar(lista, 1);
        Edicion_Activity edicion = AbrirSiguiente(ediciones);
        View v = edicion.getWindow().getDecorView();
        assertEquals("FMS ARGENTINA 2026", Texto(v, R.id.competicion));
        assertEquals("Valoradas: 9/9", Texto(v, R.id.batallas_valoradas));
        // Argentina has no friendly battles, so both counts are zero.
        assertEquals("Amistosas: 0/0", Texto(v, R.id.amistosas_valoradas));
    }

    @Test
    public void estadisticasYClasificacion() {
        Edicion_Activity edicion = AbrirEspana();

        edicion.findViewById(R.id.button_estadisticas).performClick();
        Edicion_Estadisticas_Activity estadisticas = AbrirSiguiente(edicion);
        View v = estadisticas.getWindow().getDecorView();
        // Every denominator here is 6, the played and rated battles, not the 9 of the league.
        assertEquals("6/6", Texto(v, R.id.batallas_valoradas_valor));
        assertEquals("3/6", Texto(v, R.id.mismo_veredicto_valor));   // battles 1, 3 and 6: same winner, same réplica call
        // Community and judges agree on the winner in all 6 battles, so the same-winner and
        // different-winner counts add up to 6.
        assertEquals("6/6", Texto(v, R.id.mismo_ganador_valor));
        assertEquals("0/6", Texto(v, R.id.distinto_ganador_valor));

        edicion.findViewById(R.id.button_clasificacion).performClick();
        Edicion_Clasificacion_Activity clasificacion = AbrirSiguiente(edicion);
        ListView total = Lista(clasificacion);   // TOTAL tab: a header row, then the artists
        // There are 5 rows: the header at index 0 plus four artists. That is why the loop runs
        // from 1 to 4.
        assertEquals(5, total.getCount());
        String[] nombres = {"Brasa", "Vértigo", "Lírica Azul", "Kronos"}, puntos = {"6", "6", "4", "2"};
        for (int i = 1; i <= 4; i++) {
            assertEquals(nombres[i - 1], Texto(Fila(total, i), R.id.nombre));
            assertEquals(puntos[i - 1], Texto(Fila(total, i), R.id.total));
            // The position equals the row index because the header takes index 0. Brasa and
            // Vértigo both have 6 points, and Brasa, with 449.2 against 444.2, comes first.
            assertEquals("" + i, Texto(Fila(total, i), R.id.posicion));
        }
        // The score 449.2 is shown without decimals in this column.
        assertEquals("449", Texto(Fila(total, 1), R.id.puntos));

        Pulsar(total, 1);   // the leader's row opens the leader
        assertEquals(Artista_Activity.class.getName(), Siguiente(clasificacion).getComponent().getClassName());
        // The clicked artist is handed over in the static Artista_Activity.artista, so the check
        // reads it there.
        assertEquals("Brasa", Artista_Activity.artista.nombre_artistico);
    }

    @Test
    public void batallasValoradasYJornadas() {
        Edicion_Activity edicion = AbrirEspana();

        edicion.findViewById(R.id.button_batallas_valoradas).performClick();
        Edicion_JornadasBatallasValoradas_Activity batallas = AbrirSiguiente(edicion);
        ListView lista = Lista(batallas);
        // There is one row for each of the 6 rated battles.
        assertEquals(6, lista.getCount());
        Pulsar(lista, 2);
        assertEquals(Batalla_Activity.class.getName(), Siguiente(batallas).getComponent().getClassName());
        // The id of the battle in row 2 must reach Batalla_Activity through its static
        // valoracionBatalla.
        assertEquals(((FMS_Batalla) lista.getItemAtPosition(2)).idBatalla_FMS, Batalla_Activity.valoracionBatalla.id_batalla_fms);

        edicion.findViewById(R.id.button_jornadas).performClick();
        Edicion_JornadasBatallasValoradas_Activity jornadas = AbrirSiguiente(edicion);
        ListView lista2 = Lista(jornadas);   // every jornada of the edition, pending ones too, newest first
        // There are 5 jornadas here, against the 3 counted by Nº JORNADAS.
        assertEquals(5, lista2.getCount());
        // The trailing space is part of the expected text.
        assertEquals("FMS España 2026 | J3 Valencia ", Texto(Fila(lista2, 2), R.id.rango));
        Pulsar(lista2, 2);
        Jornada_Activity jornada = AbrirSiguiente(jornadas);
        // The jornada screen's header repeats the row's range text exactly.
        assertEquals("FMS España 2026 | J3 Valencia ", Texto(jornada.getWindow().getDecorView(), R.id.rango));
    }

    @Test
    public void mejoresRondasDeLaComunidad_sinPatrones() {
        Edicion_Activity edicion = AbrirEspana();

        edicion.findViewById(R.id.button_mejores_ronda).performClick();
        Edicion_MejoresListas_Activity rondas = AbrirSiguiente(edicion);
        ListView general = Lista(rondas);   // GENERAL: both sides of the 6 rated battles
        // The count is 12 because there are 2 sides for each of the 6 rated battles.
        assertEquals(12, general.getCount());
        assertEquals("Brasa", Texto(Fila(general, 0), R.id.nombre));
        // This column shows two decimals, unlike the classification score.
        assertEquals("162.83", Texto(Fila(general, 0), R.id.modalidad));

        edicion.findViewById(R.id.button_mejores_habilidades).performClick();
        // Community ratings carry no patterns, so this button only shows the Toast.
        assertEquals("No tienes ninguna batalla que tenga valorado los patrones.", ShadowToast.getTextOfLatestToast());
        // That click must not start any screen.
        assertNull(shadowOf(edicion).getNextStartedActivity());
    }

    /** From the launcher: the editions section, then the row of España 2026. */
    static Edicion_Activity AbrirEspana() {
        // The row is found by its text rather than by a fixed index.
        Ediciones_Activity ediciones = Navegar(Arrancar(), R.id.action_ediciones);
        ListView lista = Lista(ediciones);
        // Pulsar runs for each matching row, and AbrirSiguiente then opens the screen that was
        // started.
        for (int i = 0; i < lista.getCount(); i++)
            if (Texto(Fila(lista, i), R.id.competicion).equals("FMS ESPAÑA 2026")) Pulsar(lista, i);
        return AbrirSiguiente(ediciones);
    }
}
