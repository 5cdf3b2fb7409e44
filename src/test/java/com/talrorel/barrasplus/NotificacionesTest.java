/*
 * Covers the push-notification path end to end. Account 1 sends a notification from a statistics
 * screen, and the test server records its payload in Servidor.notificaciones. That payload is
 * delivered to MyFirebaseMessagingService as a RemoteMessage. The notification it posts is read
 * back through Robolectric's notification-manager shadow, and its content intent is replayed.
 * Main_Activity then starts the screens named by the extras, which are read off one at a time, top
 * screen first.
 */
package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.talrorel.barrasplus.gui.Main_Activity;
import com.talrorel.barrasplus.gui.artistas.Artista_Activity;
import com.talrorel.barrasplus.gui.artistas.Artista_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.ediciones.Edicion_Activity;
import com.talrorel.barrasplus.gui.ediciones.Edicion_MejoresListas_Activity;
import com.talrorel.barrasplus.gui.generales.General_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_Estadisticas_Activity;
import com.talrorel.barrasplus.notificaciones.MyFirebaseMessagingService;
import com.talrorel.barrasplus.notificaciones.Notificaciones_Enviar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import servidor.Servidor;

/** Notifications: the account with id 1 sends one, a push is shown, and tapping it opens the screen it names. */
public class NotificacionesTest extends Base {

    static ShadowNotificationManager Notificaciones() {
        // The shadow exposes every notification the service posted to the app's own manager, by id
        // or as a list.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A push with these data reaches the app's service; returns what the tap on the shown notification opens. */
    static Intent Recibir(Map<String, String> datos) {
        // A fresh service instance receives each message, so nothing carries over between calls
        // except the posted notifications.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("barrasplus@fcm.googleapis.com").setData(datos).build());
        // The payload must carry a numeric "id_notificacion"; it is the id the notification was
        // posted under, and parseInt throws otherwise.
        Notification n = Notificaciones().getNotification(Integer.parseInt(datos.get("id_notificacion")));
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** The tap: the loader with the notification's extras, then the screens Main_Activity starts from them. */
    static Main_Activity Tocar(Intent toque) {
        return AbrirSiguiente(Abrir(toque));
    }

    static String Pantalla(Activity activity) {
        // Each call takes the next started intent, so successive calls give the top screen first
        // and then the one under it, as the paired asserts below rely on.
        return Siguiente(activity).getComponent().getClassName();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void enviarRecibirYAbrir() {
        Main_Activity main = CuentaTest.Entrar(Arrancar(), "admin", "admin1");
        main.findViewById(R.id.button_estadisticas).performClick();
        General_Estadisticas_Activity estadisticas = AbrirSiguiente(main);
        // The send button is visible here because account 1 is logged in; the last test shows it
        // hidden without a login.
        View enviar = estadisticas.findViewById(R.id.notificacion_1);
        assertEquals(View.VISIBLE, enviar.getVisibility());
        assertEquals("Notificación enviada", CuentaTest.Toast(enviar));

        assertEquals(1, Servidor.notificaciones.size());
        // A copy is taken so that removing "idApp" leaves the server's record untouched; the copy
        // then serves as the push data.
        Map<String, String> enviada = new HashMap<>((Map<String, String>) Servidor.notificaciones.get(0));
        assertEquals("10", enviada.remove("idApp"));
        assertEquals("Estadísticas generales", enviada.get("title"));
        assertEquals("1", enviada.get("tipo"));
        // Type 1 with subtype 1 is what later leads the tap to the general statistics screen.
        assertEquals("1", enviada.get("tipo2"));

        // The server pushes what it recorded; the id 0 makes the service pick one at random.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("barrasplus@fcm.googleapis.com").setData(enviada).build());
        assertEquals(1, Notificaciones().size());
        Notification n = Notificaciones().getAllNotifications().get(0);
        assertEquals("Estadísticas generales", n.extras.getString(Notification.EXTRA_TITLE));
        // The message body comes back as the notification's expanded text, not only its title.
        assertEquals(enviada.get("body"), n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent toque = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("1", toque.getStringExtra("tipo"));
        assertEquals(General_Estadisticas_Activity.class.getName(), Pantalla(Tocar(toque)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void filaDeAvisoDeLasMejoresListasDeLaEdicion() {
        // A saved session for user 1, this time with "my ratings" off, as the second argument
        // differs from JornadasTest.
        SesionGuardada(1, 0);
        Edicion_Activity edicion = EdicionesTest.AbrirEspana();
        edicion.findViewById(R.id.button_mejores_ronda).performClick();
        AppCompatActivity rondas = AbrirSiguiente(edicion);
        // HARD MODE: the notice row first, then both sides of the 6 rated battles
        ListView hard = BatallasTest.Lista(BatallasTest.Pagina(rondas, 2), 13);
        // Tapping the notice row with no view sends the notification; the wait covers the request
        // reaching the server.
        hard.performItemClick(null, 0, 0);
        Esperar(() -> Servidor.notificaciones.size() == 1);

        Map<String, String> enviada = new HashMap<>((Map<String, String>) Servidor.notificaciones.get(0));
        // A fixed id replaces the random one, so Recibir can find the posted notification.
        enviada.put("id_notificacion", "9");
        Main_Activity abierta = Tocar(Recibir(enviada));
        Intent arriba = Siguiente(abierta);
        assertEquals(Edicion_Activity.class.getName(), Pantalla(abierta)); // under it
        AppCompatActivity lista = Abrir(arriba);
        assertEquals(Edicion_MejoresListas_Activity.class, lista.getClass());
        assertEquals(1, Edicion_Activity.edicionFMS.idEdicion);
        // The list reopens on page 2, the page the notice was sent from, with edition 1 loaded.
        assertEquals(2, ((ViewPager) lista.findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void abrirLaPantallaQueNombra() {
        Main_Activity main = Arrancar();
        // Uses already loaded data so the payload names a real jornada and artist.
        FMS_Jornada jornada = DataAccess.batallas_fms.get(0).jornadaFMS;
        Artista artista = DataAccess.artistas.get(2);

        Map<String, String> datos = Notificaciones_Enviar.Jornada_Estadisticas(jornada);
        datos.put("id_notificacion", "7");
        datos.put("body", "uno~dos");
        Intent toque = Recibir(datos);
        // The service turns each "~" in the body into a CRLF line break, so "uno~dos" shows as two
        // lines.
        assertEquals("uno\r\ndos", Notificaciones().getNotification(7).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Main_Activity abierta = Tocar(toque);
        assertEquals(Jornada_Estadisticas_Activity.class.getName(), Pantalla(abierta)); // on top of
        assertEquals(Jornada_Activity.class.getName(), Pantalla(abierta));
        // The jornada screen must receive the notification's jornada through its static field, not
        // just open.
        assertEquals(jornada.idJornada, Jornada_Activity.jornadaFMS.idJornada);

        datos = Notificaciones_Enviar.Artista_Estadisticas(artista);
        datos.put("id_notificacion", "8");
        abierta = Tocar(Recibir(datos));
        assertEquals(Artista_Estadisticas_Activity.class.getName(), Pantalla(abierta)); // on top of
        assertEquals(Artista_Activity.class.getName(), Pantalla(abierta));
        assertEquals(artista.getIdArtista(), Artista_Activity.artista.getIdArtista());
        // Ids 7 and 8 differ, so both notifications stay posted.
        assertEquals(2, Notificaciones().size());

        // Only the account with id 1 is offered the send buttons.
        main.findViewById(R.id.button_estadisticas).performClick();
        General_Estadisticas_Activity estadisticas = AbrirSiguiente(main);
        // main was never logged in, so the statistics screen hides the send button.
        assertEquals(View.GONE, estadisticas.findViewById(R.id.notificacion_1).getVisibility());
    }
}
