/*
 * Holds the app's user settings as static boolean flags that screens read directly, with
 * ComprobarAjustes loading them from the "ajustes" preferences file and GuardarAjustes writing
 * them back. Each flag is stored under a key spelled exactly like the field, and the fallback used
 * on read matches the field's initial value, so a setting that was never saved keeps that value.
 * ComprobarAjustes_Notificaciones turns the news-and-results flag into a Firebase topic
 * subscription. SoloUnDecimal forwards to the shared number formatter, so both give identical
 * text.
 */
package com.talrorel.barrasplus._propiedades;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;

/**
 * Settings kept on the device in the "ajustes" preferences file, one key per field.
 */
public class _Ajustes {

    /**
     * Changes made to these fields stay in memory until GuardarAjustes writes them.
     */
    public static boolean diseño_modo_noche = false;
    public static boolean desactivar_tipografias_app = false;
    public static boolean decimales_en_clasificacion = false;
    public static boolean decimales_en_mostrar_lista_batallas = false;
    public static boolean decimales_en_resultados_batalla = false;
    public static boolean silenciar_notificaciones_noticias_resultados = false;
    public static boolean silenciar_notificaciones_social_usuarios = false;
    public static boolean silenciar_notificaciones_social_grupos = false;
    public static boolean preguntar_antes_de_cerrar_app = false;
    /**
     * This is the one setting that starts as true, and ComprobarAjustes reads it with true as the
     * fallback to match.
     */
    public static boolean mostrar_aviso_ajustes = true;

    /**
     * Each getBoolean uses the field's own name as its key. If an exception is thrown, the fields
     * after that point keep their previous values.
     */
    public static void ComprobarAjustes(Context context) {
        try {
            SharedPreferences ajustes = context.getSharedPreferences("ajustes", Context.MODE_PRIVATE);
            // The key contains 'ñ' and must be spelled identically here and in GuardarAjustes.
            // Changing it in only one place silently loses the saved value.
            diseño_modo_noche = ajustes.getBoolean("diseño_modo_noche", false);
            desactivar_tipografias_app = ajustes.getBoolean("desactivar_tipografias_app", false);
            decimales_en_clasificacion = ajustes.getBoolean("decimales_en_clasificacion", false);
            decimales_en_mostrar_lista_batallas = ajustes.getBoolean("decimales_en_mostrar_lista_batallas", false);
            decimales_en_resultados_batalla = ajustes.getBoolean("decimales_en_resultados_batalla", false);
            silenciar_notificaciones_noticias_resultados = ajustes.getBoolean("silenciar_notificaciones_noticias_resultados", false);
            silenciar_notificaciones_social_usuarios = ajustes.getBoolean("silenciar_notificaciones_social_usuarios", false);
            silenciar_notificaciones_social_grupos = ajustes.getBoolean("silenciar_notificaciones_social_grupos", false);
            preguntar_antes_de_cerrar_app = ajustes.getBoolean("preguntar_antes_de_cerrar_app", false);
            mostrar_aviso_ajustes = ajustes.getBoolean("mostrar_aviso_ajustes", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All ten flags go in one editor. apply updates memory at once, writes to disk later and
     * reports no result.
     */
    public static void GuardarAjustes(Context context) {
        try {
            context.getSharedPreferences("ajustes", Context.MODE_PRIVATE).edit()
                    .putBoolean("diseño_modo_noche", diseño_modo_noche)
                    .putBoolean("desactivar_tipografias_app", desactivar_tipografias_app)
                    .putBoolean("decimales_en_clasificacion", decimales_en_clasificacion)
                    .putBoolean("decimales_en_mostrar_lista_batallas", decimales_en_mostrar_lista_batallas)
                    .putBoolean("decimales_en_resultados_batalla", decimales_en_resultados_batalla)
                    .putBoolean("silenciar_notificaciones_noticias_resultados", silenciar_notificaciones_noticias_resultados)
                    .putBoolean("silenciar_notificaciones_social_usuarios", silenciar_notificaciones_social_usuarios)
                    .putBoolean("silenciar_notificaciones_social_grupos", silenciar_notificaciones_social_grupos)
                    .putBoolean("preguntar_antes_de_cerrar_app", preguntar_antes_de_cerrar_app)
                    .putBoolean("mostrar_aviso_ajustes", mostrar_aviso_ajustes)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Las noticias y resultados llegan por el topic de la app
    public static void ComprobarAjustes_Notificaciones() {
        try {
            // This reads the flag's current value, so it must run after ComprobarAjustes or after
            // the flag changes. Both Firebase calls return a Task that is not awaited here, so a
            // later failure is not caught by this try.
            if (silenciar_notificaciones_noticias_resultados)
                FirebaseMessaging.getInstance().unsubscribeFromTopic(Datos.topic_notificaciones);
            else
                FirebaseMessaging.getInstance().subscribeToTopic(Datos.topic_notificaciones);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats with one decimal in Locale.US; for example 3.46f gives "3.5".
     */
    public static String SoloUnDecimal(float numero) {
        return FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal(numero);
    }
}
