package com.talrorel.barrasplus.notificaciones;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.gui._cargando.Carga_MainActivity;

import java.util.Map;
import java.util.Random;

/** Clase que recibe los mensajes. Se sobreescribe el método "onMessageReceived", que se ejecuta para cada
 * nuevo mensaje recibido y muestra la notificación correspondiente.
 * */

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	
	/**
	 * Called on a worker thread for each incoming message. All shown content comes from the data
	 * payload. Any exception ends the method without showing anything.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		
		remoteMessage.getNotification();
		
		Map<String, String> datos = remoteMessage.getData();
		
		try {
		
			// 0 means "no id". A missing key, a value that fails to parse, or an explicit 0 all
			// lead to a random id below.
			int id_notificacion = 0;
			
			try{
				
				if(datos.containsKey("id_notificacion")) {
					id_notificacion = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_Map(datos, "id_notificacion");
				}
				
			}catch (Exception e){
				e.printStackTrace();
			}

			
			try{
				// Si no se recibe id, se usa uno aleatorio
				if(id_notificacion == 0) {
					Random numero_aleatorio = new Random();
					
					// Range 0 to 99,999,999. nextInt may itself return 0, which is then used as
					// is.
					id_notificacion = numero_aleatorio.nextInt(100000000);
				}
				
			}catch (Exception e){
				e.printStackTrace();
			}
			
			// Obtenemos los extras de la notificación a través del data recibido
			final String title = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Map(datos, "title");
			
			// Each "~" in the body becomes a line break, which BigTextStyle shows in the expanded
			// view.
			final String body = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Map(datos, "body").replaceAll("~", "\r\n");
			
			Context context = getApplicationContext();
			
			//Bitmap imagen de la notificación
			Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
			
			// Definimos qué acitividad se abrirá cuando se pulse sobre la notificación
			Intent notificacionIntent = new Intent(context, Carga_MainActivity.class);
			
			// Enviamos variables extra en la notificación
			notificacionIntent.putExtra("tipo", FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Map(datos, "tipo"));
			notificacionIntent.putExtra("tipo2", FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Map(datos, "tipo2"));
			notificacionIntent.putExtra("tipo3", FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Map(datos, "tipo3"));
			notificacionIntent.putExtra("tipo4", FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Map(datos, "tipo4"));
			
			notificacionIntent.putExtra("tipo_ronda", FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Map(datos, "tipo_ronda"));
			
			// If Carga_MainActivity is already in the task, the activities above it are closed and
			// it comes to the front.
			notificacionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			
			// Se establece la acción final que será abrir la actividad, definiendo el intent anterior.
			PendingIntent contentIntent = PendingIntent.getActivity(context, id_notificacion, notificacionIntent, PendingIntent.FLAG_ONE_SHOT);
			
			
			//Definimos el builder de la notificación, el cual nos va a permitir definir todos los parámetros de la notificación.
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel_id")
					.setContentTitle(title)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(body))
					.addAction(R.mipmap.ic_launcher, "Mostrar en la aplicación", contentIntent)
					.setAutoCancel(true)
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setContentIntent(contentIntent)
					.setContentInfo(title)
					.setLargeIcon(bm)
					.setDefaults(Notification.DEFAULT_VIBRATE)
					.setSmallIcon(R.mipmap.ic_launcher);
			
			// Mostramos la notificación con su id, de forma que una notificación con el mismo id se actualiza
			// en lugar de duplicarse.
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// Channels exist from Android 8 (API 26). Creating the same channel again on each
			// message is allowed, and after the first time the user's settings for it are kept.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				int importance = NotificationManager.IMPORTANCE_DEFAULT;
				NotificationChannel notificationChannel = new NotificationChannel("channel_id", "channel_name", importance);
				notificationChannel.setDescription("channel description");
				notificationChannel.setShowBadge(true);
				notificationChannel.canShowBadge();
				notificationChannel.enableLights(true);
				notificationChannel.setLightColor(Color.RED);
				notificationChannel.enableVibration(true);
				// Delay 100 ms, vibrate 200, pause 300, vibrate 400, pause 500.
				notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
				notificationManager.createNotificationChannel(notificationChannel);
			}
			
			notificationManager.notify(id_notificacion, notificationBuilder.build());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
