/*
 * Keeps the signed-in user's session in static fields that any screen can read, and moves it
 * between memory, the "usuario" preferences file and the server's usuario endpoints.
 * ComprobarUsuarioLogeado copies the stored values into the fields, GuardarUsuarioLogeado writes
 * the fields back, and LogOut resets them and saves. LogearUsuario, InformacionUsuario and
 * AceptarPoliticas update id_usuario, nick and politicas_aceptadas from HTTPS replies.
 * LogearUsuario sets only id_usuario, so setting logeado and saving are left to the caller. The
 * four server methods block on the network, so they belong off the UI thread, as
 * RevisarPoliticasPrivacidad_Activity does with AceptarPoliticas.
 */
package com.talrorel.barrasplus._propiedades;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * The session, kept on the device in the "usuario" preferences file.
 */
public class UsuarioGeneral {

    /**
     * These initial values match the fallbacks in ComprobarUsuarioLogeado and the values LogOut
     * restores, so a fresh install reads the same as a logged-out session.
     */
    public static boolean logeado = false;
    /**
     * 0 stands for no user here, and InformacionUsuario and AceptarPoliticas send whatever value
     * it holds as idUsuario.
     */
    public static int id_usuario = 0;
    public static String nick = "";
    /** 0 datos de la comunidad, 1 los del usuario */
    public static int modo = 0;
    public static boolean politicas_aceptadas = false;

    /**
     * Each read uses the same default as the field initialiser. If an exception is thrown partway
     * through, the fields already read keep their new values and the rest keep their old ones.
     */
    public static void ComprobarUsuarioLogeado(Context context) {
        try {
            SharedPreferences usuario = context.getSharedPreferences("usuario", Context.MODE_PRIVATE);
            logeado = usuario.getBoolean("logeado", false);
            id_usuario = usuario.getInt("id_usuario", 0);
            nick = usuario.getString("nick", "");
            modo = usuario.getInt("modo", 0);
            politicas_aceptadas = usuario.getBoolean("politicas_aceptadas", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All five keys go in one editor, so they are written together. apply updates the in-memory
     * preferences at once, writes to disk later and reports no result.
     */
    public static void GuardarUsuarioLogeado(Context context) {
        try {
            context.getSharedPreferences("usuario", Context.MODE_PRIVATE).edit()
                    .putBoolean("logeado", logeado)
                    .putInt("id_usuario", id_usuario)
                    .putString("nick", nick)
                    .putInt("modo", modo)
                    .putBoolean("politicas_aceptadas", politicas_aceptadas)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fields are reset before saving, so the next ComprobarUsuarioLogeado reads a logged-out
     * session.
     */
    public static void LogOut(Context context) {
        logeado = false;
        id_usuario = 0;
        nick = "";
        modo = 0;
        politicas_aceptadas = false;
        GuardarUsuarioLogeado(context);
    }

    /** 0 ok, 1 contraseña incorrecta, 2 el nick no existe, -1 sin respuesta */
    public static int LogearUsuario(String nick, String pass) {
        try {
            // Each value is URL-encoded as UTF-8, so spaces, '&' and accents cannot split the
            // query; for example "a b&c" is sent as "a+b%26c".
            HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server + "appdev/usuario/Usuario_Login.php?nick=" + URLEncoder.encode(nick, "UTF-8") + "&pass=" + URLEncoder.encode(pass, "UTF-8")).openConnection());
            urlConnection.connect();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            // An empty reply makes readLine return null and trim throw, and a non-numeric line
            // makes parseInt throw; both end in the catch, which returns -1.
            int respuesta = Integer.parseInt(in.readLine().trim());
            // Only a 0 reply has a second line holding the user id. For 1 or 2, id_usuario keeps
            // its previous value.
            if (respuesta == 0)
                id_usuario = Integer.parseInt(in.readLine().trim());
            urlConnection.disconnect();
            return respuesta;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** "0" ok, "1" error al insertar, "2" nick ya usado, "3" email ya usado; otro texto es el mensaje */
    public static String RegistrarUsuario(String nick, String email, String nombre, String pass, String pass2) {
        // The check runs before any network call, so a mismatch never reaches the server. Its
        // message starts with "Error:", unlike the numeric codes the server returns.
        if (!pass.equals(pass2))
            return "Error: Las contraseñas no coinciden!";
        try {
            HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server + "appdev/usuario/Usuario_Registro.php?nick=" + URLEncoder.encode(nick, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8") + "&pass=" + URLEncoder.encode(pass, "UTF-8")).openConnection());
            urlConnection.connect();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            // The trimmed first line is returned as is; for example "2" means the nick is taken.
            String respuesta = in.readLine().trim();
            urlConnection.disconnect();
            return respuesta;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any exception, including a reply with no line, where trim throws on null.
        return "Error: No se ha podido conectar con el servidor!";
    }

    /**
     * Fetches the JSON object for id_usuario and copies nick and politicas_aceptadas from it. The
     * policy flag is true only when the value is exactly 1, and a missing key gives 0, so it
     * becomes false. A missing nick throws before the flag is read, leaving both fields unchanged.
     */
    public static void InformacionUsuario() {
        try {
            HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server + "appdev/usuario/Usuario_Informacion.php?idUsuario=" + id_usuario).openConnection());
            urlConnection.connect();
            JSONObject usuario = (JSONObject) new JSONParser().parse(new InputStreamReader(urlConnection.getInputStream()));
            nick = usuario.get("nick").toString();
            politicas_aceptadas = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(usuario, "politicas_aceptadas") == 1;
            urlConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try even when the request failed, so in modo 1 ratings load for
        // whatever id_usuario holds.
        if (modo == 1)
            Valoraciones.CargarValoraciones_Usuario(id_usuario);
    }

    /**
     * Returns true only when the first reply line trims to "0". The flag is then saved, so it
     * survives a restart. Any other reply or an exception returns false and leaves the flag
     * unchanged.
     */
    public static boolean AceptarPoliticas(Context context) {
        try {
            HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server + "appdev/usuario/Usuario_AceptarPoliticas.php?idUsuario=" + id_usuario).openConnection());
            urlConnection.connect();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String mensaje = in.readLine();
            urlConnection.disconnect();
            if (mensaje.trim().equals("0")) {
                politicas_aceptadas = true;
                GuardarUsuarioLogeado(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
