package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.bussinessLogic.FMS;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones_Artistas;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import servidor.Servidor;

/** Ratings: the community's and the user's own, their rounds, sums and means, look-ups, verdicts and standings. */
public class ReglasValoracionesTest extends Base {

    static ArrayList<ValoracionBatalla> v = Valoraciones.valoraciones;

    static void CargarComunidad() {
        new DataAccess();
        Valoraciones.CargarValoraciones_Comunidad();
    }

    /** The user's own ratings (modo 1), the way the app loads them for a logged-in user. */
    static void CargarPropias(int idUsuario) {
        new DataAccess();
        UsuarioGeneral.logeado = true;
        UsuarioGeneral.id_usuario = idUsuario;
        UsuarioGeneral.modo = 1;
        UsuarioGeneral.InformacionUsuario();
    }

    static ValoracionBatalla Propia(int id) {
        return Valoraciones.ConseguirValoracion_DesdeLista(Valoraciones.valoraciones, id);
    }

    static List<Integer> Ids(List<Artista_ClasificacionFMS> clasificacion) {
        List<Integer> ids = new ArrayList<>();
        for (Artista_ClasificacionFMS c : clasificacion) ids.add(c.artista.getIdArtista());
        return ids;
    }

    @Test
    public void comunidad_soloDisputadasEnOrdenDeFechaYSinRondas() {
        // A rating of the pending battle 13 reaches the server's community list but not the app's.
        JSONObject pendiente = new JSONObject();
        pendiente.putAll((JSONObject) ((JSONArray) Servidor.usuario(1).get("valoraciones")).get(0));
        pendiente.put("id", 99L);
        pendiente.put("idBatallaFMS", 13L);
        ((JSONArray) Servidor.usuario(5).get("valoraciones")).add(pendiente);
        CargarComunidad();

        assertEquals(15, v.size());
        for (int i = 0; i < v.size(); i++) {
            assertEquals(i + 1, v.get(i).id);
            if (i > 0) assertFalse(v.get(i).batallaFMS_Original().fecha().before(v.get(i - 1).batallaFMS_Original().fecha()));
        }
        assertEquals(1, v.get(0).id_batalla_fms);
        assertEquals(7, v.get(2).id_batalla_fms); // 2026-09-05 comes before jornada 2 of España

        // Each score is the mean of the users' ratings: battle 1 has (144 + 137 + 161) / 3 and (134.5 + 138.5 + 149.5) / 3.
        ValoracionBatalla b1 = Valoraciones.ConseguirValoracion(FuncionesAuxiliares.conseguir_batallas_fms(1));
        assertEquals(147.33f, b1.puntosMC1, 0f);
        assertEquals(140.83f, b1.puntosMC2, 0f);
        assertEquals("Brasa", b1.ganador.nombre_artistico);
        // No rounds come with community ratings: rounds yes (not inserted directly), patterns no, means blank.
        assertTrue(Valoraciones.Valoraciones_TienenRondas(v));
        assertFalse(Valoraciones.Valoraciones_TienenPatrones(v));
        assertEquals("", Valoraciones.PuntuacionMedia_Patrones(b1, true));
        assertEquals("", Valoraciones.PuntuacionMedia_Flow(b1, false));

        // A battle with no rating gives an empty one, never null.
        ValoracionBatalla ninguna = Valoraciones.ConseguirValoracion(FuncionesAuxiliares.conseguir_batallas_fms(13));
        assertEquals(-1, ninguna.id);
        assertEquals(0, ninguna.id_batalla_fms);

        HashSet<Integer> playoff = new HashSet<>(Valoraciones.Conseguir_IDsBatallas(
                Valoraciones.ConseguirValoraciones_Jornada(v, FuncionesAuxiliares.conseguir_jornadas(9))));
        assertEquals(new HashSet<>(Arrays.asList(-1, -2, -3)), playoff);
        FMS_Edicion espana = FuncionesAuxiliares.conseguir_ediciones_fms(1), argentina = FuncionesAuxiliares.conseguir_ediciones_fms(2);
        assertEquals(6, Valoraciones.ConseguirValoraciones_Edicion(v, espana).size());
        assertEquals(9, Valoraciones.ConseguirValoraciones_Edicion(v, argentina).size());
        assertEquals(9, Valoraciones.ConseguirValoraciones_Edicion(v, argentina, true).size());
        assertEquals(0, Valoraciones.ConseguirValoraciones_Edicion(v, argentina, false).size());
    }

    @Test
    public void propias_conSusRondasSumasYMedias() {
        // Round 1 of rating 15 comes without patrones_mc1: its scores stay, and neither side gets patterns.
        JSONArray valoracionesAdmin = (JSONArray) Servidor.usuario(1).get("valoraciones");
        ((JSONObject) ((JSONArray) ((JSONObject) valoracionesAdmin.get(14)).get("rondas")).get(0)).remove("patrones_mc1");
        CargarPropias(1);

        assertEquals(15, v.size());
        ValoracionBatalla r13 = Propia(13); // the server's id stays: admin's rating of event battle -1, won by the official loser (MC1)
        assertEquals(-1, r13.id_batalla_fms);
        assertEquals(4, r13.rondas.size());
        assertTrue(Valoraciones.Valoraciones_TienenPatrones(v));

        assertEquals(Arrays.asList(0f, 1f, 1f, 1f), Valoraciones.PuntuacionSuma_PuestaEscena(r13, false));
        assertEquals(Arrays.asList(1f, 0f, 1f, 2f), Valoraciones.PuntuacionSuma_Skills(r13, true));
        assertEquals(2f, FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Flow(r13, false)), 0f);
        assertEquals(1f, FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuntosExtra(r13, true)), 0f);
        assertEquals(26, Valoraciones.PuntuacionSuma_Patrones(r13, false).size());
        assertEquals(66.5f, FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Patrones(r13, false)), 0f);
        assertEquals("2.6", Valoraciones.PuntuacionMedia_Patrones(r13, false)); // 66.5 / 26
        assertEquals("3.0", Valoraciones.PuntuacionMedia_Patrones(r13, true)); // 77 / 26
        assertEquals("0.5", Valoraciones.PuntuacionMedia_Flow(r13, false));
        assertEquals("1.0", Valoraciones.PuntuacionMedia_Skills(r13, false));
        assertEquals(4f, r13.puntosHabilidadExtra(r13.perdedor, 1), 0f);
        assertEquals(3, r13.numeroDeX(r13.perdedor, 4f));
        assertEquals(5, r13.numeroDeX(r13.ganador, 4f));
        assertEquals("Random", r13.nombreRonda(r13.rondas.get(1))); // a quarter-final's rounds: Hard, Random, Sangre 1, Sangre 2

        ValoracionBatalla r15 = Propia(15);
        assertEquals(1, r15.rondas.get(0).ronda);
        assertEquals(Arrays.asList(true, true), Arrays.asList(r15.rondas.get(0).patrones_mc1.isEmpty(), r15.rondas.get(0).patrones_mc2.isEmpty()));
        assertFalse(r15.rondas.get(1).patrones_mc2.isEmpty());
    }

    @Test
    public void veredicto_replicaPorMargenYRondaYTextos() {
        CargarPropias(1);
        assertFalse(Propia(1).replica()); // league, 144 against 134.5
        assertTrue(Propia(5).replica()); // league, 166 against 161.5: within 5
        assertFalse(Propia(14).replica()); // quarter-final (ronda 3), 75.5 against 70.5: over its 2
        assertEquals(Arrays.asList(5, 2, 1), Arrays.asList(Propia(1).puntos_minimos_replica(), Propia(14).puntos_minimos_replica(), Propia(15).puntos_minimos_replica()));
        // A rating made from the battle itself takes the battle's own flag: battle 12 was 181 to 177.5 without replica.
        ValoracionBatalla oficial = new ValoracionBatalla();
        oficial.Batalla_FMS(FuncionesAuxiliares.conseguir_batallas_fms(12));
        assertFalse(oficial.replica());

        ValoracionBatalla r1 = Propia(1); // Brasa against Kronos: easy 14.5 to 19, totals 144 to 134.5
        assertEquals("Kronos\n(+4.5pts)", r1.evolucionRonda(1));
        assertEquals("REPLICA\n(Kronos+ 4.5pts)", r1.evolucionGeneral(1));
        assertEquals("Brasa\n(+9.5pts)", r1.evolucionGeneral(6));
        assertEquals("EMPATE", r1.evolucionRonda(7));
    }

    @Test
    public void mejorYPeorRonda_nombranLaCategoriaJugada() {
        CargarComunidad();
        // Quarter-final -1 plays Hard, Random and Sangre: Tango MC's Hard 16.33/30, Random 22.17/38, Sangre 36.5/60.
        ValoracionBatalla cuartos = Valoraciones.ConseguirValoracion(FuncionesAuxiliares.conseguir_batallas_fms(-1));
        ValoracionBatalla.RondaSuelta mejor = cuartos.mejorRonda(cuartos.ganador), peor = cuartos.peorRonda(cuartos.ganador);
        assertEquals(Arrays.asList("Sangre", 36.5f, 60f), Arrays.asList(mejor.nombre, mejor.puntos, mejor.puntos_posibles));
        assertEquals(Arrays.asList("Hard Mode", 16.33f, 30f), Arrays.asList(peor.nombre, peor.puntos, peor.puntos_posibles));
        // Tango MC's summary over that battle alone: easy never played averages 0, and the total is Hard + Random + Sangre.
        ValoracionBatalla resumen = Valoraciones_Artistas.ConseguirResumenStats_Artista(new ArrayList<>(Arrays.asList(cuartos)), cuartos.ganador);
        assertEquals(Arrays.asList(0f, 75f), Arrays.asList(resumen.easyMC1, resumen.puntosMC1));
        // Battle -3 (ronda 4) plays Easy, Tematicas and Deluxe: the community's winner has 20/30, 32.25/44, 32.25/50.
        ValoracionBatalla octavos = Valoraciones.ConseguirValoracion(FuncionesAuxiliares.conseguir_batallas_fms(-3));
        assertEquals("Tematicas", octavos.mejorRonda(octavos.ganador).nombre);
        assertEquals("Deluxe", octavos.peorRonda(octavos.ganador).nombre);
        // League battle 1, Brasa: best Deluxe 31.83/50, worst Sangre 33/60.
        ValoracionBatalla liga = Valoraciones.ConseguirValoracion(FuncionesAuxiliares.conseguir_batallas_fms(1));
        assertEquals("Deluxe", liga.mejorRonda(liga.ganador).nombre);
        assertEquals("Sangre", liga.peorRonda(liga.ganador).nombre);
    }

    @Test
    public void clasificacion_victoriasReplicasYCorte() {
        CargarComunidad();
        FMS_Edicion espana = FuncionesAuxiliares.conseguir_ediciones_fms(1);
        // The community sees a replica only in battle 6 (153.83 to 151.67): Kronos 2 points, Lírica Azul 1.
        List<Artista_ClasificacionFMS> toda = Valoraciones.ConseguirClasificacion(v, espana);
        assertEquals(Arrays.asList(1, 4, 3, 2), Ids(toda)); // 6, 6 (tie broken by 449.16 against 444.17), 4, 2
        assertEquals(Arrays.asList(6, 6, 4, 2), Arrays.asList(toda.get(0).victorias, toda.get(1).victorias, toda.get(2).victorias, toda.get(3).victorias));
        Artista_ClasificacionFMS lirica = toda.get(2);
        assertEquals(Arrays.asList(1, 2, 1), Arrays.asList(lirica.vic, lirica.der, lirica.rep));
        // Cut at jornada 2 (2026-09-26, same day included): battles 1 to 4.
        List<Artista_ClasificacionFMS> corte = Valoraciones.ConseguirClasificacion(v, espana, FuncionesAuxiliares.conseguir_jornadas(2), true);
        assertEquals(Arrays.asList(1, 3, 4, 2), Ids(corte));
        assertEquals(Arrays.asList(6, 3, 3, 0), Arrays.asList(corte.get(0).victorias, corte.get(1).victorias, corte.get(2).victorias, corte.get(3).victorias));
        // Ordered by secondary points only: 314 (Lírica), 310.16 (Brasa), 298 (Vértigo), 277.83 (Kronos).
        assertEquals(Arrays.asList(3, 1, 4, 2), Ids(Valoraciones.ConseguirClasificacion(v, espana, FuncionesAuxiliares.conseguir_jornadas(2), false)));
        // Equal wins and points are a tie from either side.
        Artista_ClasificacionFMS a = new Artista_ClasificacionFMS(10), b = new Artista_ClasificacionFMS(10);
        assertEquals(Arrays.asList(0, 0), Arrays.asList(a.compareTo(b), b.compareTo(a)));

        // The year's official ranking sums an artist's competitions: Brasa (6, 549) also loses Argentina's battle 8 by replica (1, 172).
        Artista brasa = FuncionesAuxiliares.conseguir_artistas(1);
        FuncionesAuxiliares.conseguir_ediciones_fms(2).participantes.add(brasa);
        FuncionesAuxiliares.conseguir_batallas_fms(8).perdedor = brasa;
        List<Artista_ClasificacionFMS> anio = FMS.ClasificacionGeneral(2026);
        assertEquals(8, anio.size());
        Artista_ClasificacionFMS brasaAnio = anio.get(Ids(anio).indexOf(1));
        assertEquals(Arrays.asList(7, 721f), Arrays.asList(brasaAnio.victorias, brasaAnio.puntosSecundarios));
    }
}
