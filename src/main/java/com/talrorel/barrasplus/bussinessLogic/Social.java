/*
 * Static helpers that talk to HTTPS endpoints under Datos.url_server for friends, friend requests
 * and voting groups, usually passing the logged-in user's id from UsuarioGeneral. List calls parse
 * a top-level JSON array and turn each element into a Usuario or GrupoVotacion through the two
 * private loaders at the end. Action calls read only the first response line and report success
 * when it contains the character "0". Errors are printed and swallowed, so list calls return
 * whatever was parsed before the failure and action calls return false.
 */
package com.talrorel.barrasplus.bussinessLogic;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.domain.GrupoVotacion;
import com.talrorel.barrasplus.domain.Usuario;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class Social
{
	public static ArrayList<Usuario> usuarios = new ArrayList<Usuario>();
	public static ArrayList<GrupoVotacion> grupoVotaciones = new ArrayList<GrupoVotacion>();
	/**
	 * Cleared and refilled by ListaDeAmigos and returned by reference, like usuarios.
	 */
	public static ArrayList<Usuario> amigos = new ArrayList<Usuario>();

	
	/**
	 * Fetches the current user's friends into the shared amigos list and returns that list.
	 */
	public static ArrayList<Usuario> ListaDeAmigos()
	{
		// Clearing before the request means a failed request yields an empty or partial list
		// instead of the previous result.
		amigos.clear();

		try
		{
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/usuario/Social_ListaDeAmigos.php?idUsuario="+UsuarioGeneral.id_usuario).openConnection());
			urlConnection.connect();
			JSONParser parser = new JSONParser();
			// The body must be a JSON array; any other top-level value throws a
			// ClassCastException, which is caught and leaves the list empty.
			JSONArray json = (JSONArray) parser.parse(new InputStreamReader(urlConnection.getInputStream()));
			for (int i = 0; i < json.size(); i++)
			{
				JSONObject jsonObject = (JSONObject) json.get(i);
				amigos.add(Cargar_Usuario(jsonObject));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs even after a failure, so the order of friends differs from call to call.
		Collections.shuffle(amigos);
		return amigos;
	}
	
	/**
	 * Same flow as ListaDeAmigos but sends no user id and fills the shared usuarios list.
	 */
	public static ArrayList<Usuario> TodosLosUsuarios()
	{
		usuarios.clear();

		try
		{
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/usuario/Social_TodosLosUsuarios.php").openConnection());
			urlConnection.connect();
			JSONParser parser = new JSONParser();
			JSONArray json = (JSONArray) parser.parse(new InputStreamReader(urlConnection.getInputStream()));
			for (int i = 0; i < json.size(); i++)
			{
				JSONObject jsonObject = (JSONObject) json.get(i);
				usuarios.add(Cargar_Usuario(jsonObject));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Collections.shuffle(usuarios);
		return usuarios;
	}
	
	/**
	 * Builds a new local list on each call; this local name hides the static usuarios field, which
	 * stays untouched.
	 */
	public static ArrayList<Usuario> SolicitudesRecibidas()
	{
		ArrayList<Usuario> usuarios = new ArrayList<Usuario>();
		try
		{
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/usuario/Social_SolicitudesRecibidas.php?idUsuario="+UsuarioGeneral.id_usuario).openConnection());
			urlConnection.connect();
			JSONParser parser = new JSONParser();
			JSONArray json = (JSONArray) parser.parse(new InputStreamReader(urlConnection.getInputStream()));
			for (int i = 0; i < json.size(); i++)
			{
				JSONObject jsonObject = (JSONObject) json.get(i);
				usuarios.add(Cargar_Usuario(jsonObject));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return usuarios;
	}
	
	/**
	 * Same shape as SolicitudesRecibidas, against the sent-requests endpoint, again with a fresh
	 * local list.
	 */
	public static ArrayList<Usuario> SolicitudesEnviadas()
	{
		ArrayList<Usuario> usuarios = new ArrayList<Usuario>();
		try
		{
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/usuario/Social_SolicitudesEnviadas.php?idUsuario="+UsuarioGeneral.id_usuario).openConnection());
			urlConnection.connect();
			JSONParser parser = new JSONParser();
			JSONArray json = (JSONArray) parser.parse(new InputStreamReader(urlConnection.getInputStream()));
			for (int i = 0; i < json.size(); i++)
			{
				JSONObject jsonObject = (JSONObject) json.get(i);
				usuarios.add(Cargar_Usuario(jsonObject));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return usuarios;
	}
	
	/**
	 * The current user goes as idUsuario1 and the target as idUsuario2.
	 */
	public static boolean EnviarSolicitud(Usuario usuario)
	{
		try
		{
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/usuario/Social_EnviarSolicitud.php?idUsuario1="+UsuarioGeneral.id_usuario+"&idUsuario2="+usuario.idUsuario).openConnection());
			urlConnection.connect();
			BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String mensaje = in.readLine();
			urlConnection.disconnect();
			// An empty body makes readLine return null, so contains throws a NullPointerException,
			// which is caught and gives false; a body of "0" gives true and "1" gives false.
			if (mensaje.contains("0"))
				return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Maps respuesta to the query value, true to "1" and false to "0", and uses the same
	 * first-line rule for success.
	 */
	public static boolean ResponderSolicitud(Usuario usuario, boolean respuesta)
	{
		try
		{
			String resp = "0";
			if (respuesta)
				resp = "1";
			// The URL is built once here, and the printed line repeats the same concatenation so
			// the log matches the request.
			URL url=new URL(Datos.url_server +"appdev/usuario/Social_ResponderSolicitud.php?idUsuario1="+UsuarioGeneral.id_usuario+"&idUsuario2="+usuario.idUsuario+"&respuesta="+resp);
			System.out.println(Datos.url_server +"appdev/usuario/Social_ResponderSolicitud.php?idUsuario1="+UsuarioGeneral.id_usuario+"&idUsuario2="+usuario.idUsuario+"&respuesta="+resp);
			
			HttpsURLConnection urlConnection = (HttpsURLConnection) (url).openConnection();
			urlConnection.connect();
			BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String mensaje = in.readLine();
			urlConnection.disconnect();
			if (mensaje.contains("0"))
				return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Sends both ids in the same order as EnviarSolicitud: current user first, then the friend.
	 */
	public static boolean EliminarAmigo(Usuario usuario)
	{
		try
		{
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/usuario/Social_EliminarAmigo.php?idUsuario1="+UsuarioGeneral.id_usuario+"&idUsuario2="+usuario.idUsuario).openConnection());
			urlConnection.connect();
			BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String mensaje = in.readLine();
			urlConnection.disconnect();
			if (mensaje.contains("0"))
				return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	// Wraps each voting group in a Usuario so groups can be listed like users
	public static ArrayList<Usuario> GruposVotacion_FormaUsuario(ArrayList<GrupoVotacion> array)
	{
		ArrayList<Usuario> usuarios = new ArrayList<Usuario>();
		try
		{
			for (GrupoVotacion g : array)
			{
				Usuario usuario = new Usuario();
				// The group id is stored in idUsuario; GruposVotacion_Salir later reads it back as
				// idGrupo. For example, group 7 named "Pub" becomes a Usuario with idUsuario 7 and
				// nick "Pub".
				usuario.idUsuario = g.idGrupoVotacion;
				usuario.nick = g.nombre;
				usuario.grupoVotacion = g;
				usuarios.add(usuario);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return usuarios;
	}
	
	/**
	 * Lists the groups tied to the current user, each element built by Cargar_GrupoVotacion.
	 */
	public static ArrayList<GrupoVotacion> GruposVotacion()
	{
		ArrayList<GrupoVotacion> grupos = new ArrayList<GrupoVotacion>();
		try
		{
			System.out.println(Datos.url_server +"appdev/barras/GruposDeVotacion.php?idUsuario="+UsuarioGeneral.id_usuario);
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/barras/GruposDeVotacion.php?idUsuario="+UsuarioGeneral.id_usuario).openConnection());
			urlConnection.connect();
			JSONParser parser = new JSONParser();
			JSONArray json = (JSONArray) parser.parse(new InputStreamReader(urlConnection.getInputStream()));
			for (int i = 0; i < json.size(); i++)
			{
				JSONObject jsonObject = (JSONObject) json.get(i);
				grupos.add(Cargar_GrupoVotacion(jsonObject));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return grupos;
	}
	
	/**
	 * Creates a group named nombreGrupo for the current user and returns whatever group array the
	 * endpoint sends back, or an empty list on failure.
	 */
	public static ArrayList<GrupoVotacion> GruposVotacionCrear(String nombreGrupo)
	{
		ArrayList<GrupoVotacion> grupos = new ArrayList<GrupoVotacion>();
		try
		{
			// UTF-8 form encoding turns spaces into "+" and "á" into "%C3%A1"; a null name becomes
			// the text "null" through String.valueOf.
			String nombreCodificado = URLEncoder.encode(String.valueOf(nombreGrupo), "UTF-8");
			System.out.println(Datos.url_server +"appdev/barras/GruposDeVotacion_CrearNuevo.php?idUsuario="+UsuarioGeneral.id_usuario+"&nombre="+nombreCodificado);
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/barras/GruposDeVotacion_CrearNuevo.php?idUsuario="+UsuarioGeneral.id_usuario+"&nombre="+nombreCodificado).openConnection());
			urlConnection.connect();
			JSONParser parser = new JSONParser();
			JSONArray json = (JSONArray) parser.parse(new InputStreamReader(urlConnection.getInputStream()));
			for (int i = 0; i < json.size(); i++)
			{
				JSONObject jsonObject = (JSONObject) json.get(i);
				grupos.add(Cargar_GrupoVotacion(jsonObject));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return grupos;
	}
	
	/**
	 * Fetches the groups the current user has been invited to, using the same parsing loop as
	 * GruposVotacion.
	 */
	public static ArrayList<GrupoVotacion> SolicitudesRecibidasGruposVotacion()
	{
		ArrayList<GrupoVotacion> grupos = new ArrayList<GrupoVotacion>();
		try
		{
			System.out.println(Datos.url_server +"appdev/barras/GruposDeVotacion_SolicitudesRecibidas.php?idUsuario="+UsuarioGeneral.id_usuario);
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/barras/GruposDeVotacion_SolicitudesRecibidas.php?idUsuario="+UsuarioGeneral.id_usuario).openConnection());
			urlConnection.connect();
			JSONParser parser = new JSONParser();
			JSONArray json = (JSONArray) parser.parse(new InputStreamReader(urlConnection.getInputStream()));
			for (int i = 0; i < json.size(); i++)
			{
				JSONObject jsonObject = (JSONObject) json.get(i);
				grupos.add(Cargar_GrupoVotacion(jsonObject));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return grupos;
	}
	
	/**
	 * Unlike EnviarSolicitud, this does not send the current user's id; the request names only the
	 * group and the invited usuario.
	 */
	public static boolean EnviarSolicitudGruposVotacion(GrupoVotacion grupoVotacion, Usuario usuario)
	{
		try
		{
			System.out.println(Datos.url_server +"appdev/barras/GruposDeVotacion_EnviarSolicitud.php?idGrupo="+grupoVotacion.idGrupoVotacion+"&idUsuario="+usuario.idUsuario);
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/barras/GruposDeVotacion_EnviarSolicitud.php?idGrupo="+grupoVotacion.idGrupoVotacion+"&idUsuario="+usuario.idUsuario).openConnection());
			urlConnection.connect();
			BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String mensaje = in.readLine();
			urlConnection.disconnect();
			if (mensaje.contains("0"))
				return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * The caller's respuesta becomes "1" for true and "0" for false. The given usuario is sent
	 * instead of the current user.
	 */
	public static boolean ResponderSolicitudGruposVotacion(GrupoVotacion grupoVotacion, Usuario usuario, boolean respuesta)
	{
		try
		{
			String resp = "0";
			if (respuesta)
				resp = "1";
			System.out.println(Datos.url_server +"appdev/barras/GruposDeVotacion_ResponderSolicitud.php?idGrupo="+grupoVotacion.idGrupoVotacion+"&idUsuario="+usuario.idUsuario+"&respuesta="+resp);
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(Datos.url_server +"appdev/barras/GruposDeVotacion_ResponderSolicitud.php?idGrupo="+grupoVotacion.idGrupoVotacion+"&idUsuario="+usuario.idUsuario+"&respuesta="+resp).openConnection());
			urlConnection.connect();
			BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String mensaje = in.readLine();
			urlConnection.disconnect();
			if (mensaje.contains("0"))
				return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Expects a Usuario whose idUsuario holds a group id, as built by GruposVotacion_FormaUsuario,
	 * and sends the current user as the member who leaves.
	 */
	public static boolean GruposVotacion_Salir(Usuario usuario)
	{
		try
		{
			String url = Datos.url_server +"appdev/barras/GruposDeVotacion_Salir.php?idGrupo="+usuario.idUsuario+"&idUsuario="+UsuarioGeneral.id_usuario;
			System.out.println("GruposVotacion_Salir:\n"+url);
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(url).openConnection());
			urlConnection.connect();
			BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String mensaje = in.readLine();
			urlConnection.disconnect();
			if (mensaje.contains("0"))
				return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Sends only the group id; the current user's id is not part of this request.
	 */
	public static boolean GruposVotacion_Borrar(GrupoVotacion grupoVotacion)
	{
		try
		{
			String url = Datos.url_server +"appdev/barras/GruposDeVotacion_Borrar.php?idGrupo="+grupoVotacion.idGrupoVotacion;
			System.out.println("GruposVotacion_Borrar:\n"+url);
			HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(url).openConnection());
			urlConnection.connect();
			BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String mensaje = in.readLine();
			urlConnection.disconnect();
			if (mensaje.contains("0"))
				return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Fills only the keys that are present, so missing ones keep the Usuario defaults. Because
	 * values go through toString, both 5 and "5" parse as id 5. A non-numeric id throws
	 * NumberFormatException, which is caught before nick is read, so the returned object is partly
	 * filled.
	 */
	private static Usuario Cargar_Usuario(JSONObject jsonObject)
	{
		Usuario usuario = new Usuario();
		try
		{
			if (jsonObject.containsKey("idUsuario"))
				usuario.idUsuario = Integer.parseInt(jsonObject.get("idUsuario").toString());
			if (jsonObject.containsKey("nick"))
				usuario.nick = jsonObject.get("nick").toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return usuario;
	}
	
	/**
	 * Reads idGrupo, nombre and participantes the same way, each only if present, and keeps
	 * participantes as its raw text. A bad idGrupo stops the reading early and returns a partly
	 * filled group.
	 */
	private static GrupoVotacion Cargar_GrupoVotacion(JSONObject jsonObject)
	{
		GrupoVotacion grupoVotacion = new GrupoVotacion();
		try
		{
			if (jsonObject.containsKey("idGrupo"))
				grupoVotacion.idGrupoVotacion = Integer.parseInt(jsonObject.get("idGrupo").toString());
			if (jsonObject.containsKey("nombre"))
				grupoVotacion.nombre = jsonObject.get("nombre").toString();
			if (jsonObject.containsKey("participantes"))
				grupoVotacion.usuariosString = jsonObject.get("participantes").toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return grupoVotacion;
	}
}
