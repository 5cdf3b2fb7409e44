// Stand-in for the app's HTTPS server (stubs/servidor): tests and the start command call Servidor.Iniciar().
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.simple.JSONArray;
import org.json.simple.JSONAware;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Does the work of the app's server on 127.0.0.1:443 for www.barrasplus.example and www.appserver.example.
 * The JVM must run with -Djdk.net.hosts.file=stubs/servidor/hosts and -Djavax.net.ssl.trustStore=stubs/servidor/servidor.jks
 * (password barrasplus); paths are relative to the project folder. Answers come from stubs/servidor/datos/:
 * the domain files are served as stored, everything else from the state below, which Cargar() loads from there
 * and a test may change before it calls the app.
 */
public class Servidor {

    static final String CARPETA = "stubs/servidor/";
    static final String DATOS = CARPETA + "datos/";
    static final char[] CLAVE = "barrasplus".toCharArray();

    /** Text of the version file (datos/barras_plus.txt), in DataAccess_ComprobarVersion's line layout. */
    public static String version;
    /** Users: idUsuario, nick, email, pass, politicas_aceptadas (0 or 1), valoraciones (each with its rondas). */
    public static JSONArray usuarios;
    /** Friends, each [idUsuario, idUsuario]. */
    public static JSONArray amigos;
    /** Pending friend requests, each [from idUsuario, to idUsuario]. */
    public static JSONArray solicitudes;
    /** Voting groups: idGrupo, nombre, participantes ("1,2,3", the first is the admin). */
    public static JSONArray grupos;
    /** Pending group invitations, each [idGrupo, idUsuario]. */
    public static JSONArray solicitudesGrupos;
    /** Notifications sent through Enviar_Notificacion.php, each the object of its parameters. */
    public static JSONArray notificaciones;

    private static HttpServer servidor;

    /** Starts the server once and returns when it listens. Loads the state on the first call only. */
    public static synchronized void Iniciar() throws Exception {
        // Each Robolectric sandbox loads its own copy of this class: the copy that calls last takes the port.
        Object enMarcha = System.getProperties().get("servidor.Servidor");
        if (servidor != null && servidor == enMarcha) return;
        if (enMarcha != null) ((HttpServer) enMarcha).stop(0);
        if (version == null) Cargar();

        KeyStore almacen = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(CARPETA + "servidor.jks")) {
            almacen.load(in, CLAVE);
        }
        KeyManagerFactory claves = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        claves.init(almacen, CLAVE);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(claves.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("www.appserver.example"), 443), 0); // the address the hosts file gives
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", Servidor::Atender);
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread hilo = new Thread(r, "servidor");
            hilo.setDaemon(true);
            return hilo;
        }));
        // Started from a daemon thread, its dispatcher thread is a daemon too: the server never keeps the JVM alive.
        Thread arranque = new Thread(https::start);
        arranque.setDaemon(true);
        arranque.start();
        arranque.join();
        servidor = https;
        System.getProperties().put("servidor.Servidor", https);
    }

    /** (Re)loads the whole state from the data files, forgetting what earlier calls changed. */
    public static synchronized void Cargar() throws Exception {
        version = Leer("barras_plus.txt");
        usuarios = (JSONArray) ((JSONObject) new JSONParser().parse(Leer("usuarios.json"))).get("usuarios");
        JSONObject social = (JSONObject) new JSONParser().parse(Leer("social.json"));
        amigos = (JSONArray) social.get("amigos");
        solicitudes = (JSONArray) social.get("solicitudes");
        grupos = (JSONArray) social.get("grupos");
        solicitudesGrupos = (JSONArray) social.get("solicitudes_grupos");
        notificaciones = new JSONArray();
    }

    /** The stored user with this id, or null. */
    public static JSONObject usuario(long idUsuario) {
        for (Object u : usuarios)
            if (Num(((JSONObject) u).get("idUsuario")) == idUsuario) return (JSONObject) u;
        return null;
    }

    private static void Atender(HttpExchange intercambio) {
        try {
            String ruta = intercambio.getRequestURI().getPath();
            Map<String, String> p = Parametros(intercambio.getRequestURI().getRawQuery());
            Object respuesta;
            synchronized (Servidor.class) {
                respuesta = Responder(ruta, p);
            }
            if (respuesta == null) {
                intercambio.sendResponseHeaders(404, -1);
                return;
            }
            byte[] cuerpo;
            if (respuesta instanceof byte[]) {
                cuerpo = (byte[]) respuesta;
                intercambio.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                // Only ASCII goes out (\\u escapes in JSON), so a client reading with any default charset gets the same text.
                String texto = respuesta instanceof JSONAware ? Ascii(((JSONAware) respuesta).toJSONString()) : respuesta.toString();
                cuerpo = texto.getBytes(StandardCharsets.UTF_8);
                intercambio.getResponseHeaders().set("Content-Type", respuesta instanceof JSONAware ? "application/json" : "text/plain; charset=utf-8");
            }
            intercambio.sendResponseHeaders(200, cuerpo.length == 0 ? -1 : cuerpo.length);
            try (OutputStream out = intercambio.getResponseBody()) {
                out.write(cuerpo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                intercambio.sendResponseHeaders(500, -1);
            } catch (Exception ignorada) {
            }
        } finally {
            intercambio.close();
        }
    }

    /** The answer for one address: String (text), JSONAware, byte[] (PNG), or null when there is none. */
    static Object Responder(String ruta, Map<String, String> p) throws Exception {
        if (ruta.equals("/_app/versiones/barras_plus.txt")) return version;
        if (ruta.equals("/barras/img/icon.png") || (ruta.startsWith("/_api/media/") && ruta.endsWith(".png")))
            return Files.readAllBytes(Paths.get(DATOS + "placeholder.png"));
        if (!ruta.startsWith("/_api/")) return null;
        String r = ruta.substring("/_api/".length());
        if (r.matches("todobatallas/__datos/_domain/(artistas|paises_ubicaciones|fms)\\.json"))
            return Leer(r.substring(r.lastIndexOf('/') + 1));

        switch (r) {
            case "jgr14/barras/Clasificacion_Comunidad.php":
                return Comunidad();
            case "jgr14/barras_plus/Conseguir_Votaciones.php": {
                JSONArray lista = new JSONArray();
                for (int i = 0; i < Integer.parseInt(p.get("num_valoraciones")); i++) {
                    long id = Long.parseLong(p.get("id_" + i));
                    for (JSONObject v : Valoraciones())
                        if (Num(v.get("id")) == id) {
                            JSONObject votacion = new JSONObject();
                            votacion.put("id_valoracion", id);
                            votacion.put("rondas", v.get("rondas"));
                            lista.add(votacion);
                        }
                }
                return lista;
            }

            case "appdev/usuario/Usuario_Login.php": {
                JSONObject u = PorCampo("nick", p.get("nick"));
                if (u == null) return "2";
                if (!u.get("pass").equals(p.get("pass"))) return "1";
                return "0\n" + u.get("idUsuario");
            }
            case "appdev/usuario/Usuario_Registro.php": {
                String nick = p.get("nick"), email = p.get("email"), pass = p.get("pass");
                if (nick == null || nick.isEmpty() || email == null || email.isEmpty() || pass == null || pass.isEmpty()) return "1";
                if (PorCampo("nick", nick) != null) return "2";
                if (PorCampo("email", email) != null) return "3";
                long id = 0;
                for (Object u : usuarios) id = Math.max(id, Num(((JSONObject) u).get("idUsuario")));
                JSONObject u = new JSONObject();
                u.put("idUsuario", id + 1);
                u.put("nick", nick);
                u.put("email", email);
                u.put("pass", pass);
                u.put("politicas_aceptadas", 1L); // the sign-up form is sent only with the policy ticked
                u.put("valoraciones", new JSONArray());
                usuarios.add(u);
                return "0\n" + (id + 1);
            }
            case "appdev/usuario/Usuario_Informacion.php": {
                JSONObject u = usuario(Long.parseLong(p.get("idUsuario")));
                JSONObject info = new JSONObject();
                if (u == null) return info;
                info.put("idUsuario", u.get("idUsuario"));
                info.put("nick", u.get("nick"));
                info.put("politicas_aceptadas", u.get("politicas_aceptadas"));
                return info;
            }
            case "appdev/usuario/Usuario_Valoraciones.php": {
                JSONArray lista = new JSONArray();
                JSONObject u = usuario(Long.parseLong(p.get("idUsuario")));
                if (u != null)
                    for (Object v : (JSONArray) u.get("valoraciones")) {
                        JSONObject sinRondas = new JSONObject();
                        sinRondas.putAll((JSONObject) v);
                        sinRondas.remove("rondas");
                        lista.add(sinRondas);
                    }
                return lista;
            }
            case "appdev/usuario/Usuario_AceptarPoliticas.php": {
                JSONObject u = usuario(Long.parseLong(p.get("idUsuario")));
                if (u == null) return "1";
                u.put("politicas_aceptadas", 1L);
                return "0";
            }

            case "notificaciones/Enviar_Notificacion.php":
                notificaciones.add(new JSONObject(p));
                return "0";
            case "notificaciones/comprobar.php":
                // One line, how many were sent: the app reads it and drops it.
                return notificaciones.size() + "\n";

            case "appdev/usuario/Social_TodosLosUsuarios.php": {
                JSONArray lista = new JSONArray();
                for (Object u : usuarios) lista.add(Breve(Num(((JSONObject) u).get("idUsuario"))));
                return lista;
            }
            case "appdev/usuario/Social_ListaDeAmigos.php": {
                long yo = Long.parseLong(p.get("idUsuario"));
                JSONArray lista = new JSONArray();
                for (Object a : amigos) {
                    List<?> par = (List<?>) a;
                    if (Num(par.get(0)) == yo) lista.add(Breve(Num(par.get(1))));
                    else if (Num(par.get(1)) == yo) lista.add(Breve(Num(par.get(0))));
                }
                return lista;
            }
            case "appdev/usuario/Social_SolicitudesRecibidas.php":
            case "appdev/usuario/Social_SolicitudesEnviadas.php": {
                long yo = Long.parseLong(p.get("idUsuario"));
                int mio = r.endsWith("Recibidas.php") ? 1 : 0;
                JSONArray lista = new JSONArray();
                for (Object s : solicitudes) {
                    List<?> par = (List<?>) s;
                    if (Num(par.get(mio)) == yo) lista.add(Breve(Num(par.get(1 - mio))));
                }
                return lista;
            }
            case "appdev/usuario/Social_EnviarSolicitud.php": {
                long de = Long.parseLong(p.get("idUsuario1")), a = Long.parseLong(p.get("idUsuario2"));
                if (Par(amigos, de, a, true) != null || Par(solicitudes, de, a, false) != null) return "1";
                solicitudes.add(Pareja(de, a));
                return "0";
            }
            case "appdev/usuario/Social_ResponderSolicitud.php": {
                long yo = Long.parseLong(p.get("idUsuario1")), de = Long.parseLong(p.get("idUsuario2"));
                Object solicitud = Par(solicitudes, de, yo, false);
                if (solicitud == null) return "1";
                solicitudes.remove(solicitud);
                if ("1".equals(p.get("respuesta"))) amigos.add(Pareja(de, yo));
                return "0";
            }
            case "appdev/usuario/Social_EliminarAmigo.php": {
                Object amistad = Par(amigos, Long.parseLong(p.get("idUsuario1")), Long.parseLong(p.get("idUsuario2")), true);
                if (amistad == null) return "1";
                amigos.remove(amistad);
                return "0";
            }

            case "appdev/barras/GruposDeVotacion.php":
                return GruposDe(Long.parseLong(p.get("idUsuario")));
            case "appdev/barras/GruposDeVotacion_CrearNuevo.php": {
                long id = 0;
                for (Object g : grupos) id = Math.max(id, Num(((JSONObject) g).get("idGrupo")));
                JSONObject grupo = new JSONObject();
                grupo.put("idGrupo", id + 1);
                grupo.put("nombre", p.get("nombre"));
                grupo.put("participantes", p.get("idUsuario"));
                grupos.add(grupo);
                return GruposDe(Long.parseLong(p.get("idUsuario")));
            }
            case "appdev/barras/GruposDeVotacion_SolicitudesRecibidas.php": {
                long yo = Long.parseLong(p.get("idUsuario"));
                JSONArray lista = new JSONArray();
                for (Object s : solicitudesGrupos)
                    if (Num(((List<?>) s).get(1)) == yo) lista.add(Grupo(Num(((List<?>) s).get(0))));
                return lista;
            }
            case "appdev/barras/GruposDeVotacion_EnviarSolicitud.php": {
                long idGrupo = Long.parseLong(p.get("idGrupo")), idUsuario = Long.parseLong(p.get("idUsuario"));
                JSONObject grupo = Grupo(idGrupo);
                if (grupo == null || Miembros(grupo).contains(String.valueOf(idUsuario)) || Par(solicitudesGrupos, idGrupo, idUsuario, false) != null)
                    return "1";
                solicitudesGrupos.add(Pareja(idGrupo, idUsuario));
                return "0";
            }
            case "appdev/barras/GruposDeVotacion_ResponderSolicitud.php": {
                long idGrupo = Long.parseLong(p.get("idGrupo")), idUsuario = Long.parseLong(p.get("idUsuario"));
                Object invitacion = Par(solicitudesGrupos, idGrupo, idUsuario, false);
                if (invitacion == null) return "1";
                solicitudesGrupos.remove(invitacion);
                if ("1".equals(p.get("respuesta"))) {
                    List<String> miembros = Miembros(Grupo(idGrupo));
                    miembros.add(String.valueOf(idUsuario));
                    Grupo(idGrupo).put("participantes", String.join(",", miembros));
                }
                return "0";
            }
            case "appdev/barras/GruposDeVotacion_Salir.php": {
                JSONObject grupo = Grupo(Long.parseLong(p.get("idGrupo")));
                if (grupo == null) return "1";
                List<String> miembros = Miembros(grupo);
                if (!miembros.remove(p.get("idUsuario"))) return "1";
                grupo.put("participantes", String.join(",", miembros));
                return "0";
            }
            case "appdev/barras/GruposDeVotacion_Borrar.php": {
                long idGrupo = Long.parseLong(p.get("idGrupo"));
                JSONObject grupo = Grupo(idGrupo);
                if (grupo == null) return "1";
                grupos.remove(grupo);
                solicitudesGrupos.removeIf(s -> Num(((List<?>) s).get(0)) == idGrupo);
                return "0";
            }
        }
        return null;
    }

    static final String[] PUNTOS = {"puntosGanador", "puntosPerdedor", "easyGanador", "easyPerdedor", "hardGanador", "hardPerdedor",
            "tematicasGanador", "tematicasPerdedor", "personajesGanador", "personajesPerdedor", "sangreGanador", "sangrePerdedor",
            "deluxeGanador", "deluxePerdedor"};

    /** One community rating per rated battle: each score is the mean of the stored users' ratings of it. */
    static JSONArray Comunidad() {
        Map<Long, List<JSONObject>> porBatalla = new TreeMap<>();
        for (JSONObject v : Valoraciones())
            porBatalla.computeIfAbsent(Num(v.get("idBatallaFMS")), k -> new ArrayList<>()).add(v);
        JSONArray lista = new JSONArray();
        long id = 0;
        for (Map.Entry<Long, List<JSONObject>> batalla : porBatalla.entrySet()) {
            List<JSONObject> suyas = batalla.getValue();
            JSONObject c = new JSONObject();
            c.put("id", ++id);
            c.put("idBatallaFMS", batalla.getKey());
            c.put("idUsuario", 0L);
            // Each rating names its own winner: the means are taken per artist, and the community's winner has more points.
            Object a = suyas.get(0).get("ganadorId"), b = suyas.get(0).get("perdedorId");
            Map<String, Double> media = new HashMap<>();
            for (String campo : PUNTOS) {
                double suma = 0;
                for (JSONObject v : suyas) suma += Double.parseDouble(v.get(Num(v.get("ganadorId")) == Num(a) ? campo : Opuesto(campo)).toString());
                media.put(campo, Math.round(suma / suyas.size() * 100) / 100.0);
            }
            boolean girar = media.get("puntosPerdedor") > media.get("puntosGanador");
            c.put("ganadorId", girar ? b : a);
            c.put("perdedorId", girar ? a : b);
            c.put("insertadoDirectamente", 0L);
            for (String campo : PUNTOS) c.put(campo, media.get(girar ? Opuesto(campo) : campo));
            lista.add(c);
        }
        return lista;
    }

    static String Opuesto(String campo) {
        return campo.endsWith("Ganador") ? campo.replace("Ganador", "Perdedor") : campo.replace("Perdedor", "Ganador");
    }

    static List<JSONObject> Valoraciones() {
        List<JSONObject> todas = new ArrayList<>();
        for (Object u : usuarios)
            for (Object v : (JSONArray) ((JSONObject) u).get("valoraciones")) todas.add((JSONObject) v);
        return todas;
    }

    static JSONObject PorCampo(String campo, String valor) {
        for (Object u : usuarios)
            if (((JSONObject) u).get(campo).toString().equals(valor)) return (JSONObject) u;
        return null;
    }

    /** {idUsuario, nick}: what Social.java reads of a user. */
    static JSONObject Breve(long idUsuario) {
        JSONObject u = usuario(idUsuario), breve = new JSONObject();
        breve.put("idUsuario", idUsuario);
        breve.put("nick", u == null ? "" : u.get("nick"));
        return breve;
    }

    /** The pair [a, b] in the list (or [b, a] too when enCualquierOrden), or null. */
    static Object Par(JSONArray pares, long a, long b, boolean enCualquierOrden) {
        for (Object o : pares) {
            long x = Num(((List<?>) o).get(0)), y = Num(((List<?>) o).get(1));
            if ((x == a && y == b) || (enCualquierOrden && x == b && y == a)) return o;
        }
        return null;
    }

    static JSONArray Pareja(long a, long b) {
        JSONArray par = new JSONArray();
        par.add(a);
        par.add(b);
        return par;
    }

    static JSONObject Grupo(long idGrupo) {
        for (Object g : grupos)
            if (Num(((JSONObject) g).get("idGrupo")) == idGrupo) return (JSONObject) g;
        return null;
    }

    static List<String> Miembros(JSONObject grupo) {
        List<String> miembros = new ArrayList<>();
        for (String id : grupo.get("participantes").toString().split(","))
            if (!id.isEmpty()) miembros.add(id);
        return miembros;
    }

    static JSONArray GruposDe(long idUsuario) {
        JSONArray lista = new JSONArray();
        for (Object g : grupos)
            if (Miembros((JSONObject) g).contains(String.valueOf(idUsuario))) lista.add(g);
        return lista;
    }

    static long Num(Object o) {
        return Long.parseLong(o.toString());
    }

    static String Leer(String fichero) throws Exception {
        return new String(Files.readAllBytes(Paths.get(DATOS + fichero)), StandardCharsets.UTF_8);
    }

    static Map<String, String> Parametros(String consulta) throws Exception {
        Map<String, String> p = new HashMap<>();
        if (consulta != null)
            for (String par : consulta.split("&")) {
                int igual = par.indexOf('=');
                if (igual > 0)
                    p.put(URLDecoder.decode(par.substring(0, igual), "UTF-8"), URLDecoder.decode(par.substring(igual + 1), "UTF-8"));
            }
        return p;
    }

    static String Ascii(String texto) {
        StringBuilder b = new StringBuilder();
        for (char c : texto.toCharArray())
            if (c < 128) b.append(c);
            else b.append(String.format("\\u%04x", (int) c));
        return b.toString();
    }
}
