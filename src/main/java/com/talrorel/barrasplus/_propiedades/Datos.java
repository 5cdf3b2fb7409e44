/*
 * Holds fixed server, policy and store addresses plus notification identifiers used elsewhere.
 * Only url_server is non-final, so it alone can be changed at run time.
 */
package com.talrorel.barrasplus._propiedades;

public class Datos {

    public static final String url_recuperar_contraseña = "https://www.appserver.example/recuperar_pass.php";
    public static String url_server = "https://www.appserver.example/_api/";
    public static final String url_politicas_privacidad = "https://appserver.example/privacidad.html";
    public static final int idApp_Notificaciones = 10;
    public static final String link_url_app = "https://play.google.com/store/apps/details?id=com.talrorel.barrasplus";
    public static final String topic_notificaciones = "barrasfms_plus";

}
