package com.talrorel.barrasplus;

import static com.talrorel.barrasplus.BatallasTest.Fila;
import static com.talrorel.barrasplus.BatallasTest.Lista;
import static com.talrorel.barrasplus.BatallasTest.Pagina;
import static com.talrorel.barrasplus.BatallasTest.Texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrorel.barrasplus.gui.batallas.Batalla_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The general statistics and the general best lists, from Main_Activity's buttons. */
public class GeneralesTest extends Base {

    static View Boton(Activity main, int id) {
        return Pagina((AppCompatActivity) main, 0).findViewById(id);
    }

    @Test
    public void estadisticasGenerales() {
        Activity main = Arrancar();
        Boton(main, R.id.button_estadisticas).performClick();
        View v = Pagina(AbrirSiguiente(main), 0);
        // The community rated the 12 played league battles (the PlayOff does not count). Its winner is the judges' in
        // all 12; its verdict (a replica when the mean margin is 5 or less) matches the judges' in 7: battles 1, 3, 5,
        // 7, 10, 11, 12 (2, 4, 8 and 9 went to a replica, 6 did not).
        assertEquals("12/12", Texto(v, R.id.batallas_valoradas_valor));
        assertEquals("100.0%", Texto(v, R.id.batallas_valoradas_pct));
        assertEquals("7/12", Texto(v, R.id.mismo_veredicto_valor));
        assertEquals("58.3%", Texto(v, R.id.mismo_veredicto_pct));
        assertEquals("12/12", Texto(v, R.id.mismo_ganador_valor));
        assertEquals("0/12", Texto(v, R.id.distinto_ganador_valor));
        assertEquals("0.0%", Texto(v, R.id.distinto_ganador_pct));
        // Judges' league points (3 win, 2 replica win, 1 replica loss) minus the community's, most favoured first and
        // least favoured first below: Kronos +2 (battles 4 and 6), Eco Norte +1 (8); Lírica Azul -2 (2, 6), Tango MC -1 (9).
        assertEquals("Kronos", Texto(v, R.id.nombre_1));
        assertEquals("+2 PTS", Texto(v, R.id.puntos_diferencia_1));
        assertEquals("Eco Norte", Texto(v, R.id.nombre_2));
        assertEquals("+1 PTS", Texto(v, R.id.puntos_diferencia_2));
        assertEquals("Lírica Azul", Texto(v, R.id.nombre_6));
        assertEquals("-2 PTS", Texto(v, R.id.puntos_diferencia_6));
        assertEquals("Tango MC", Texto(v, R.id.nombre_7));
        assertEquals("-1 PTS", Texto(v, R.id.puntos_diferencia_7));
    }

    @Test
    public void mejoresListas() {
        // Community: the best totals (modo 0) open; the best patterns (modo 1) need rounds, which community ratings lack
        Activity main = Arrancar();
        Boton(main, R.id.button_mejores_rondas).performClick();
        AppCompatActivity rondas = AbrirSiguiente(main);
        ListView lista = Lista(Pagina(rondas, 0), 30); // both sides of the 15 rated battles
        assertEquals("Eco Norte", Texto(Fila(lista, 0), R.id.nombre)); // battle 10: the mean of 155.5 and 180.5
        assertEquals("168.0", Texto(Fila(lista, 0), R.id.modalidad));
        lista.performItemClick(Fila(lista, 0), 0, 0);
        assertEquals(Batalla_Activity.class.getName(), Siguiente(rondas).getComponent().getClassName());
        assertEquals(10, Batalla_Activity.valoracionBatalla.id_batalla_fms);
        Boton(main, R.id.button_mejores_habilidades).performClick();
        assertEquals("No tienes ninguna batalla que tenga valorado los patrones.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Admin's own ratings have rounds: the best pattern sums, Lírica Azul's 147 in battle 2 first
        SesionGuardada(1, 1);
        main = Arrancar();
        Boton(main, R.id.button_mejores_habilidades).performClick();
        AppCompatActivity patrones = AbrirSiguiente(main);
        lista = Lista(Pagina(patrones, 0), 30);
        assertEquals("Lírica Azul", Texto(Fila(lista, 0), R.id.nombre));
        assertEquals("147.0", Texto(Fila(lista, 0), R.id.modalidad));
    }
}
