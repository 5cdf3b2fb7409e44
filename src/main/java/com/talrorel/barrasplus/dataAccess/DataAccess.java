/*
 * Downloads the app's domain data from the server as three JSON files and turns it into linked
 * in-memory objects held in static lists. Building a DataAccess clears those lists and
 * Calendario.dias, calls CargarTodoElDominio and then sorts the battles newest first. Loading
 * walks the JSON tree top-down: competition, then edition, then jornada, then battles and event
 * battles. Each Cargar_ method fetches its object by id through FuncionesAuxiliares, overwrites
 * its fields and links it to its parent and to the artists involved. A parse or network error is
 * printed and skipped at the level where it happened, and loading carries on.
 */
package com.talrorel.barrasplus.dataAccess;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus.bussinessLogic.Calendario;
import com.talrorel.barrasplus.dataAccess._cargando.DataAccess_ComprobarVersion;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.fms.FMS_Competicion;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.talrorel.barrasplus.domain.generales.Pais;
import com.talrorel.barrasplus.domain.generales.Ubicacion;

import java.io.InputStreamReader;
import java.net.URL;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class DataAccess {

    /**
     * Clearing first makes a second construction a full reload rather than an append. clear()
     * keeps the same list objects, so code that holds a reference to one of them sees the new
     * contents.
     */
    public DataAccess() {
        try {
            artistas.clear();
            batallas_fms.clear();
            ediciones_fms.clear();
            _competicioneFMS.clear();
            jornadaFMS.clear();
            paises.clear();
            ubicaciones.clear();
            Calendario.dias.clear();
            CargarTodoElDominio();
            // Sorts by the date of each battle's jornada, newest first: a battle whose jornada is
            // dated in March comes before one dated in January. compare reads
            // batalla.jornadaFMS.fecha, so a battle without a jornada or date makes it throw, and
            // the outer catch only prints that.
            Collections.sort(DataAccess.batallas_fms, new Comparator<FMS_Batalla>() {
                @Override
                public int compare(FMS_Batalla batalla1, FMS_Batalla batalla2) {
                    return batalla2.jornadaFMS.fecha.compareTo(batalla1.jornadaFMS.fecha);//para ordenar por fecha descendentemente
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three files are read in order: artists, then countries and locations, then FMS. Each
     * file has its own try block, so a failed download or parse of one still lets the others load.
     * Reading artists first means the artist ids in editions, jornadas and battles are resolved
     * after the artist fields are filled. Each address gets
     * DataAccess_ComprobarVersion.VersionParametro() appended.
     */
    public static void CargarTodoElDominio() {
        try {
            HttpsURLConnection _conexionHttpsURL = (HttpsURLConnection) new URL(Datos.url_server + "todobatallas/__datos/_domain/artistas.json" + DataAccess_ComprobarVersion.VersionParametro()).openConnection();
            _conexionHttpsURL.connect();
            JSONParser parser = new JSONParser();
            // The whole response is parsed as one JSON object whose "Artistas" key must hold an
            // array. Otherwise the cast or size() throws, and the rest of this file is skipped.
            JSONObject jsonObject = (JSONObject) parser.parse(new InputStreamReader(_conexionHttpsURL.getInputStream()));
            JSONArray artistas = (JSONArray) jsonObject.get("Artistas");
            for (int i = 0; i < artistas.size(); i++) {
                JSONObject obj = (JSONObject) artistas.get(i);
                Cargar_Artista(obj);
            }
            _conexionHttpsURL.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            HttpsURLConnection _conexionHttpsURL = (HttpsURLConnection) new URL(Datos.url_server + "todobatallas/__datos/_domain/paises_ubicaciones.json" + DataAccess_ComprobarVersion.VersionParametro()).openConnection();
            _conexionHttpsURL.connect();
            JSONParser parser = new JSONParser();
            JSONObject jsonObject = (JSONObject) parser.parse(new InputStreamReader(_conexionHttpsURL.getInputStream()));
            JSONArray paises = (JSONArray) jsonObject.get("paises");
            for (int i = 0; i < paises.size(); i++) {
                JSONObject obj = (JSONObject) paises.get(i);
                Cargar_Pais(obj);
            }
            // Countries are processed before locations from the same response, so each location's
            // country lookup comes after this file's country names have been set.
            JSONArray ubicaciones = (JSONArray) jsonObject.get("ubicaciones");
            for (int i = 0; i < ubicaciones.size(); i++) {
                JSONObject obj = (JSONObject) ubicaciones.get(i);
                Cargar_Ubicacion(obj);
            }
            _conexionHttpsURL.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            HttpsURLConnection _conexionHttpsURL = (HttpsURLConnection) new URL(Datos.url_server + "todobatallas/__datos/_domain/fms.json" + DataAccess_ComprobarVersion.VersionParametro()).openConnection();
            _conexionHttpsURL.connect();
            JSONParser parser = new JSONParser();
            JSONObject jsonObject = (JSONObject) parser.parse(new InputStreamReader(_conexionHttpsURL.getInputStream()));
            // Each entry of "fms" is one competition. Its editions, jornadas and battles are
            // nested inside that entry and loaded recursively from Cargar_FMS.
            JSONArray dominio_fms = (JSONArray) jsonObject.get("fms");
            for (int i = 0; i < dominio_fms.size(); i++) {
                JSONObject obj_fms = (JSONObject) dominio_fms.get(i);
                Cargar_FMS(obj_fms);
            }
            _conexionHttpsURL.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the name is written, onto the object returned for the id. A missing key makes get()
     * return null and toString() throw; that is caught, so just this one country is skipped.
     */
    private static void Cargar_Pais(JSONObject obj) {
        try {
            int idPais = Integer.parseInt(obj.get("idPais").toString());
            String nombre = obj.get("nombre").toString();
            Pais pais = FuncionesAuxiliares.conseguir_paises(idPais);
            pais.nombre = nombre;
        } catch (Exception e) {
            System.out.println("ERROR: Cargar_Pais");
            e.printStackTrace();
        }
    }

    /**
     * The location and its country are both fetched by id and filled in place. As in Cargar_Pais,
     * a missing key or a non-numeric id skips only this entry.
     */
    private static void Cargar_Ubicacion(JSONObject obj) {
        try {
            int idUbicacion = Integer.parseInt(obj.get("idUbicacion").toString());
            int idPais = Integer.parseInt(obj.get("idPais").toString());
            String lugar = obj.get("lugar").toString();
            Ubicacion ubicacion = FuncionesAuxiliares.conseguir_ubicacion(idUbicacion);
            ubicacion.idUbicacion = idUbicacion;
            ubicacion.pais = FuncionesAuxiliares.conseguir_paises(idPais);
            ubicacion.lugar = lugar;
        } catch (Exception e) {
            System.out.println("ERROR: Cargar_Ubicacion");
            e.printStackTrace();
        }
    }

    private static void Cargar_Artista(JSONObject obj) {
        try {
            int idArtista = Integer.parseInt(obj.get("idArtista").toString());
            String nombre_artistico = obj.get("nombre_artistico").toString();
            String nombre_real = obj.get("nombre_real").toString();
            int idPais = Integer.parseInt(obj.get("idPais").toString());
            // Flags are read with contains("1"), so "1" and "01" count as true, while "0", "true"
            // or "" count as false. The other Cargar_ methods read their flags the same way.
            boolean popular = obj.get("popular").toString().contains("1");

            Artista artista = FuncionesAuxiliares.conseguir_artistas(idArtista);
            artista.nombre_artistico = nombre_artistico;
            artista.nombre_real = nombre_real;
            // Artists load before the countries file is read. At this point the nationality is
            // only what conseguir_paises returns for the id; its name is written later by
            // Cargar_Pais.
            artista.nacionalidad = FuncionesAuxiliares.conseguir_paises(idPais);
            artista.popular = popular;

            // The contains check stops a reload, or the same artist appearing twice in the file,
            // from listing the artist twice under its country.
            if (!artista.nacionalidad.artistas.contains(artista)) {
                artista.nacionalidad.artistas.add(artista);
            }
        } catch (Exception e) {
            System.out.println("ERROR: Cargar_Artista");
            e.printStackTrace();
        }
    }

    private static void Cargar_FMS(JSONObject obj_fms) {
        try {
            int idFMS_Competicion = Integer.parseInt(obj_fms.get("idFMS_Competicion").toString());
            int idPais = Integer.parseInt(obj_fms.get("idPais").toString());

            // Only the id and country are read at this level. Editions are optional: a competition
            // without the "fms_ediciones" key keeps its current editions list untouched.
            FMS_Competicion competicion = FuncionesAuxiliares.conseguir_fms_competiciones(idFMS_Competicion);
            competicion.idFMS_Competicion = idFMS_Competicion;
            competicion.pais = FuncionesAuxiliares.conseguir_paises(idPais);

            if (obj_fms.containsKey("fms_ediciones")) {
                JSONArray fms_ediciones_array = (JSONArray) obj_fms.get("fms_ediciones");
                for (int i = 0; i < fms_ediciones_array.size(); i++) {
                    JSONObject fms_edicion = (JSONObject) fms_ediciones_array.get(i);
                    Cargar_FMSEdicion(fms_edicion, competicion);
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR: Cargar_FMS");
            e.printStackTrace();
        }
    }

    private static void Cargar_FMSEdicion(JSONObject obj_fms_edicion, FMS_Competicion competicion) {
        try {
            int idEdicion = Integer.parseInt(obj_fms_edicion.get("idEdicion").toString());
            int año = Integer.parseInt(obj_fms_edicion.get("year").toString());
            int edicion = Integer.parseInt(obj_fms_edicion.get("edicion").toString());
            String s_participantes = obj_fms_edicion.get("participantes").toString();
            boolean terminada = obj_fms_edicion.get("terminada").toString().contains("1");

            FMS_Edicion edicion_fms = FuncionesAuxiliares.conseguir_ediciones_fms(idEdicion);
            edicion_fms.idEdicion = idEdicion;
            edicion_fms.año = año;
            edicion_fms.edicion = edicion;
            edicion_fms.terminada = terminada;
            edicion_fms._competicionFMS = competicion;

            if (!competicion.ediciones.contains(edicion_fms)) {
                competicion.ediciones.add(edicion_fms);
            }
            // Participants are cleared and rebuilt from the underscore list; for example, "4_9_15"
            // gives the artists with ids 4, 9 and 15. Without the clear, a reload would list them
            // twice.
            edicion_fms.participantes.clear();
            edicion_fms.participantes.addAll(StringToArtistas(s_participantes));

            if (obj_fms_edicion.containsKey("jornadas")) {
                JSONArray jornadas_array = (JSONArray) obj_fms_edicion.get("jornadas");
                for (int i = 0; i < jornadas_array.size(); i++) {
                    JSONObject fms_jornada = (JSONObject) jornadas_array.get(i);
                    Cargar_FMSJornada(fms_jornada, edicion_fms);
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR: Cargar_FMSEdicion");
            e.printStackTrace();
        }
    }

    private static void Cargar_FMSJornada(JSONObject obj_fms_jornada, FMS_Edicion edicion_fms) {
        try {
            int idJornada = Integer.parseInt(obj_fms_jornada.get("idJornada").toString());
            int jornada = Integer.parseInt(obj_fms_jornada.get("jornada").toString());
            int idUbicacion = Integer.parseInt(obj_fms_jornada.get("idUbicacion").toString());
            Date fecha = FuncionesAuxiliares_TratamientoDatos.StringToDate(obj_fms_jornada.get("fecha").toString());
            int corte = Integer.parseInt(obj_fms_jornada.get("corte").toString());
            Time horaFMSjornada = FuncionesAuxiliares_TratamientoDatos.StringToTime(obj_fms_jornada.get("hora").toString());
            // hora_cargada records whether the time string became a Time. It is false when
            // StringToTime returns null.
            boolean hora_cargada = horaFMSjornada != null;
            String jueces = obj_fms_jornada.get("jueces").toString();
            String dj = obj_fms_jornada.get("dj").toString();
            String host = obj_fms_jornada.get("host").toString();
            String link = obj_fms_jornada.get("link").toString();
            boolean recuperatoria = obj_fms_jornada.get("recuperatoria").toString().contains("1");

            FMS_Jornada fms_jornada = FuncionesAuxiliares.conseguir_jornadas(idJornada);
            fms_jornada.jornada = jornada;
            fms_jornada.edicion_fms = edicion_fms;
            Ubicacion ubicacion = FuncionesAuxiliares.conseguir_ubicacion(idUbicacion);
            fms_jornada.ubicacion = ubicacion;
            fms_jornada.fecha = fecha;
            fms_jornada.corte = corte;
            fms_jornada.link = link;
            fms_jornada.recuperatoria = recuperatoria;
            fms_jornada.hora = horaFMSjornada;
            fms_jornada.hora_cargada = hora_cargada;
            // All four lists are emptied before they are refilled, so reloading a jornada replaces
            // its judges, DJs, hosts and battles. batallas is refilled below through
            // Cargar_FMSBatalla and Cargar_FMSEventoBatalla.
            fms_jornada.dj.clear();
            fms_jornada.jueces.clear();
            fms_jornada.host.clear();
            fms_jornada.batallas.clear();
            fms_jornada.jueces.addAll(StringToArtistas(jueces));
            fms_jornada.dj.addAll(StringToArtistas(dj));
            fms_jornada.host.addAll(StringToArtistas(host));

            if (!edicion_fms.jornadaFMS.contains(fms_jornada)) {
                edicion_fms.jornadaFMS.add(fms_jornada);
            }

            // Each jornada date goes into Calendario.dias once, by Date equality, so two jornadas
            // with equal fecha values add a single entry.
            if (!Calendario.dias.contains(fms_jornada.fecha)) {
                Calendario.dias.add(fms_jornada.fecha);
            }

            // Regular battles and event battles are both optional, and both end up in this
            // jornada's batallas list.
            if (obj_fms_jornada.containsKey("batallas")) {
                JSONArray batallas_array = (JSONArray) obj_fms_jornada.get("batallas");
                for (int i = 0; i < batallas_array.size(); i++) {
                    JSONObject fms_batalla = (JSONObject) batallas_array.get(i);
                    Cargar_FMSBatalla(fms_batalla, fms_jornada);
                }
            }

            if (obj_fms_jornada.containsKey("evento_batallas")) {
                JSONArray eventos_batallas_array = (JSONArray) obj_fms_jornada.get("evento_batallas");
                for (int i = 0; i < eventos_batallas_array.size(); i++) {
                    JSONObject fms_evento_batalla = (JSONObject) eventos_batallas_array.get(i);
                    Cargar_FMSEventoBatalla(fms_evento_batalla, fms_jornada);
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR: Cargar_FMSJornada");
            e.printStackTrace();
        }
    }

    private static void Cargar_FMSBatalla(JSONObject obj_fms_batalla, FMS_Jornada jornadaFMS) {
        try {
            int idBatalla_FMS = Integer.parseInt(obj_fms_batalla.get("idBatalla_FMS").toString());
            float puntos_ganador = Float.parseFloat(obj_fms_batalla.get("puntos_ganador").toString());
            float puntos_perdidos = Float.parseFloat(obj_fms_batalla.get("puntos_perdidos").toString());
            int idGanador = Integer.parseInt(obj_fms_batalla.get("idGanador").toString());
            int idPerdedor = Integer.parseInt(obj_fms_batalla.get("idPerdedor").toString());
            boolean replica = obj_fms_batalla.get("replica").toString().contains("1");
            boolean sin_empezar = obj_fms_batalla.get("sin_empezar").toString().contains("1");
            boolean amistosa = obj_fms_batalla.get("amistosa").toString().contains("1");
            String link = obj_fms_batalla.get("link_youtube").toString();

            // The stored battle is fetched by its positive id and overwritten. The contains checks
            // below link it once each to its jornada, to the winner's wins and to the loser's
            // losses, so loading it again does not duplicate those links.
            FMS_Batalla batalla = FuncionesAuxiliares.conseguir_batallas_fms(idBatalla_FMS);
            batalla.idBatalla_FMS = idBatalla_FMS;
            batalla.puntos_ganador = puntos_ganador;
            batalla.puntos_perdidos = puntos_perdidos;
            batalla.jornadaFMS = jornadaFMS;
            batalla.ganador = FuncionesAuxiliares.conseguir_artistas(idGanador);
            batalla.perdedor = FuncionesAuxiliares.conseguir_artistas(idPerdedor);
            batalla.replica = replica;
            batalla.sin_empezar = sin_empezar;
            batalla.amistosa = amistosa;
            batalla.link_youtube = link;

            if (!batalla.jornadaFMS.batallas.contains(batalla)) {
                batalla.jornadaFMS.batallas.add(batalla);
            }
            if (!batalla.ganador.batalla_fms_ganadas.contains(batalla)) {
                batalla.ganador.batalla_fms_ganadas.add(batalla);
            }

            if (!batalla.perdedor.batalla_fms_perdidas.contains(batalla)) {
                batalla.perdedor.batalla_fms_perdidas.add(batalla);
            }
        } catch (Exception e) {
            System.out.println("ERROR: Cargar_FMSBatalla");
            e.printStackTrace();
        }
    }

    /**
     * Event battles name their fighters through underscore id lists instead of winner and loser
     * ids.
     */
    private static void Cargar_FMSEventoBatalla(JSONObject obj_fms_evento_Batalla, FMS_Jornada jornadaFMS) {

        try {
            int idBatalla = Integer.parseInt(obj_fms_evento_Batalla.get("idBatalla").toString());
            int ronda = Integer.parseInt(obj_fms_evento_Batalla.get("ronda").toString());
            float pts1 = Float.parseFloat(obj_fms_evento_Batalla.get("pts1").toString());
            float pts2 = Float.parseFloat(obj_fms_evento_Batalla.get("pts2").toString());
            boolean replica = obj_fms_evento_Batalla.get("replica").toString().contains("1");
            boolean sin_empezar = obj_fms_evento_Batalla.get("sin_empezar").toString().contains("1");
            boolean formato_fms = obj_fms_evento_Batalla.get("formato_fms").toString().contains("1");
            String link = obj_fms_evento_Batalla.get("link").toString();

            String s_ganadores = obj_fms_evento_Batalla.get("ganadores").toString();
            String s_participantes = obj_fms_evento_Batalla.get("participantes").toString();

            //Evento batalla, negativo
            idBatalla = -idBatalla;

            FMS_Batalla batalla = FuncionesAuxiliares.conseguir_batallas_fms(idBatalla);
            batalla.idBatalla_FMS = idBatalla;
            batalla.ronda = ronda;
            batalla.link_youtube = link;
            batalla.torneo_fms = true;
            batalla.replica = replica;
            batalla.sin_empezar = sin_empezar;
            batalla.puntos_ganador = pts1;
            batalla.puntos_perdidos = pts2;
            batalla.jornadaFMS = jornadaFMS;

            // The winner is the first id in ganadores, and the loser is the first participant left
            // once the winner is removed. For example, ganadores "5" and participantes "5_8" give
            // winner 5 and loser 8. An empty list leaves a fresh new Artista() in that role, and
            // an error here is printed without stopping the rest.
            try {
                ArrayList<Artista> ganadores = StringToArtistas(s_ganadores);
                ArrayList<Artista> participantes = StringToArtistas(s_participantes);
                Artista ganador = new Artista();
                if (ganadores.size() > 0) {
                    ganador = ganadores.get(0);
                }
                Artista perdedor = new Artista();
                participantes.remove(ganador);
                if (participantes.size() > 0) {
                    perdedor = participantes.get(0);
                }
                batalla.ganador = ganador;
                batalla.perdedor = perdedor;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These adds run with no contains check, so each call appends the battle to the
            // jornada and to both artists' lists.
            batalla.jornadaFMS.batallas.add(batalla);
            batalla.ganador.batalla_fms_ganadas.add(batalla);
            batalla.perdedor.batalla_fms_perdidas.add(batalla);
        } catch (Exception e) {
            System.out.println("ERROR: Cargar_FMSEventoBatalla");
            e.printStackTrace();
        }
    }

    /**
     * Splits an underscore-separated id list and looks up each artist, so "3_7_12" gives three
     * artists. An empty token ends the loop early: "" gives an empty list and "3__7" gives only
     * artist 3. A trailing "_" is dropped by split. A null string or a non-numeric part is caught,
     * and the artists found before it are returned.
     */
    public static ArrayList<Artista> StringToArtistas(String s_participantes) {
        ArrayList<Artista> artistas = new ArrayList<>();
        try {
            String[] participantes = s_participantes.split("_");
            for (String props : participantes) {
                if (props.equals("")) {
                    return artistas;
                }
                Artista artista = FuncionesAuxiliares.conseguir_artistas(Integer.parseInt(props));
                artistas.add(artista);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return artistas;
    }

    /**
     * Builds a standalone FMS_Batalla from battle JSON that uses its own key names (idBatallaFMS,
     * ganadorId and so on). The result is returned to the caller and is not added to any list
     * here. Missing keys default to 0 or false. If parsing throws midway, the battle is still
     * returned with the fields set before the error.
     */
    public static FMS_Batalla Cargar_Batalla(JSONObject obj_battle) {
        FMS_Batalla batalla = new FMS_Batalla();
        try {
            int idBatallaFMS = obj_battle.containsKey("idBatallaFMS") ? Integer.parseInt(obj_battle.get("idBatallaFMS").toString()) : 0;
            int idGanador = obj_battle.containsKey("ganadorId") ? Integer.parseInt(obj_battle.get("ganadorId").toString()) : 0;
            int idPerdedor = obj_battle.containsKey("perdedorId") ? Integer.parseInt(obj_battle.get("perdedorId").toString()) : 0;
            boolean replica = obj_battle.containsKey("replica") ? obj_battle.get("replica").toString().contains("1") : false;
            float puntosGanador = obj_battle.containsKey("puntosGanador") ? Float.parseFloat(obj_battle.get("puntosGanador").toString()) : 0;
            float puntosPerdedor = obj_battle.containsKey("puntosPerdedor") ? Float.parseFloat(obj_battle.get("puntosPerdedor").toString()) : 0;

            // Only amistosa and sin_empezar come from the stored battle with the same id; every
            // other field comes from this JSON.
            FMS_Batalla _batalla = FuncionesAuxiliares.conseguir_batallas_fms(idBatallaFMS);
            batalla.amistosa = _batalla.amistosa;
            batalla.sin_empezar = _batalla.sin_empezar;

            batalla.idBatalla_FMS = idBatallaFMS;
            Artista _ganador = FuncionesAuxiliares.conseguir_artistas(idGanador);
            Artista _perdedor = FuncionesAuxiliares.conseguir_artistas(idPerdedor);

            // Winner and loser are set to the results of copia() on the stored artists, not to the
            // stored objects themselves.
            batalla.ganador = _ganador.copia();
            batalla.perdedor = _perdedor.copia();
            batalla.replica = replica;
            batalla.puntos_ganador = puntosGanador;
            batalla.puntos_perdidos = puntosPerdedor;

            // The presence of res3_0 marks the battle as having public vote counts and sets
            // publico. The other three counts default to 0 when absent.
            if (obj_battle.containsKey("res3_0")) {
                int res3_0 = obj_battle.containsKey("res3_0") ? Integer.parseInt(obj_battle.get("res3_0").toString()) : 0;
                int res2_1 = obj_battle.containsKey("res2_1") ? Integer.parseInt(obj_battle.get("res2_1").toString()) : 0;
                int res1_2 = obj_battle.containsKey("res1_2") ? Integer.parseInt(obj_battle.get("res1_2").toString()) : 0;
                int res0_3 = obj_battle.containsKey("res0_3") ? Integer.parseInt(obj_battle.get("res0_3").toString()) : 0;
                batalla.publico = true;
                batalla.res3_0 = res3_0;
                batalla.res2_1 = res2_1;
                batalla.res1_2 = res1_2;
                batalla.res0_3 = res0_3;
            }
            // Once easyGanador is present, all twelve rating keys must exist and be numeric. If
            // one is missing, get() returns null and toString() throws, and the battle comes back
            // without a valoracionBatalla.
            if (obj_battle.containsKey("easyGanador")) {
                ValoracionBatalla valoracionBatalla = new ValoracionBatalla();
                valoracionBatalla.easyMC1 = Float.parseFloat(obj_battle.get("easyGanador").toString());
                valoracionBatalla.easyMC2 = Float.parseFloat(obj_battle.get("easyPerdedor").toString());
                valoracionBatalla.hardMC1 = Float.parseFloat(obj_battle.get("hardGanador").toString());
                valoracionBatalla.hardMC2 = Float.parseFloat(obj_battle.get("hardPerdedor").toString());
                valoracionBatalla.tematicasMC1 = Float.parseFloat(obj_battle.get("tematicasGanador").toString());
                valoracionBatalla.tematicasMC2 = Float.parseFloat(obj_battle.get("tematicasPerdedor").toString());
                valoracionBatalla.personajesMC1 = Float.parseFloat(obj_battle.get("personajesGanador").toString());
                valoracionBatalla.personajesMC2 = Float.parseFloat(obj_battle.get("personajesPerdedor").toString());
                valoracionBatalla.sangreMC1 = Float.parseFloat(obj_battle.get("sangreGanador").toString());
                valoracionBatalla.sangreMC2 = Float.parseFloat(obj_battle.get("sangrePerdedor").toString());
                valoracionBatalla.deluxeMC1 = Float.parseFloat(obj_battle.get("deluxeGanador").toString());
                valoracionBatalla.deluxeMC2 = Float.parseFloat(obj_battle.get("deluxePerdedor").toString());
                batalla.valoracionBatalla = valoracionBatalla;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batalla;
    }

    //region Variables
    public static ArrayList<Artista> artistas                       = new ArrayList<>();
    /**
     * These static lists are emptied in place by the constructor before each reload. batallas_fms
     * is the one it then sorts, newest jornada date first.
     */
    public static ArrayList<FMS_Batalla> batallas_fms               = new ArrayList<>();
    public static ArrayList<FMS_Edicion> ediciones_fms              = new ArrayList<>();
    public static ArrayList<FMS_Competicion> _competicioneFMS              = new ArrayList<>();
    public static ArrayList<FMS_Jornada> jornadaFMS                 = new ArrayList<>();
    public static ArrayList<Pais> paises                            = new ArrayList<>();
    public static ArrayList<Ubicacion> ubicaciones                  = new ArrayList<>();
    //endregion
}
