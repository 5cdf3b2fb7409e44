package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.bussinessLogic.Calendario;
import com.talrorel.barrasplus.gui.batallas.Batallas_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The battles section (search, pending, calendar), one battle, its graphs, deep analysis and comparisons. */
public class BatallasTest extends Base {

    /** The view of page n of the screen's ViewPager, shown as a user who taps its tab. */
    static View Pagina(AppCompatActivity a, int n) {
        ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(n);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + n).getView();
    }

    static String Texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list once its loading thread has filled it with n rows. */
    static ListView Lista(View pagina, int n) {
        ListView lista = pagina.findViewById(R.id.listview);
        Esperar(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == n && pagina.findViewById(R.id.loading).getVisibility() == View.GONE);
        return lista;
    }

    static View Fila(ListView lista, int i) {
        return lista.getAdapter().getView(i, null, lista);
    }

    static Batallas_Activity AbrirBatallas() {
        Activity main = Arrancar();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_batallas);
        return AbrirSiguiente(main);
    }

    @Test
    public void buscarYAbrirUnaBatalla() {
        SesionGuardada(1, 1); // admin rated every played battle, with rounds
        Batallas_Activity batallas = AbrirBatallas();
        View buscar = Pagina(batallas, 0);
        Lista(buscar, 15); // without a filter: the 15 battles admin rated (12 league, 3 of the PlayOff)

        // Two names: "brasa" alone finds his three battles (1, 3, 5)
        ((TextView) buscar.findViewById(R.id.artista1)).setText("brasa");
        buscar.findViewById(R.id.button_buscar).performClick();
        Lista(buscar, 3);
        ((TextView) buscar.findViewById(R.id.artista2)).setText("VÉRTIGO");
        buscar.findViewById(R.id.button_buscar).performClick();
        assertEquals("Vértigo", Texto(Fila(Lista(buscar, 1), 0), R.id.cantante1_nombre)); // battle 5, Vértigo beat Brasa

        // España, T1, J2 and oldest first: battles 3 then 4
        ((TextView) buscar.findViewById(R.id.artista1)).setText("");
        ((TextView) buscar.findViewById(R.id.artista2)).setText("");
        ((Switch) buscar.findViewById(R.id.orden)).setChecked(true);
        buscar.findViewById(R.id.button_buscar).performClick();
        Lista(buscar, 15);
        Seleccionar(buscar, R.id.spinner_competicion, 1);
        Seleccionar(buscar, R.id.spinner_temporadas, 1);
        Seleccionar(buscar, R.id.spinner_jornadas, 2);
        ListView lista = Lista(buscar, 2);
        View fila = Fila(lista, 0);
        assertEquals("Brasa", Texto(fila, R.id.cantante1_nombre));
        assertEquals("Lírica Azul", Texto(fila, R.id.cantante2_nombre));
        assertEquals("190", Texto(fila, R.id.puntosBatalla1));          // the judges: 190.0 - 172.5
        assertEquals("157", Texto(fila, R.id.puntosBatalla1_propio));   // admin's rating 3: 157.0 - 127.5
        assertEquals("Tu resultado", Texto(fila, R.id.tu_resultado));
        assertEquals("Kronos", Texto(Fila(lista, 1), R.id.cantante2_nombre)); // battle 4, Vértigo - Kronos

        // One battle: its row and its 8 rounds
        lista.performItemClick(fila, 0, 0);
        AppCompatActivity batalla = AbrirSiguiente(batallas);
        View principal = Pagina(batalla, 0);
        assertEquals("127", Texto(principal, R.id.puntosBatalla2_propio));
        View quinta = Fila(Lista(Pagina(batalla, 1), 8), 4); // round 5 has 8 patterns a side: the 8th row shows them
        assertEquals("3.0", Texto(quinta, R.id.patron8_mc1));
        assertEquals(View.VISIBLE, quinta.findViewById(R.id.patron8_mc1).getVisibility());
        principal = Pagina(batalla, 0);

        // Graphs: each category's winner and the running difference, then the bar and line charts
        principal.findViewById(R.id.button_analisis_graficos).performClick();
        AppCompatActivity graficos = AbrirSiguiente(batalla);
        assertEquals("Lírica Azul\n(+1.5pts)", Texto(Pagina(graficos, 0), R.id.easy1));
        assertEquals("Brasa\n(+29.5pts)", Texto(Pagina(graficos, 0), R.id.deluxe2));
        assertNotNull(Pagina(graficos, 1).findViewById(R.id.barchart));
        assertNotNull(Pagina(graficos, 2).findViewById(R.id.linechart));

        // Deep analysis: best and worst category by share of the possible points, and the counts of each pattern value in the rounds
        principal.findViewById(R.id.button_analisis_profundo).performClick();
        View profundo = Pagina(AbrirSiguiente(batalla), 0);
        assertEquals("Sangre", Texto(profundo, R.id.ronda_alto_mc1));
        assertEquals("72.5%", Texto(profundo, R.id.ronda_alto_pct_mc1));
        assertEquals("Hard Mode", Texto(profundo, R.id.ronda_bajo_mc1));
        assertEquals("18", Texto(profundo, R.id.numero_25_mc1));
        assertEquals("14", Texto(profundo, R.id.numero_2_mc2));
        assertEquals("2.7", Texto(profundo, R.id.dato_1_valor1));

        // Comparison in its four modes: Brasa's total against the mean of the positive totals of
        // his ratings, of the jornada's, of the edition's, of all
        int[] botones = {R.id.button_comparacion_artista, R.id.button_comparacion_jornada, R.id.button_comparacion_edicion, R.id.button_comparacion_general};
        String[] modos = {"Su Media", "Jornada", "Liga", "General"};
        String[] medias = {"154.2", "149.6", "154.4", "133.9"};
        for (int i = 0; i < 4; i++) {
            principal.findViewById(botones[i]).performClick();
            View comparacion = Pagina(AbrirSiguiente(batalla), 0);
            assertEquals(modos[i], Texto(comparacion, R.id.modo_escrito));
            assertEquals("157.0", Texto(comparacion, R.id.total1));
            assertEquals(medias[i], Texto(comparacion, R.id.total2));
        }
    }

    @Test
    public void pendientesYCalendario() {
        Calendar hoy = Calendar.getInstance();
        hoy.set(2026, Calendar.DECEMBER, 17, 12, 0, 0);
        Batallas_Activity.Date = hoy.getTime();
        Batallas_Activity batallas = AbrirBatallas();

        // Pending: battle 13 on 2026-12-19, then the two PlayOff battles of 2027-01-23; a pending battle has no rating to open
        ListView pendientes = Lista(Pagina(batallas, 1), 3);
        assertEquals("Lírica Azul", Texto(Fila(pendientes, 0), R.id.cantante1_nombre));
        pendientes.performItemClick(Fila(pendientes, 0), 0, 0);
        assertNull(shadowOf(batallas).getNextStartedActivity());

        // Calendar: by days the last past jornada (the PlayOff of 12-05, 3 battles) is chosen among 7 days
        View calendario = Pagina(batallas, 2);
        Spinner fechas = calendario.findViewById(R.id.spinner_fecha);
        ListView lista = Lista(calendario, 3);
        assertEquals(7, fechas.getCount());
        assertEquals("Cuartos", Texto(Fila(lista, 0), R.id.ronda)); // the data stores the PlayOff semifinals as ronda 3
        // by weeks: this week (12-14 to 12-20) has battle 13, among 6 weeks
        Seleccionar(calendario, R.id.spinner_periodo, 1);
        assertEquals("Kronos", Texto(Fila(Lista(calendario, 1), 0), R.id.cantante2_nombre));
        assertEquals(6, fechas.getCount());
        // by months: December (the PlayOff and battle 13), among the 6 months August to January
        Seleccionar(calendario, R.id.spinner_periodo, 2);
        Lista(calendario, 4);
        assertEquals(6, fechas.getCount());
        Calendar diciembre = Calendar.getInstance();
        diciembre.set(2026, Calendar.DECEMBER, 1, 0, 0, 0);
        assertEquals(Calendario.FechaEscrita(diciembre.getTime(), 2), fechas.getSelectedItem().toString()); // its label follows the day the tests run
    }

    static void Seleccionar(View pagina, int spinner, int posicion) {
        ((Spinner) pagina.findViewById(spinner)).setSelection(posicion);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
