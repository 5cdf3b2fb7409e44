package com.talrorel.barrasplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.bussinessLogic.Social;
import com.talrorel.barrasplus.domain.GrupoVotacion;
import com.talrorel.barrasplus.domain.Usuario;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.TreeSet;

/** Friends and voting groups through bussinessLogic/Social.java, as user 1 (admin) against the stored social data. */
public class SocialTest extends Base {

    @Before
    public void Entrar() {
        // A successful login is expected to return 0 and to leave user 1 as
        // UsuarioGeneral.id_usuario.
        assertEquals(0, UsuarioGeneral.LogearUsuario("admin", "admin1"));
        assertEquals(1, UsuarioGeneral.id_usuario);
    }

    /**
     * A TreeSet makes the result independent of list order, but it sorts as text, so "10 x" would
     * come before "2 y".
     */
    static String Nicks(List<Usuario> usuarios) {
        TreeSet<String> nicks = new TreeSet<>();
        for (Usuario u : usuarios) nicks.add(u.idUsuario + " " + u.nick);
        return nicks.toString();
    }

    /**
     * Member order inside usuariosString is kept as given, so a user who joins later appears last,
     * as in "2,3,5,1".
     */
    static String Grupos(List<GrupoVotacion> grupos) {
        TreeSet<String> nombres = new TreeSet<>();
        for (GrupoVotacion g : grupos) nombres.add(g.idGrupoVotacion + " " + g.nombre + " " + g.usuariosString);
        return nombres.toString();
    }

    /**
     * This gives null when Social.usuarios has not been loaded or lacks the id.
     */
    static Usuario Usuario(int id) {
        for (Usuario u : Social.usuarios) if (u.idUsuario == id) return u;
        return null;
    }

    @Test
    public void amigos() {
        assertEquals("[1 admin, 2 rimador, 3 oyente, 4 novato, 5 barrista]", Nicks(Social.TodosLosUsuarios()));
        assertEquals("[2 rimador, 3 oyente]", Nicks(Social.ListaDeAmigos()));
        assertEquals("[4 novato, 5 barrista]", Nicks(Social.SolicitudesRecibidas()));
        assertEquals("[]", Nicks(Social.SolicitudesEnviadas()));

        // Accepting user 4 moves them from received requests into the friend list.
        assertTrue(Social.ResponderSolicitud(Usuario(4), true));
        assertFalse(Social.ResponderSolicitud(Usuario(4), true)); // already answered
        assertEquals("[5 barrista]", Nicks(Social.SolicitudesRecibidas()));
        assertEquals("[2 rimador, 3 oyente, 4 novato]", Nicks(Social.ListaDeAmigos()));

        // Once user 2 is removed, removing them again fails.
        assertTrue(Social.EliminarAmigo(Usuario(2)));
        assertFalse(Social.EliminarAmigo(Usuario(2)));
        assertEquals("[3 oyente, 4 novato]", Nicks(Social.ListaDeAmigos()));

        // User 2 is no longer a friend, so a new request to them is accepted.
        assertTrue(Social.EnviarSolicitud(Usuario(2)));
        assertFalse(Social.EnviarSolicitud(Usuario(3))); // a friend already
        assertEquals("[2 rimador]", Nicks(Social.SolicitudesEnviadas()));
    }

    @Test
    public void gruposDeVotacion() {
        // This is called only to fill Social.usuarios for the Usuario(id) look-ups below.
        Social.TodosLosUsuarios();
        List<GrupoVotacion> mios = Social.GruposVotacion();
        assertEquals("[1 Jurado del barrio 1,2,3, 4 Sala de réplica 1,5]", Grupos(mios));
        // Index 0 assumes the returned list starts with group 1.
        assertEquals("admin", mios.get(0).usuarios().get(0).nick);
        assertEquals("[2 Los de siempre 2,3,5, 3 Primera fila 3,4]", Grupos(Social.SolicitudesRecibidasGruposVotacion()));

        Usuario yo = Usuario(1);
        // A GrupoVotacion holding only the id 2 is enough to answer the invitation.
        assertTrue(Social.ResponderSolicitudGruposVotacion(new GrupoVotacion(2), yo, true));
        assertFalse(Social.ResponderSolicitudGruposVotacion(new GrupoVotacion(2), yo, true)); // already answered
        assertEquals("[3 Primera fila 3,4]", Grupos(Social.SolicitudesRecibidasGruposVotacion()));

        // The returned list already holds new group 5, with only its creator (user 1) as a member.
        List<GrupoVotacion> tras = Social.GruposVotacionCrear("Réplica & cía");
        assertEquals("[1 Jurado del barrio 1,2,3, 2 Los de siempre 2,3,5,1, 4 Sala de réplica 1,5, 5 Réplica & cía 1]", Grupos(tras));
        GrupoVotacion nuevo = new GrupoVotacion(5);
        assertTrue(Social.EnviarSolicitudGruposVotacion(nuevo, Usuario(2)));
        assertFalse(Social.EnviarSolicitudGruposVotacion(nuevo, Usuario(2))); // already invited

        // Groups come back as Usuario objects whose idUsuario is the group id, so 4 means "Sala de
        // réplica".
        for (Usuario grupo : Social.GruposVotacion_FormaUsuario(Social.GruposVotacion()))
            if (grupo.idUsuario == 4) {
                assertTrue(grupo.esGrupoVotacion());
                assertTrue(Social.GruposVotacion_Salir(grupo));
                assertFalse(Social.GruposVotacion_Salir(grupo));
            }

        // Group 4 was left and group 5 is deleted here, which leaves only groups 1 and 2.
        assertTrue(Social.GruposVotacion_Borrar(nuevo));
        assertFalse(Social.GruposVotacion_Borrar(nuevo));
        assertEquals("[1 Jurado del barrio 1,2,3, 2 Los de siempre 2,3,5,1]", Grupos(Social.GruposVotacion()));
    }
}
