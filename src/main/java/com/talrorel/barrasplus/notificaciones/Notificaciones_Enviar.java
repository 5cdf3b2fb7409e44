/*
 * Each public builder fills an ordered map through Notificacion with a title, a body and routing
 * codes. tipo names the screen (1 general, 2 edition, 3 jornada, 4 battle, 5 artist), tipo2 the
 * section within it, tipo3 the id of the edition, jornada, battle or artist, and tipo_ronda the
 * tab. The Ronda builders write their body with Mejores from a ranking list. Enviar_Notificacion
 * then sends a built map on a background thread and shows the outcome as a Toast on the UI thread.
 */
package com.talrorel.barrasplus.notificaciones;

import android.app.Activity;
import android.widget.Toast;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones_Artistas;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Builds, for the screen it is called from, the data that MyFirebaseMessagingService reads, with
 * the tipo values that Notificaciones.ComprobarNotificaciones routes back to that screen, and
 * sends it through the server. "~" in the body is a line break.
 */
public class Notificaciones_Enviar {

    public static Map<String, String> General_Estadisticas() {
        // Estadísticas and Jueces vs Comunidad share the same codes (1, 1, 0, 0 here), so they
        // differ only in title and body.
        return Notificacion("Estadísticas generales", "Batallas valoradas, veredictos y ganadores de la comunidad", 1, 1, 0, 0);
    }

    public static Map<String, String> General_ComparativaJuecesComunidad() {
        return Notificacion("Jueces vs Comunidad", "Compara la clasificación de los jueces con la de la comunidad", 1, 1, 0, 0);
    }

    public static Map<String, String> General_Ronda(int pos, ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> lista) {
        // The section name comes from the first row, so an empty list cannot be used here; pos
        // travels as tipo_ronda to pick the tab.
        return Notificacion("Mejores " + lista.get(0).nombre_seccion, Mejores(lista), 1, 2, 0, pos);
    }

    public static Map<String, String> Temporada_Estadisticas(FMS_Edicion edicion) {
        // tipo3 carries the edition's idEdicion, where the general builders send 0.
        return Notificacion("Estadísticas " + edicion.Nombre(), "Batallas valoradas, veredictos y ganadores de la temporada", 2, 1, edicion.idEdicion, 0);
    }

    public static Map<String, String> Temporada_ComparativaJuecesComunidad(FMS_Edicion edicion) {
        return Notificacion("Jueces vs Comunidad " + edicion.Nombre(), "Compara la clasificación de los jueces con la de la comunidad", 2, 1, edicion.idEdicion, 0);
    }

    public static Map<String, String> Temporada_Ronda(int pos, FMS_Edicion edicion, ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> lista) {
        return Notificacion("Mejores " + lista.get(0).nombre_seccion + " " + edicion.Nombre(), Mejores(lista), 2, 2, edicion.idEdicion, pos);
    }

    public static Map<String, String> Jornada_Estadisticas(FMS_Jornada jornada) {
        return Notificacion("Estadísticas " + jornada.NombreCompeticionEdicionJornada_Abreviatura(), "Batallas valoradas, veredictos y ganadores de la jornada", 3, 1, jornada.idJornada, 0);
    }

    public static Map<String, String> Jornada_ComparativaJuecesComunidad(FMS_Jornada jornada) {
        return Notificacion("Jueces vs Comunidad " + jornada.NombreCompeticionEdicionJornada_Abreviatura(), "Compara la clasificación de los jueces con la de la comunidad", 3, 1, jornada.idJornada, 0);
    }

    public static Map<String, String> Jornada_Ronda(int pos, FMS_Jornada jornada, ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> lista) {
        return Notificacion("Mejores " + lista.get(0).nombre_seccion + " " + jornada.NombreCompeticionEdicionJornada_Abreviatura(), Mejores(lista), 3, 2, jornada.idJornada, pos);
    }

    public static Map<String, String> Batalla_AnalisiProfundo(ValoracionBatalla valoracion) {
        // tipo3 carries the battle id, and the title pairs the winner's and loser's names.
        return Notificacion(valoracion.ganador.nombre_artistico + " vs " + valoracion.perdedor.nombre_artistico, "Análisis en profundidad de la batalla", 4, 1, valoracion.id_batalla_fms, 0);
    }

    public static Map<String, String> Artista_Estadisticas(Artista artista) {
        return Notificacion("Estadísticas de " + artista.nombre_artistico, "Victorias, batallas y puntos: jueces frente a comunidad", 5, 1, artista.getIdArtista(), 0);
    }

    public static Map<String, String> Artista_Ronda(int pos, Artista artista, ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> lista) {
        return Notificacion("Mejores " + lista.get(0).nombre_seccion + " de " + artista.nombre_artistico, Mejores(lista), 5, 2, artista.getIdArtista(), pos);
    }

    public static Map<String, String> Artista_AnalisisPuntos(Artista artista) {
        // tipo2 4 distinguishes this analysis from the artist's statistics (1) and rankings (2).
        return Notificacion("Puntos fuertes y débiles de " + artista.nombre_artistico, "Sus mejores y peores rondas frente a sus rivales", 5, 4, artista.getIdArtista(), 0);
    }

    // Las tres primeras filas, sin la de aviso (valor negativo)
    private static String Mejores(ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> lista) {
        String body = "";
        int n = 0;
        for (Valoraciones_Artistas.Artista_PuntosSeccion fila : lista) {
            // Rows with a negative value are skipped before counting, so a warning row does not
            // use up one of the three places.
            if (fila.valor < 0) continue;
            if (++n > 3) break;
            // Each line ends with ~, the body's line break, and shows the value with one decimal
            // and the jornada in parentheses.
            body += n + ". " + fila.artista.nombre_artistico + " " + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(fila.valor) + " pts (" + fila.batallaFms.jornadaFMS.NombreCompeticionEdicionJornada_Abreviatura() + ")~";
        }
        return body;
    }

    // id_notificacion 0: el servicio usa uno aleatorio
    private static Map<String, String> Notificacion(String title, String body, int tipo, int tipo2, int tipo3, int tipo_ronda) {
        // LinkedHashMap keeps insertion order, so Enviar_Notificacion appends the parameters in
        // the order they are put here.
        Map<String, String> datos = new LinkedHashMap<>();
        datos.put("title", title);
        datos.put("body", body);
        datos.put("tipo", "" + tipo);
        datos.put("tipo2", "" + tipo2);
        datos.put("tipo3", "" + tipo3);
        datos.put("tipo4", "0");
        datos.put("tipo_ronda", "" + tipo_ronda);
        datos.put("id_notificacion", "0");
        return datos;
    }

    public static void Enviar_Notificacion(final Map<String, String> datos, final Activity activity) {
        // The request runs on its own thread, since Android forbids network access on the main
        // thread.
        new Thread(new Runnable() {
            public void run() {
                // Starts false, so any exception below ends in the error message.
                boolean enviada = false;
                try {
                    // idApp comes first, then each map entry in order. Only the values are
                    // URL-encoded as UTF-8, so a space in a title is sent as +.
                    String parametros = "idApp=" + Datos.idApp_Notificaciones;
                    for (Map.Entry<String, String> dato : datos.entrySet())
                        parametros += "&" + dato.getKey() + "=" + URLEncoder.encode(dato.getValue(), "UTF-8");

                    // All data travels as query parameters of a single HTTPS request.
                    HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server + "notificaciones/Enviar_Notificacion.php?" + parametros).openConnection());
                    urlConnection.connect();
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    // Success only when the first reply line, trimmed, is exactly 0; any other
                    // reply counts as a failure.
                    enviada = in.readLine().trim().equals("0");
                    urlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Chosen after the try, so a message appears on success and on failure alike.
                final String mensaje = enviada ? "Notificación enviada" : "Error: no se ha enviado la notificación";
                // A Toast must be shown from the UI thread, hence runOnUiThread with the caller's
                // activity.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, mensaje, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
