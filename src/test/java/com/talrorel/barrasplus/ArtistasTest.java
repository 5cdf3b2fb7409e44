package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.gui.artistas.Artista_Activity;
import com.talrorel.barrasplus.gui.artistas.Artista_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.artistas.Artista_MejoresListas_Activity;
import com.talrorel.barrasplus.gui.artistas.Artistas_Activity;
import com.talrorel.barrasplus.gui.batallas.Batalla_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The artists: search, one artist, statistics, best lists, comparison, strengths and weaknesses. */
public class ArtistasTest extends Base {

    @Test
    public void buscarArtistaPorPaisYNombreYVerSusBatallas() {
        Activity main = Arrancar();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_mcs);
        Artistas_Activity buscador = AbrirSiguiente(main);
        ListView lista = buscador.findViewById(R.id.listview);
        assertEquals(Set.of("Brasa", "Kronos", "Lírica Azul", "Vértigo", "Tango MC", "Pampa", "Rima Sur", "Eco Norte"), Nombres(lista, 8));

        Pais((Spinner) buscador.findViewById(R.id.spinner_nacionalidad), "España");
        assertEquals(Set.of("Brasa", "Kronos"), Nombres(lista, 2));
        ((EditText) buscador.findViewById(R.id.edittext_artista)).setText("KRO");
        assertEquals(Set.of("Kronos"), Nombres(lista, 1));

        lista.performItemClick(null, 0, 0);
        Artista_Activity artista = AbrirSiguiente(buscador);
        View mc = Pagina(artista, 0);
        assertEquals("Kronos", ((TextView) mc.findViewById(R.id.nombre)).getText().toString());
        assertEquals("Batallas valoradas:\n3/3", ((TextView) mc.findViewById(R.id.batallas_valoradas)).getText().toString());

        ListView batallas = Pagina(artista, 1).findViewById(R.id.listview);
        Esperar(() -> batallas.getAdapter() != null);
        assertEquals(3, batallas.getAdapter().getCount());
        batallas.performItemClick(null, 0, 0);
        assertEquals(Batalla_Activity.class.getName(), Siguiente(artista).getComponent().getClassName());
        FMS_Batalla pulsada = Batalla_Activity.valoracionBatalla.batallaFMS_Original();
        assertTrue(pulsada.ganador.nombre_artistico.equals("Kronos") || pulsada.perdedor.nombre_artistico.equals("Kronos"));
    }

    /**
     * Kronos: battles 1 (lost, no replica), 4 (lost by replica), 6 (won, no replica). The community's ratings
     * (mean of the users') give 147.33-140.83, 142.83-137.0 and 153.83-151.67: a margin up to 5 is a replica,
     * so rated they are a 3-0 loss, a 3-0 loss and a 2-1 win. Points: 3 a 3-0 win, 2 a 2-1 win, 1 a 2-1 loss.
     */
    @Test
    public void estadisticasSeparanVictoriasYDerrotasPorReplica() {
        Artista_Activity artista = AbrirArtista("Kronos");
        Pagina(artista, 0).findViewById(R.id.button_estadisticas).performClick();
        Artista_Estadisticas_Activity estadisticas = AbrirSiguiente(artista);
        View v = Pagina(estadisticas, 0);
        // reales, su %, valoradas, su %, diferencia, su %
        Fila(v, "1 33% 1 33% 0 0%", R.id.victorias_1, R.id.victorias_1_pct, R.id.victorias_2, R.id.victorias_2_pct, R.id.victorias_3, R.id.victorias_3_pct);
        Fila(v, "1 33% 0 0% -1 -100%", R.id.victorias30_1, R.id.victorias30_1_pct, R.id.victorias30_2, R.id.victorias30_2_pct, R.id.victorias30_3, R.id.victorias30_3_pct);
        Fila(v, "0 0% 1 33% +1", R.id.victorias21_1, R.id.victorias21_1_pct, R.id.victorias21_2, R.id.victorias21_2_pct, R.id.victorias21_3);
        Fila(v, "2 66% 2 66% 0 0%", R.id.derrotas_1, R.id.derrotas_1_pct, R.id.derrotas_2, R.id.derrotas_2_pct, R.id.derrotas_3, R.id.derrotas_3_pct);
        Fila(v, "1 33% 2 66% +1 +100%", R.id.derrotas30_1, R.id.derrotas30_1_pct, R.id.derrotas30_2, R.id.derrotas30_2_pct, R.id.derrotas30_3, R.id.derrotas30_3_pct);
        Fila(v, "1 33% 0 0% -1 -100%", R.id.derrotas21_1, R.id.derrotas21_1_pct, R.id.derrotas21_2, R.id.derrotas21_2_pct, R.id.derrotas21_3, R.id.derrotas21_3_pct);
        // real: a 3-0 win (3) and a 2-1 loss (1) in 3 battles = 4/3; rated: a 2-1 win (2) = 2/3
        Fila(v, "1.3/3 44.4% 0.7/3 22.2% -0.7 -50.0%", R.id.puntos_obtenidos_1, R.id.puntos_obtenidos_1_pct, R.id.puntos_obtenidos_2, R.id.puntos_obtenidos_2_pct, R.id.puntos_obtenidos_3, R.id.puntos_obtenidos_3_pct);
    }

    /** Best lists: modo 0 ranks the artist's rounds by score, modo 1 by the patterns of the rounds, which only a user's own ratings have. */
    @Test
    public void mejoresListasDeRondasYDePatrones() {
        Artista_Activity artista = AbrirArtista("Kronos");
        View mc = Pagina(artista, 0);
        mc.findViewById(R.id.button_mejores_habilidades).performClick();
        assertEquals("No tienes ninguna batalla que tenga valorado los patrones.", ShadowToast.getTextOfLatestToast());
        mc.findViewById(R.id.button_mejores_ronda).performClick();
        Artista_MejoresListas_Activity rondas = AbrirSiguiente(artista);
        // community: 6 Kronos-Lírica Azul 153.83 (won), 1 Brasa-Kronos 140.83, 4 Vértigo-Kronos 137.0
        assertEquals("153.83 Lírica Azul, 140.83 Brasa, 137.0 Vértigo", Filas(Pagina(rondas, 0).findViewById(R.id.listview)));

        // rimador (user 2) with modo 1: his own ratings, with rounds; patterns summed over the rounds of each battle
        SesionGuardada(2, 1);
        DataAccess.artistas.clear();
        artista = AbrirArtista("Kronos");
        Pagina(artista, 0).findViewById(R.id.button_mejores_habilidades).performClick();
        Artista_MejoresListas_Activity patrones = AbrirSiguiente(artista);
        assertEquals("127.0 Lírica Azul, 110.5 Brasa, 97.0 Vértigo", Filas(Pagina(patrones, 0).findViewById(R.id.listview)));
    }

    /**
     * Kronos against Eco Norte, chosen in the comparison's search dialog. Each mode's mean counts only the battles
     * that had that mode: Eco Norte's semifinal (-1, round 3) has no easy mode, so his easy mean is over 3
     * battles (8, 10, 11) and his hard mean over 4.
     */
    @Test
    public void comparativaConUnSegundoArtista() {
        Artista_Activity artista = AbrirArtista("Kronos");
        Pagina(artista, 0).findViewById(R.id.button_comparativa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialogo = artista.getSupportFragmentManager().findFragmentByTag("comparativa").getView();
        ListView lista = dialogo.findViewById(R.id.listview);
        Nombres(lista, 8);
        ((EditText) dialogo.findViewById(R.id.edittext_artista)).setText("norte");
        assertEquals(Set.of("Eco Norte"), Nombres(lista, 1));
        lista.performItemClick(null, 0, 0);
        View v = Pagina(AbrirSiguiente(artista), 0);
        Fila(v, "Kronos Eco Norte", R.id.nombre1_1, R.id.nombre2_1);
        Fila(v, "3 3 4 4", R.id.batallas_val_mc1, R.id.batallas_real_mc1, R.id.batallas_val_mc2, R.id.batallas_real_mc2);
        Fila(v, "1 1 1 1", R.id.victorias_val_mc1, R.id.victorias_real_mc1, R.id.victorias_val_mc2, R.id.victorias_real_mc2);
        Fila(v, "143.9 148.3 -4.4  (-3.0%)", R.id.total1, R.id.total2, R.id.total3);
        Fila(v, "17.5 18.9 -1.4  (-7.5%)", R.id.easy1, R.id.easy2, R.id.easy3);
        Fila(v, "17.0 16.2 0.8  (+5.0%)", R.id.hard1, R.id.hard2, R.id.hard3);
    }

    /**
     * Eco Norte against his rivals (page "VS SUS RIVALES"): battles 8, 10, 11 and the semifinal -1, which has no
     * easy mode. Rivals' easy: (21.5 + 19.25 + 14.75) / 3 = 18.5; Eco Norte's: (18.25 + 20.25 + 18.25) / 3.
     */
    @Test
    public void puntosFuertesYDebilesFrenteASusRivales() {
        Artista_Activity artista = AbrirArtista("Eco Norte");
        Pagina(artista, 0).findViewById(R.id.button_puntos_fuertes_debiles).performClick();
        View v = Pagina(AbrirSiguiente(artista), 1);
        Fila(v, "Rival", R.id.modo_escrito);
        Fila(v, "148.3 147.1 1.2  (+0.8%)", R.id.total1, R.id.total2, R.id.total3);
        Fila(v, "18.9 18.5 0.4  (+2.3%)", R.id.easy1, R.id.easy2, R.id.easy3);
        Fila(v, "16.2 17.0 -0.8  (-4.5%)", R.id.hard1, R.id.hard2, R.id.hard3);
    }

    // ----- helpers -----

    /** "value rival" of each row of a best list, once it is shown. */
    static String Filas(ListView lista) {
        Esperar(() -> lista.getAdapter() != null);
        StringBuilder filas = new StringBuilder();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            View fila = lista.getAdapter().getView(i, null, lista);
            filas.append(i > 0 ? ", " : "").append(((TextView) fila.findViewById(R.id.modalidad)).getText())
                    .append(' ').append(((TextView) fila.findViewById(R.id.rival)).getText());
        }
        return filas.toString();
    }

    /** From the launcher to the artist's screen, through the search by name. */
    static Artista_Activity AbrirArtista(String nombre) {
        Activity main = Arrancar();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_mcs);
        Artistas_Activity buscador = AbrirSiguiente(main);
        ListView lista = buscador.findViewById(R.id.listview);
        Nombres(lista, 8);
        ((EditText) buscador.findViewById(R.id.edittext_artista)).setText(nombre);
        Nombres(lista, 1);
        lista.performItemClick(null, 0, 0);
        return AbrirSiguiente(buscador);
    }

    /** The names the list shows once it holds n rows. */
    static Set<String> Nombres(ListView lista, int n) {
        Esperar(() -> lista.getVisibility() == View.VISIBLE && lista.getAdapter() != null && lista.getAdapter().getCount() == n);
        Set<String> nombres = new HashSet<>();
        for (int i = 0; i < n; i++) nombres.add(((Artista) lista.getAdapter().getItem(i)).nombre_artistico);
        return nombres;
    }

    static void Pais(Spinner spinner, String pais) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (pais.equals(spinner.getAdapter().getItem(i))) spinner.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the pager's page (section_number) of the screen. */
    static View Pagina(Activity activity, int seccion) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("section_number", -1) == seccion) return f.getView();
        throw new AssertionError("no page " + seccion);
    }

    static void Fila(View v, String esperado, int... ids) {
        StringBuilder texto = new StringBuilder();
        for (int id : ids) texto.append(texto.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
        assertEquals(esperado, texto.toString());
    }
}
