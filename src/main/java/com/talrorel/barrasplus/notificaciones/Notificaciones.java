/*
 * Turns the codes that a push notification leaves in the static fields into screen navigation, and
 * can also ping the notifications endpoint on the server. ComprobarNotificaciones reads tipo to
 * pick a section and tipo2 to pick a sub-screen. It loads the entity named by tipo3 (and by tipo4
 * where needed) into the static field of the target activity, then starts the activities. The
 * fields must be filled before ComprobarNotificaciones is called, because it clears them
 * afterwards.
 */
package com.talrorel.barrasplus.notificaciones;

import android.app.Activity;
import android.content.Intent;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares;
import com.talrorel.barrasplus.gui.artistas.Artista_Activity;
import com.talrorel.barrasplus.gui.artistas.Artista_AnalisisPuntosFuertesDebiles_Activity;
import com.talrorel.barrasplus.gui.artistas.Artista_Comparativa_Activity;
import com.talrorel.barrasplus.gui.artistas.Artista_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.artistas.Artista_MejoresListas_Activity;
import com.talrorel.barrasplus.gui.batallas.Batalla_Activity;
import com.talrorel.barrasplus.gui.batallas.Batalla_AnalisisProfundo_Activity;
import com.talrorel.barrasplus.gui.batallas.Batalla_ComparacionDatos_Activity;
import com.talrorel.barrasplus.gui.ediciones.Edicion_Activity;
import com.talrorel.barrasplus.gui.ediciones.Edicion_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.ediciones.Edicion_MejoresListas_Activity;
import com.talrorel.barrasplus.gui.generales.General_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.generales.General_MejoresListas_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_Estadisticas_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_MejoresListas_Activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class Notificaciones {
	
	/**
	 * Section to open: 1 general, 2 edition, 3 jornada, 4 battle, 5 artist; any other value,
	 * including 0, opens nothing.
	 */
	public static int tipo = 0;
	/**
	 * Sub-screen inside the section; 0, or a value with no matching branch, leaves only the
	 * section's base screen (none for the general section).
	 */
	public static int tipo2 = 0;
	/**
	 * Identifier of the edition, jornada, battle or artist, resolved through the
	 * FuncionesAuxiliares lookups.
	 */
	public static int tipo3 = 0;
	/**
	 * Round handed to the best-lists screens as their ronda.
	 */
	public static int tipo_ronda = 0;
	/**
	 * Battle comparison mode, or the identifier of the second artist in the artist comparison.
	 */
	public static int tipo4 = 0;
	
	/**
	 * Runs the request on a new thread so the network call stays off the caller's thread; the
	 * response is not returned and failures are only printed.
	 */
	public static void RevisarNotificaciones() {
		
		new Thread(new Runnable() {
			public void run() {
				try {
					URL url = new URL(Datos.url_server + "notificaciones/comprobar.php");
					HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
					
					urlConnection.connect();
					
					BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
					
					// Only the first line is read and its value is discarded.
					reader.readLine();
					
					urlConnection.disconnect();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	public static void ComprobarNotificaciones(Activity activity) {
		
		try {
			
			// GENERALES
			if (Notificaciones.tipo == 1) {
				
				if (Notificaciones.tipo2 == 1) {
					//Estadísticas generales
					activity.startActivity(new Intent(activity, General_Estadisticas_Activity.class));
				}
				if (Notificaciones.tipo2 == 2) {
					//Mejores listas generales
					General_MejoresListas_Activity.modo = 0;
					// Best-lists screens always open with modo 0; only the round comes from the
					// notification.
					General_MejoresListas_Activity.ronda = Notificaciones.tipo_ronda;
					activity.startActivity(new Intent(activity, General_MejoresListas_Activity.class));
				}
			}
			
			// EDICIONES
			if (Notificaciones.tipo == 2) {
				
				// The target activity reads the edition from this static field, so it must be set
				// before startActivity.
				Edicion_Activity.edicionFMS = FuncionesAuxiliares.conseguir_ediciones_fms(Notificaciones.tipo3);
				
				// The base screen is started before the sub-screen, so the sub-screen opens on top
				// and going back lands on the edition.
				activity.startActivity(new Intent(activity, Edicion_Activity.class));
				
				if (Notificaciones.tipo2 == 1) {
					//Cargamos estadísticas generales de la edición correspondiente
					activity.startActivity(new Intent(activity, Edicion_Estadisticas_Activity.class));
				}
				if (Notificaciones.tipo2 == 2) {
					//Cargamos mejores listas generales de la edición correspondiente
					Edicion_MejoresListas_Activity.modo = 0;
					Edicion_MejoresListas_Activity.ronda = Notificaciones.tipo_ronda;
					activity.startActivity(new Intent(activity, Edicion_MejoresListas_Activity.class));
				}
			}
			
			// JORNADAS
			if (Notificaciones.tipo == 3) {
				
				Jornada_Activity.jornadaFMS = FuncionesAuxiliares.conseguir_jornadas(Notificaciones.tipo3);
				
				activity.startActivity(new Intent(activity, Jornada_Activity.class));
				
				if (Notificaciones.tipo2 == 1) {
					//Cargamos estadísticas de la jornada correspondiente
					activity.startActivity(new Intent(activity, Jornada_Estadisticas_Activity.class));
				}
				if (Notificaciones.tipo2 == 2) {
					//Cargamos mejores listas de la jornada correspondiente
					Jornada_MejoresListas_Activity.modo = 0;
					Jornada_MejoresListas_Activity.ronda = Notificaciones.tipo_ronda;
					activity.startActivity(new Intent(activity, Jornada_MejoresListas_Activity.class));
				}
			}
			
			// BATALLAS
			if (Notificaciones.tipo == 4) {
				
				// The battle found by tipo3 is wrapped by Valoraciones.ConseguirValoracion before
				// it is stored, so Batalla_Activity receives a rating object and not the raw
				// battle.
				Batalla_Activity.valoracionBatalla = Valoraciones.ConseguirValoracion(FuncionesAuxiliares.conseguir_batallas_fms(Notificaciones.tipo3));
				
				activity.startActivity(new Intent(activity, Batalla_Activity.class));
				
				if (Notificaciones.tipo2 == 1) {
					//Cargamos el análisis profundo de la batalla correspondiente
					activity.startActivity(new Intent(activity, Batalla_AnalisisProfundo_Activity.class));
				}
				if (Notificaciones.tipo2 == 2) {
					//Cargamos la comparación de datos de la batalla correspondiente
					Batalla_ComparacionDatos_Activity.modo = Notificaciones.tipo4;
					// Unlike the best-lists branches, the mode here comes from tipo4 instead of
					// being fixed at 0.
					activity.startActivity(new Intent(activity, Batalla_ComparacionDatos_Activity.class));
				}
			}
			
			// ARTISTAS
			if (Notificaciones.tipo == 5) {
				
				Artista_Activity.artista = FuncionesAuxiliares.conseguir_artistas(Notificaciones.tipo3);
				
				activity.startActivity(new Intent(activity, Artista_Activity.class));
				
				if (Notificaciones.tipo2 == 1) {
					//Cargamos estadísticas del artista correspondiente
					activity.startActivity(new Intent(activity, Artista_Estadisticas_Activity.class));
				}
				if (Notificaciones.tipo2 == 2) {
					//Cargamos mejores listas del artista correspondiente
					Artista_MejoresListas_Activity.modo = 0;
					Artista_MejoresListas_Activity.ronda = Notificaciones.tipo_ronda;
					activity.startActivity(new Intent(activity, Artista_MejoresListas_Activity.class));
				}
				if (Notificaciones.tipo2 == 3) {
					// The first artist is already in Artista_Activity.artista; tipo4 supplies the
					// one to compare against.
					Artista_Comparativa_Activity.artista2 = FuncionesAuxiliares.conseguir_artistas(Notificaciones.tipo4);
					
					activity.startActivity(new Intent(activity, Artista_Comparativa_Activity.class));
				}
				if (Notificaciones.tipo2 == 4) {
					activity.startActivity(new Intent(activity, Artista_AnalisisPuntosFuertesDebiles_Activity.class));
				}
			}
			
			// Example: tipo=3, tipo2=1, tipo3=7 opens jornada 7 with its statistics on top; after
			// this reset a second call opens nothing.
			Notificaciones.tipo = 0;
			Notificaciones.tipo2 = 0;
			Notificaciones.tipo3 = 0;
			Notificaciones.tipo_ronda = 0;
			
		} catch (Exception e) {
			// If a lookup or start throws, the reset above is skipped and the codes keep their
			// values.
			e.printStackTrace();
		}
		
	}
}
