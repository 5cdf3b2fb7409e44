/*
 * Loads battle ratings from HTTPS endpoints that return JSON into the shared static list
 * `valoraciones`, attaches per-round scores to them, and derives filtered lists, standings tables
 * and per-category averages from them. There are two load paths: the community path filters, sorts
 * and numbers ratings itself, and the user path goes through CargarValoraciones, which then
 * batches every rating id into one request and fills each rating's rounds through
 * CargarRondas_Valoracion. The filter and standings methods take a list argument and return a new
 * list. Each method catches Exception, prints the stack trace and returns whatever it built so
 * far, or an empty ValoracionBatalla, so failures never reach the caller.
 */
package com.talrorel.barrasplus.bussinessLogic;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.ValoracionBatalla_Ronda;
import com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.net.ssl.HttpsURLConnection;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Holds only static members, so `valoraciones` is a single list shared by every caller in the
 * process.
 */
public class Valoraciones {

    /**
     * Both load paths clear and refill this list, so each load replaces the previous contents. The
     * one-argument ConseguirValoracion reads from it.
     */
    public static ArrayList<ValoracionBatalla> valoraciones = new ArrayList<>();

   /**
    * Fetches all community ratings and keeps only those whose idBatallaFMS is a disputed FMS
    * battle. It sorts the kept ratings by the date of their battle's jornada and renumbers them
    * from 1. This path does not load rounds.
    */
   public static void CargarValoraciones_Comunidad()
   {
       try
       {
           //Cargar datos
           valoraciones.clear();

           String strUrl = Datos.url_server + "jgr14/barras/Clasificacion_Comunidad.php?todas=0";

           System.out.println(strUrl);

           final URL url = new URL(strUrl);
           HttpsURLConnection myConnection = (HttpsURLConnection) url.openConnection();
           myConnection.connect();

           JSONParser rulesParser1 = new JSONParser();

           // The response body must be a top-level JSON array. Any other shape makes the cast
           // throw, and the catch below handles it.
           final JSONArray valoracionesArray = (JSONArray) rulesParser1.parse(new InputStreamReader(myConnection.getInputStream()));

           // Fetched once before the loop, so the filter does not call FMS once per element.
           ArrayList<Integer> batallas_fms = FMS.Conseguir_BatallasIDs_Disputadas();

           for (int i = 0; i < valoracionesArray.size(); ++i) {

               JSONObject v = (JSONObject) valoracionesArray.get(i);

               int batalla = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(v, "idBatallaFMS");

               // The int is autoboxed and compared with equals. Ratings for battles missing from
               // the disputed list are dropped and never built.
               if(batallas_fms.contains(batalla))
               {
                   ValoracionBatalla valoracion = new ValoracionBatalla(v);
                   valoraciones.add(valoracion);
               }
           }

           // Orders the ratings by ascending jornada date. If a battle, jornada or date is null,
           // the comparison throws and the outer catch leaves the list filled but unsorted and
           // unnumbered.
           Collections.sort(Valoraciones.valoraciones, new Comparator<ValoracionBatalla>() {
               public int compare(ValoracionBatalla v1, ValoracionBatalla v2) {

                   return v1.batallaFMS_Original().jornadaFMS.fecha.compareTo(v2.batallaFMS_Original().jornadaFMS.fecha);
               }
           });

           // Overwrites each id with its 1-based position after sorting, replacing any id set when
           // the object was built. For example, the third-earliest rating gets id 3.
           int i = 1;
           for(ValoracionBatalla valoracion : Valoraciones.valoraciones)
           {
               valoracion.id = i;
               i++;
           }
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
    }

    /**
     * Loads one user's ratings. The user id is appended to the query string, and the parsed array
     * is handed to CargarValoraciones, which also loads the rounds.
     */
    public static void CargarValoraciones_Usuario(int idUsuario)
    {
        try
        {
            String strUrl = Datos.url_server + "appdev/usuario/Usuario_Valoraciones.php?idUsuario=" + idUsuario;

            System.out.println(strUrl);

            HttpsURLConnection myConnection = (HttpsURLConnection) new URL(strUrl).openConnection();
            myConnection.connect();

            CargarValoraciones((JSONArray) new JSONParser().parse(new InputStreamReader(myConnection.getInputStream())));

            // Inside the try, so the connection is only disconnected when everything above
            // succeeds.
            myConnection.disconnect();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the community path, this keeps every entry, does not sort, and keeps the ids the
     * entries were built with. Those ids are the ones used to match rounds.
     */
    public static void CargarValoraciones(JSONArray valoracionesArray)
    {
        try
        {
            // Cleared first, so a failure partway leaves only the entries built before it.
            valoraciones.clear();

            for (int i = 0; i < valoracionesArray.size(); ++i) {

                JSONObject e = (JSONObject) valoracionesArray.get(i);
                ValoracionBatalla valoracion = new ValoracionBatalla(e);
                valoraciones.add(valoracion);
            }

            // Must run after all entries are added, because it sends every entry's id in a single
            // request.
            Valoraciones.CargarRondas_Valoraciones(Valoraciones.valoraciones);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Collects the distinct positive ids from `lista` and encodes them as numbered query
     * parameters. For example, ids 7, 7, 12 and 0 give "&num_valoraciones=2&id_0=7&id_1=12". Each
     * returned object is then matched back to an entry by its "id_valoracion".
     */
    public static void CargarRondas_Valoraciones(ArrayList<ValoracionBatalla> lista)
    {
        try
        {
            ArrayList<Integer> IdsValoraciones = new ArrayList<>();
            for(ValoracionBatalla valoracion : lista)
            {
                // Entries with id 0 or a negative id are never requested, so they get no rounds.
                if(valoracion.id > 0)
                {
                    if(!IdsValoraciones.contains(valoracion.id))
                    {
                        IdsValoraciones.add(valoracion.id);
                    }
                }
            }

            String parametros = "&num_valoraciones=" + IdsValoraciones.size();
            for(int i = 0; i < IdsValoraciones.size(); i++)
            {
                parametros = parametros + "&id_"+i+"="+IdsValoraciones.get(i);
            }

            //Cargar datos
            String strUrl = Datos.url_server+"jgr14/barras_plus/Conseguir_Votaciones.php?"+parametros;

            System.out.println(strUrl);

            final URL url = new URL(strUrl);
            HttpsURLConnection myConnection = (HttpsURLConnection) url.openConnection();
            myConnection.connect();

            JSONParser rulesParser = new JSONParser();

            final JSONArray votacionesArray = (JSONArray) rulesParser.parse(new InputStreamReader(myConnection.getInputStream()));

            // Each element has its own try, so one malformed entry does not stop the remaining
            // entries from getting their rounds.
            for (int i = 0; i < votacionesArray.size(); ++i) {

                try
                {
                    JSONObject v = (JSONObject) votacionesArray.get(i);
                    int id = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(v, "id_valoracion");
                    // When no entry in `lista` has this id, the lookup returns a new
                    // ValoracionBatalla outside the list, so those rounds are attached to a
                    // detached object and lost.
                    ValoracionBatalla vModelo = Valoraciones.ConseguirValoracion_DesdeLista(lista, id);
                    CargarRondas_Valoracion(vModelo, v);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            myConnection.disconnect();;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the rating's rounds with one ValoracionBatalla_Ronda per element of the "rondas"
     * array. Clearing first means that loading twice does not duplicate rounds, and a failure
     * midway leaves only the rounds added so far.
     */
    public static void CargarRondas_Valoracion(ValoracionBatalla valoracion, JSONObject valoracionJSON)
    {
        try
        {
            JSONArray rondasArray = FuncionesAuxiliares_TratamientoDatos.ConseguirArray(valoracionJSON, "rondas");

            valoracion.rondas.clear();
            for (int i = 0; i < rondasArray.size(); ++i) {

                JSONObject e = (JSONObject) rondasArray.get(i);
                ValoracionBatalla_Ronda ronda = new ValoracionBatalla_Ronda(e);
                valoracion.rondas.add(ronda);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    ////OPERACIONES VALORACIONES////

    public static ValoracionBatalla ConseguirValoracion(FMS_Batalla batalla)
    {
        try
        {
            // Returns the first rating in the shared list for this battle id. When none matches,
            // it returns a new empty ValoracionBatalla rather than null, so callers must inspect
            // its fields to tell there was no match.
            for(ValoracionBatalla valoracion : Valoraciones.valoraciones)
            {
                if (batalla.idBatalla_FMS == valoracion.id_batalla_fms)
                {
                    return valoracion;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return new ValoracionBatalla();
    }

    public static ValoracionBatalla ConseguirValoracion(ArrayList<ValoracionBatalla> valoraciones, FMS_Batalla batalla)
    {
        try
        {
            // Same lookup as the one-argument version, but over the given list instead of the
            // shared one.
            for(ValoracionBatalla valoracion : valoraciones)
            {
                if (batalla.idBatalla_FMS == valoracion.id_batalla_fms)
                {
                    return valoracion;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return new ValoracionBatalla();
    }

    public static ValoracionBatalla ConseguirValoracion_DesdeLista(ArrayList<ValoracionBatalla> valoraciones, int id)
    {
        try
        {
            // Matches on the rating's own id, not the battle id. With no match, it returns a new
            // empty object that is not in the list.
            for(ValoracionBatalla valoracion : valoraciones)
            {
                if (valoracion.id == id)
                {
                    return valoracion;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return new ValoracionBatalla();
    }

    public static ArrayList<ValoracionBatalla> ConseguirValoraciones_Edicion(ArrayList<ValoracionBatalla> valoraciones, FMS_Edicion edicion)
    {
        // Keeps input order. An exception on any entry, such as a null jornada, stops the loop and
        // returns only the matches found before it.
        ArrayList<ValoracionBatalla> valoraciones_Edicion = new ArrayList<>();

        try
        {
            for(ValoracionBatalla valoracion : valoraciones)
            {
                if(valoracion.batallaFMS_Original().jornadaFMS.edicion_fms.idEdicion == edicion.idEdicion) {
                    valoraciones_Edicion.add(valoracion);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return valoraciones_Edicion;
    }

    public static ArrayList<ValoracionBatalla> ConseguirValoraciones_Edicion(ArrayList<ValoracionBatalla> valoraciones, FMS_Edicion edicion, boolean ignorarAmistosas)
    {
        // The `amistosa != ignorarAmistosas` test makes the flag pick exactly one kind of battle.
        // With true, only non-friendly battles are kept. With false, only friendly ones are kept:
        // false != false is false, so non-friendly battles are excluded.
        ArrayList<ValoracionBatalla> valoraciones_Edicion = new ArrayList<>();

        try
        {
            for(ValoracionBatalla valoracion : valoraciones)
            {
                FMS_Batalla batalla = valoracion.batallaFMS_Original();

                if(batalla.jornadaFMS.edicion_fms.idEdicion == edicion.idEdicion) {

                    if(batalla.amistosa != ignorarAmistosas) {
                        valoraciones_Edicion.add(valoracion);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return valoraciones_Edicion;
    }

    public static ArrayList<ValoracionBatalla> ConseguirValoraciones_Jornada(ArrayList<ValoracionBatalla> valoraciones, FMS_Jornada jornada)
    {
        // Keeps ratings whose battle id appears in the jornada's battle ids. ids_batallas() is
        // called again for every element.
        ArrayList<ValoracionBatalla> valoraciones_Jornada = new ArrayList<>();

        try
        {
            for(ValoracionBatalla valoracion : valoraciones)
            {
                if(jornada.ids_batallas().contains(valoracion.id_batalla_fms)) {
                    valoraciones_Jornada.add(valoracion);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return valoraciones_Jornada;
    }

    public static ArrayList<ValoracionBatalla> ConseguirValoraciones_Artista(ArrayList<ValoracionBatalla> valoraciones, Artista artista)
    {
        // Membership is decided by the battle's contiene check on the artist, so the artist may be
        // either participant.
        ArrayList<ValoracionBatalla> valoraciones_Artista = new ArrayList<>();

        try
        {
            for(ValoracionBatalla valoracion : valoraciones)
            {
                if(valoracion.batallaFMS_Original().contiene(artista)) {
                    valoraciones_Artista.add(valoracion);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return valoraciones_Artista;
    }

    ////CLASIFICACIONES////

    public static ArrayList<Artista_ClasificacionFMS> ConseguirClasificacion(ArrayList<ValoracionBatalla> valoraciones)
    {
       // Builds an overall table across every edition whose competition id is non-zero.
       // Participants are deduplicated by artist id, so an artist who appears in several editions
       // gets a single row that collects all their battles.
       ArrayList<Artista_ClasificacionFMS> clasificacion = new ArrayList<>();

       try
       {
           //OBTENER ARTISTAS QUE PARTICIPAN
           ArrayList<Integer> IdsArtistas = new ArrayList<>();

           for(FMS_Edicion edicion : DataAccess.ediciones_fms)
           {
               if(edicion._competicionFMS.idFMS_Competicion != 0)
               {
                   for(Artista artista : edicion.participantes())
                   {
                       int id = artista.getIdArtista();

                       if(!IdsArtistas.contains(id))
                       {
                           IdsArtistas.add(id);

                           Artista_ClasificacionFMS claArtista = new Artista_ClasificacionFMS();
                           claArtista.victorias = 0;
                           claArtista.puntosSecundarios = 0;
                           claArtista.artista = artista;

                           clasificacion.add(claArtista);
                       }
                   }
               }
           }

           // A rating counts only when its battle is not friendly, has started, is not in jornada
           // 10, and belongs to a competition with a non-zero id.
           for(ValoracionBatalla valoracion : valoraciones)
           {
               FMS_Batalla batallaFMS = valoracion.batallaFMS_Original();

               if(!batallaFMS.amistosa && !batallaFMS.sin_empezar && batallaFMS.jornadaFMS.jornada != 10 && batallaFMS.jornadaFMS.edicion_fms._competicionFMS.idFMS_Competicion != 0)
               {
                   for (Artista_ClasificacionFMS claArtista : clasificacion)
                   {
                       // The winner gets vic+1 and 3 points, or 2 points and rep+1 when the battle
                       // went to replica. Secondary points add puntosMC1 times 3. For example, a
                       // replica with puntosMC1 70 gives +2 points and +210 secondary points.
                       if (claArtista.artista.getIdArtista() == valoracion.ganador.getIdArtista()) {
                           claArtista.vic++;

                           if (valoracion.replica()) {
                               claArtista.victorias += 2;
                               claArtista.rep++;
                           } else {
                               claArtista.victorias += 3;
                           }

                           claArtista.puntosSecundarios += valoracion.puntosMC1 * 3;
                       }

                       // The loser gets der+1 and nothing in points, except a replica, which gives
                       // rep+1 and 1 point. Secondary points add puntosMC2 times 3, so 65 gives
                       // +195.
                       if (claArtista.artista.getIdArtista() == valoracion.perdedor.getIdArtista()) {
                           claArtista.der++;
                           if (valoracion.replica()) {
                               claArtista.rep++;
                               claArtista.victorias++;
                           } else {
                               claArtista.victorias += 0;
                           }

                           claArtista.puntosSecundarios += valoracion.puntosMC2 * 3;
                       }
                   }
               }
           }

           // Uses Artista_ClasificacionFMS's own Comparable ordering.
           Collections.sort(clasificacion);

           System.out.println("ConseguirClasificacion_Valoraciones");

           // Prints the ranked rows to standard output for diagnostics only; the returned list is
           // not affected.
           int posicion = 0;
           for(Artista_ClasificacionFMS claArtista : clasificacion)
           {
               posicion++;
               System.out.println(posicion + "- " + claArtista.artista.nombre_artistico + " " + claArtista.victorias + "pts  " + claArtista.puntosSecundarios);
           }
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }

       return clasificacion;
    }

    public static ArrayList<Artista_ClasificacionFMS> ConseguirClasificacion(ArrayList<ValoracionBatalla> valoraciones, FMS_Edicion edicion)
    {
        // Ranks by victories up to and including the edition's last jornada, by delegating to the
        // four-argument version.
        ArrayList<Artista_ClasificacionFMS> clasificacion = new ArrayList<>();

        try
        {
            FMS_Jornada jornada = edicion.ultimaJornada();
            clasificacion = Valoraciones.ConseguirClasificacion(valoraciones, edicion, jornada, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return clasificacion;
    }

    public static ArrayList<Artista_ClasificacionFMS> ConseguirClasificacion(ArrayList<ValoracionBatalla> valoraciones, FMS_Edicion edicion, FMS_Jornada jornada, boolean ordenarPorVictorias)
    {
        // Rows come from the edition's participants, and each row whose artist id matches a winner
        // or loser is credited. Only ratings from this edition count. Unlike the overall and
        // per-jornada tables, secondary points here are not multiplied by 3.
        ArrayList<Artista_ClasificacionFMS> clasificacion = new ArrayList<>();

        try
        {
            for(Artista artista : edicion.participantes())
            {
                Artista_ClasificacionFMS claArtista = new Artista_ClasificacionFMS();
                claArtista.victorias = 0;
                claArtista.puntosSecundarios = 0;
                claArtista.artista = artista;

                clasificacion.add(claArtista);
            }

            for(ValoracionBatalla valoracion : valoraciones)
            {
                FMS_Batalla batallaFMS = valoracion.batallaFMS_Original();

                if(batallaFMS.jornadaFMS.edicion_fms.idEdicion == edicion.idEdicion)
                {
                    //Si jornada seleccionada == 0 entonces clasifica en todas las jornadas, si no entonces clasifica en funcion de jornada
                    if(jornada.idJornada == 0 || jornada.fecha.after(batallaFMS.jornadaFMS.fecha) || Calendario.MismoDia(jornada.fecha, batallaFMS.jornadaFMS.fecha))
                    {
                        //COMPROBAR QUE BATALLA NO SEA AMISTOSA, SIN EMPEZAR O DE LA JORNADA 10
                        if(!batallaFMS.amistosa && !batallaFMS.sin_empezar && batallaFMS.jornadaFMS.jornada != 10)
                        {
                            // The same points rule as the overall table: a win gives 3 points, or
                            // 2 on replica, and a loss gives 0, or 1 on replica. vic and der count
                            // battles, while victorias holds points.
                            for(Artista_ClasificacionFMS claArtista : clasificacion)
                            {
                                if(claArtista.artista.getIdArtista() == valoracion.ganador.getIdArtista())
                                {
                                    claArtista.vic++;

                                    if(valoracion.replica())
                                    {
                                        claArtista.victorias += 2;
                                        claArtista.rep++;
                                    }
                                    else
                                    {
                                        claArtista.victorias += 3;
                                    }

                                    // Unscaled here. A winner with puntosMC1 70 gets +70, where
                                    // the other tables would add 210.
                                    claArtista.puntosSecundarios += valoracion.puntosMC1;
                                }

                                if(claArtista.artista.getIdArtista() == valoracion.perdedor.getIdArtista())
                                {
                                    claArtista.der++;
                                    if (valoracion.replica())
                                    {
                                        claArtista.rep++;
                                        claArtista.victorias++;
                                    }
                                    else
                                    {
                                        claArtista.victorias += 0;
                                    }

                                    claArtista.puntosSecundarios += valoracion.puntosMC2;
                                }
                            }
                        }
                    }
                }
            }

            // With true, the class's natural ordering is used. With false, rows are sorted by
            // secondary points in descending order, because pj2 is compared against pj1. For
            // example, 210 sorts before 195.
            if(ordenarPorVictorias)
            {
                Collections.sort(clasificacion);
            }
            else
            {
                Collections.sort(clasificacion, new Comparator<Artista_ClasificacionFMS>() {
                    public int compare(Artista_ClasificacionFMS pj1, Artista_ClasificacionFMS pj2) {
                        return new Float(pj2.puntosSecundarios).compareTo(pj1.puntosSecundarios);
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return clasificacion;
    }

    public static ArrayList<Artista_ClasificacionFMS> ConseguirClasificacion(ArrayList<ValoracionBatalla> valoraciones, FMS_Jornada jornada)
    {
        // A table for a single jornada. Only ratings whose battle's idJornada equals this
        // jornada's count. Secondary points are multiplied by 3, and the result is always sorted
        // by secondary points.
        ArrayList<Artista_ClasificacionFMS> clasificacion = new ArrayList<>();

        try
        {
            for(Artista artista : jornada.edicion_fms.participantes())
            {
                Artista_ClasificacionFMS claArtista = new Artista_ClasificacionFMS();
                claArtista.victorias = 0;
                claArtista.puntosSecundarios = 0;
                claArtista.artista = artista;

                clasificacion.add(claArtista);
            }

            for(ValoracionBatalla valoracion : valoraciones)
            {
                if(valoracion.batallaFMS_Original().jornadaFMS.idJornada == jornada.idJornada)
                {
                    FMS_Batalla batallaFMS = valoracion.batallaFMS_Original();

                    // The same exclusions as the other tables. Since the jornada is fixed, a
                    // jornada numbered 10 always produces an all-zero table.
                    if(!batallaFMS.amistosa && !batallaFMS.sin_empezar && batallaFMS.jornadaFMS.jornada != 10) {

                        for (Artista_ClasificacionFMS claArtista : clasificacion) {
                            if (claArtista.artista.getIdArtista() == valoracion.ganador.getIdArtista()) {
                                claArtista.vic++;

                                if (valoracion.replica()) {
                                    claArtista.victorias += 2;
                                    claArtista.rep++;
                                } else {
                                    claArtista.victorias += 3;
                                }

                                claArtista.puntosSecundarios += valoracion.puntosMC1 * 3;
                            }

                            if (claArtista.artista.getIdArtista() == valoracion.perdedor.getIdArtista()) {
                                claArtista.der++;
                                if (valoracion.replica()) {
                                    claArtista.rep++;
                                    claArtista.victorias++;
                                } else {
                                    claArtista.victorias += 0;
                                }

                                claArtista.puntosSecundarios += valoracion.puntosMC2 * 3;
                            }
                        }
                    }
                }
            }

            // Descending by secondary points. Collections.sort is stable, so rows with equal
            // secondary points keep participant order.
            Collections.sort(clasificacion, new Comparator<Artista_ClasificacionFMS>() {
                public int compare(Artista_ClasificacionFMS pj1, Artista_ClasificacionFMS pj2) {
                    return new Float(pj2.puntosSecundarios).compareTo(pj1.puntosSecundarios);
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return clasificacion;
    }

    ////STATS VALORACIONES////

    public static ArrayList<Artista> MejoresPuntuaciones(ArrayList<ValoracionBatalla> valoraciones)
    {
        // Uses two passes. The first finds the highest puntosMC1 or puntosMC2 across all ratings,
        // starting from 0. The second adds the winner for each puntosMC1 at that maximum and the
        // loser for each puntosMC2 at it. For example, ratings (80, 75) and (72, 80) return the
        // first rating's winner and the second rating's loser. Ties add several artists, possibly
        // the same artist more than once, and an empty input returns an empty list.
        ArrayList<Artista> mejoresPuntuaciones = new ArrayList<>();

        try
        {
            float mejor_puntuacion = 0;

            for(ValoracionBatalla valoracion : valoraciones) {

                if (valoracion.puntosMC1 > mejor_puntuacion) {
                    mejor_puntuacion = valoracion.puntosMC1;
                }

                if (valoracion.puntosMC2 > mejor_puntuacion) {
                    mejor_puntuacion = valoracion.puntosMC2;
                }
            }

            for(ValoracionBatalla valoracion : valoraciones)
            {
                if(valoracion.puntosMC1 >= mejor_puntuacion)
                {
                    mejoresPuntuaciones.add(valoracion.ganador);
                }
                if(valoracion.puntosMC2 >= mejor_puntuacion)
                {
                    mejoresPuntuaciones.add(valoracion.perdedor);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return mejoresPuntuaciones;
    }

    public static ArrayList<Float> PuntuacionSuma_Patrones(ValoracionBatalla valoracion, boolean mc)
    {
        // Collects the pattern scores of one participant, true meaning MC1, by flattening every
        // round in order. Two rounds with 3 patterns each give 6 values.
        ArrayList<Float> puntuaciones = new ArrayList<>();

        try
        {
            for(ValoracionBatalla_Ronda ronda : valoracion.rondas)
            {
                if(mc)
                {
                    for(Float patron : ronda.patrones_mc1)
                    {
                        puntuaciones.add(patron);
                    }
                }
                else
                {
                    for(Float patron : ronda.patrones_mc2)
                    {
                        puntuaciones.add(patron);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return puntuaciones;
    }

    public static ArrayList<Float> PuntuacionSuma_PuestaEscena(ValoracionBatalla valoracion, boolean mc)
    {
        // One value per round from escena_mc1 or escena_mc2, converted to float.
        ArrayList<Float> puntuaciones = new ArrayList<>();

        try
        {
            for(ValoracionBatalla_Ronda ronda : valoracion.rondas)
            {
                if(mc)
                {
                    puntuaciones.add((float) ronda.escena_mc1);
                }
                else
                {
                    puntuaciones.add((float) ronda.escena_mc2);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return puntuaciones;
    }

    public static ArrayList<Float> PuntuacionSuma_Skills(ValoracionBatalla valoracion, boolean mc)
    {
        // One skills value per round for the chosen participant, in round order.
        ArrayList<Float> puntuaciones = new ArrayList<>();

        try
        {
            for(ValoracionBatalla_Ronda ronda : valoracion.rondas)
            {
                if(mc)
                {
                    puntuaciones.add((float) ronda.skills_mc1);
                }
                else
                {
                    puntuaciones.add((float) ronda.skills_mc2);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return puntuaciones;
    }

    public static ArrayList<Float> PuntuacionSuma_Flow(ValoracionBatalla valoracion, boolean mc)
    {
        // One flow value per round for the chosen participant, in round order.
        ArrayList<Float> puntuaciones = new ArrayList<>();

        try
        {
            for(ValoracionBatalla_Ronda ronda : valoracion.rondas)
            {
                if(mc)
                {
                    puntuaciones.add((float) ronda.flow_mc1);
                }
                else
                {
                    puntuaciones.add((float) ronda.flow_mc2);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return puntuaciones;
    }

    public static ArrayList<Float> PuntuacionSuma_PuntosExtra(ValoracionBatalla valoracion, boolean mc)
    {
        // One extra-points value per round for the chosen participant, in round order.
        ArrayList<Float> puntuaciones = new ArrayList<>();

        try
        {
            for(ValoracionBatalla_Ronda ronda : valoracion.rondas)
            {
                if(mc)
                {
                    puntuaciones.add((float) ronda.extra_mc1);
                }
                else
                {
                    puntuaciones.add((float) ronda.extra_mc2);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return puntuaciones;
    }

    public static String PuntuacionMedia_Patrones(ValoracionBatalla valoracion, boolean mc)
    {
        try
        {
            // An empty string signals that the rating has no rounds to average.
            if(valoracion.rondas.isEmpty())
            {
                return "";
            }
            else
            {
                ArrayList<Float> puntuaciones = PuntuacionSuma_Patrones(valoracion, mc);

                // The mean is taken over all patterns pooled across rounds, not over per-round
                // means. Round 1 with 6 and 8 plus round 2 with 7 gives (6+8+7)/3 = 7.
                float media = FuncionesAuxiliares_TratamientoDatos.Media_Array(puntuaciones);

                return FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(media);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }

    public static String PuntuacionMedia_PuestaEscena(ValoracionBatalla valoracion, boolean mc)
    {
        try
        {
            if(valoracion.rondas.isEmpty())
            {
                return "";
            }
            else
            {
                ArrayList<Float> puntuaciones = PuntuacionSuma_PuestaEscena(valoracion, mc);

                float media = FuncionesAuxiliares_TratamientoDatos.Media_Array(puntuaciones);

                // One value per round, so this is the mean across rounds, formatted by
                // SoloUnDecimal.
                return FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(media);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }

    public static String PuntuacionMedia_Skills(ValoracionBatalla valoracion, boolean mc)
    {
        try
        {
            if(valoracion.rondas.isEmpty())
            {
                return "";
            }
            else
            {
                ArrayList<Float> puntuaciones = PuntuacionSuma_Skills(valoracion, mc);

                float media = FuncionesAuxiliares_TratamientoDatos.Media_Array(puntuaciones);

                // Mean of the per-round skills values, formatted by SoloUnDecimal, with ""
                // returned when there are no rounds.
                return FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(media);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }

    public static String PuntuacionMedia_Flow(ValoracionBatalla valoracion, boolean mc)
    {
        try
        {
            if(valoracion.rondas.isEmpty())
            {
                return "";
            }
            else
            {
                ArrayList<Float> puntuaciones = PuntuacionSuma_Flow(valoracion, mc);

                float media = FuncionesAuxiliares_TratamientoDatos.Media_Array(puntuaciones);

                // Mean of the per-round flow values, formatted by SoloUnDecimal, with "" returned
                // when there are no rounds.
                return FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(media);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }

    ////OTROS FUNCIONES////

    public static ArrayList<Integer> Conseguir_IDsBatallas(ArrayList<ValoracionBatalla> valoraciones)
    {
        // Distinct battle ids in first-seen order. Two ratings of the same battle give one id.
        ArrayList<Integer> idsBatallas = new ArrayList<>();

        try
        {
            for(ValoracionBatalla valoracion : valoraciones)
            {
                int id = valoracion.id_batalla_fms;
                if(!idsBatallas.contains(id))
                {
                    idsBatallas.add(id);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return idsBatallas;
    }

    /**
     * Returns true as soon as any rating is not marked insertadoDirectamente. It does not inspect
     * the rounds, and an empty list gives false.
     */
    public static boolean Valoraciones_TienenRondas(ArrayList<ValoracionBatalla> valoraciones)
    {
        try
        {
            for(ValoracionBatalla valoracion : valoraciones) {
                if (!valoracion.insertadoDirectamente) {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns true when at least one rating has a round loaded, and false for an empty list or
     * when no ratings have rounds.
     */
    public static boolean Valoraciones_TienenPatrones(ArrayList<ValoracionBatalla> valoraciones)
    {
        try
        {
            for(ValoracionBatalla valoracion : valoraciones) {
                if (valoracion.rondas.size() > 0) {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }
}
