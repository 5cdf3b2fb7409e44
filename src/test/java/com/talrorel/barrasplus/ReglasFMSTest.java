package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talrorel.barrasplus.bussinessLogic.Artistas;
import com.talrorel.barrasplus.bussinessLogic.Calendario;
import com.talrorel.barrasplus.bussinessLogic.FMS;
import com.talrorel.barrasplus.bussinessLogic.Paises_Ubicaciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.fms.FMS_Competicion;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.talrorel.barrasplus.domain.generales.Pais;
import com.talrorel.barrasplus.gui.batallas.Batallas_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/** FMS queries: pending and played battles, filters and their order, calendar periods, artists' counts and the country list. */
public class ReglasFMSTest extends Base {

    /** Id 0 is "any", as the spinners' own empty objects. */
    static FMS_Competicion competicion(int id) { return id == 0 ? new FMS_Competicion() : FuncionesAuxiliares.conseguir_fms_competiciones(id); }
    static FMS_Edicion edicion(int id) { return id == 0 ? new FMS_Edicion() : FuncionesAuxiliares.conseguir_ediciones_fms(id); }

    static List<Integer> IdsBatallas(List<FMS_Batalla> batallas) {
        List<Integer> ids = new ArrayList<>();
        for (FMS_Batalla b : batallas) ids.add(b.idBatalla_FMS);
        return ids;
    }

    static List<Integer> IdsJornadas(List<FMS_Jornada> jornadas) {
        List<Integer> ids = new ArrayList<>();
        for (FMS_Jornada j : jornadas) ids.add(j.idJornada);
        return ids;
    }

    static Date fecha(String dia) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(dia);
    }

    @Test
    public void batallas_pendientesDisputadasYDeLiga() {
        new DataAccess();
        // Pending: 13 (2026-12-19), then the two events of 2027-01-23, earliest first.
        assertEquals(Arrays.asList(13, -4, -5), IdsBatallas(FMS.BatallasPendientes()));
        ArrayList<Integer> disputadas = FMS.Conseguir_BatallasIDs_Disputadas();
        assertEquals(15, disputadas.size());
        assertFalse(disputadas.contains(13) || disputadas.contains(-4) || disputadas.contains(-5));
        // An edition's played battles, newest jornada first.
        List<FMS_Batalla> espana = FMS.ConseguirBatallasFMSEdicion(edicion(1));
        assertEquals(6, espana.size());
        assertEquals(new HashSet<>(Arrays.asList(5, 6)), new HashSet<>(IdsBatallas(espana.subList(0, 2))));
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), new HashSet<>(IdsBatallas(espana.subList(4, 6))));
        // League battles: neither pending ones nor the PlayOff (jornada 10).
        assertEquals(12, FMS.NumeroBatallas_General());
        // Started editions: same year, so by competition.
        assertEquals(Arrays.asList(edicion(1), edicion(2)), FMS.EdicionesEmpezadas(false));
    }

    @Test
    public void filtros_porNombreCompeticionJornadaYOrden() throws Exception {
        new DataAccess();
        Valoraciones.CargarValoraciones_Comunidad();
        ArrayList<ValoracionBatalla> valoraciones = new ArrayList<>(Valoraciones.valoraciones);
        // Tango MC's rated battles; "ascending" lists the highest rating id first (ids follow the date order).
        List<FMS_Batalla> tango = FMS.FiltroBatallas(valoraciones, "TANGO", "", competicion(0), edicion(0), 0, true);
        assertEquals(Arrays.asList(-1, -3, 11, 9, 7), IdsBatallas(tango));
        assertSame(Valoraciones.ConseguirValoracion(tango.get(0)), tango.get(0).valoracionBatalla);
        assertEquals(Arrays.asList(7, 9, 11, -3, -1), IdsBatallas(FMS.FiltroBatallas(valoraciones, "tango", "", competicion(0), edicion(0), 0, false)));
        assertEquals(Arrays.asList(11, -1), IdsBatallas(FMS.FiltroBatallas(valoraciones, "eco", "tango", competicion(0), edicion(0), 0, false)));
        assertEquals(Arrays.asList(9, 10), IdsBatallas(FMS.FiltroBatallas(valoraciones, "", "", competicion(2), edicion(0), 2, false)));
        // Filter 1 matches the recuperatoria stored as jornada -1.
        ValoracionBatalla pendiente = new ValoracionBatalla();
        pendiente.Batalla_FMS(FuncionesAuxiliares.conseguir_batallas_fms(13));
        assertEquals(Arrays.asList(13), IdsBatallas(FMS.FiltroBatallas(new ArrayList<>(Arrays.asList(pendiente)), "", "", competicion(1), edicion(0), 1, true)));

        // Jornadas: newest first, never one still to come (Argentina's J3 moved past any day the tests run).
        assertEquals(Arrays.asList(9, 8, 7, 6), IdsJornadas(FMS.FiltroJornadas(competicion(2), edicion(0), 0)));
        assertEquals(Arrays.asList(8, 3), IdsJornadas(FMS.FiltroJornadas(competicion(0), edicion(0), 3)));
        FuncionesAuxiliares.conseguir_jornadas(8).fecha = fecha("9999-12-31");
        assertEquals(Arrays.asList(9, 7, 6), IdsJornadas(FMS.FiltroJornadas(competicion(2), edicion(0), 0)));
        // An edition's own list keeps the ones to come.
        assertEquals(Arrays.asList(5, 4, 3, 2, 1), IdsJornadas(FMS.ConseguirJornadasFMSEdicion(edicion(1))));
    }

    @Test
    public void calendario_semanasMesesYEventosDelPeriodo() throws Exception {
        new DataAccess();
        Calendario.semanas.clear();
        Calendario.meses.clear();
        Calendario.InicializarValores();
        // Nine Saturdays give nine Mondays, and six months from August.
        assertEquals(9, Calendario.semanas.size());
        assertEquals(fecha("2026-08-17"), Calendario.semanas.get(0));
        assertEquals(fecha("2027-01-18"), Calendario.semanas.get(8));
        assertEquals(6, Calendario.meses.size());
        assertEquals(fecha("2026-08-01"), Calendario.meses.get(0));
        assertEquals("31 de Ago al 6 de Sep", Calendario.FechaEscrita(Calendario.semanas.get(1), 1));
        assertEquals("21 al 27 de Septiembre", Calendario.FechaEscrita(Calendario.semanas.get(2), 1));
        assertEquals("Octubre del 2026", Calendario.FechaEscrita(Calendario.meses.get(2), 2));

        // Weeks around Saturday 2026-12-05: five before the next week with jornadas (2026-12-14), the selected one its week.
        Date hoy = Batallas_Activity.Date; // the screen's reference date, restored below for the tests that follow in this sandbox
        try {
            Calendario.modo = 1;
            Batallas_Activity.Date = fecha("2026-12-05");
            Calendario.InicialiarDiasParaMostar();
            assertEquals(7, Calendario.DiasParaMostar.size());
            assertEquals(fecha("2026-11-30"), Calendario.DiasParaMostar.get(Calendario.indiceDiasParaMostar));
            assertEquals(Arrays.asList(9), IdsJornadas(Calendario.Eventos(Calendario.indiceDiasParaMostar)));
            assertEquals(Arrays.asList(4), IdsJornadas(Calendario.Eventos(Calendario.indiceDiasParaMostar + 1)));

            // Months: December holds the PlayOff of Argentina and the recuperatoria of España, in date order.
            Calendario.modo = 2;
            Batallas_Activity.Date = fecha("2026-12-10");
            Calendario.InicialiarDiasParaMostar();
            assertEquals(fecha("2026-12-01"), Calendario.DiasParaMostar.get(Calendario.indiceDiasParaMostar));
            assertEquals(Arrays.asList(9, 4), IdsJornadas(Calendario.Eventos(Calendario.indiceDiasParaMostar)));
            assertEquals(Arrays.asList(7, 3), IdsJornadas(Calendario.Eventos(Calendario.indiceDiasParaMostar - 2)));
            // Early in the list (September, the second month): the window starts at the first month.
            Batallas_Activity.Date = fecha("2026-09-10");
            Calendario.InicialiarDiasParaMostar();
            assertEquals(6, Calendario.DiasParaMostar.size());
            assertEquals(fecha("2026-09-01"), Calendario.DiasParaMostar.get(Calendario.indiceDiasParaMostar));
        } finally {
            Calendario.modo = 0;
            Batallas_Activity.Date = hoy;
        }
    }

    @Test
    public void artistas_filtroRecuentosYListaDePaises() {
        new DataAccess();
        Valoraciones.CargarValoraciones_Comunidad();
        ArrayList<ValoracionBatalla> valoraciones = Valoraciones.valoraciones;
        Artista tango = FuncionesAuxiliares.conseguir_artistas(5), pampa = FuncionesAuxiliares.conseguir_artistas(6);
        // Argentina's artists whose name holds an "A", any case.
        Pais argentina = FuncionesAuxiliares.conseguir_paises(2);
        assertEquals(new HashSet<>(Arrays.asList(tango, pampa)), new HashSet<>(Artistas.FiltroArtistas(valoraciones, "A", argentina)));
        assertEquals(Arrays.asList(5, 5, 4, 4), Arrays.asList(tango.batallas_totales, tango.batallas_valoradas, pampa.batallas_totales, pampa.batallas_valoradas));
        assertEquals(8, Artistas.FiltroArtistas(valoraciones, "", new Pais()).size());
        // Kronos: pending 13 and -5 do not count.
        assertEquals(3, Artistas.BatallasTotal_Artista(FuncionesAuxiliares.conseguir_artistas(2)));

        // Official wins by replica flag; rated ones by the community's rating, which gives -3 to its rival (84.5 to 80.5 in a ronda 4).
        assertEquals(Arrays.asList(5, 1, 4), Arrays.asList(Artistas.VictoriasTotal_Artista(tango), Artistas.VictoriasTotal_Artista(tango, true), Artistas.VictoriasTotal_Artista(tango, false)));
        assertEquals(Arrays.asList(4, 1), Arrays.asList(Artistas.DerrotasTotal_Artista(pampa), Artistas.DerrotasTotal_Artista(pampa, true)));
        assertEquals(Arrays.asList(0, 4), Arrays.asList(Artistas.VictoriasValoradas_Artista(tango, valoraciones, true), Artistas.VictoriasValoradas_Artista(tango, valoraciones, false)));

        // Country spinner: "-" first, then each country at the same position as its Pais; a second adapter rebuilds, not appends.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        new Paises_Ubicaciones.AdapterSpinner_Pais(activity);
        Paises_Ubicaciones.AdapterSpinner_Pais adaptador = new Paises_Ubicaciones.AdapterSpinner_Pais(activity);
        assertEquals(5, adaptador.getCount());
        assertEquals(5, Paises_Ubicaciones.paises_disponibles.size());
        assertEquals("-", adaptador.getItem(0));
        assertEquals(0, Paises_Ubicaciones.paises_disponibles.get(0).idPais);
        for (int i = 1; i < 5; i++) assertEquals(Paises_Ubicaciones.paises_disponibles.get(i).nombre, adaptador.getItem(i));
        assertTrue(Paises_Ubicaciones.paises_disponibles.contains(argentina));
    }
}
