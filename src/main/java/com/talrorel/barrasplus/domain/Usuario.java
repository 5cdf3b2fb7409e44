/*
 * Identifies a user by id and nick and picks a profile image path depending on whether the user
 * belongs to a voting group.
 */
package com.talrorel.barrasplus.domain;

import com.talrorel.barrasplus._propiedades.Datos;

public class Usuario {
    public int idUsuario = 0;
    public String nick = "";
    public GrupoVotacion grupoVotacion = new GrupoVotacion();

    public Usuario(){}

    public Usuario(int idUsuario){
        super();
        this.idUsuario = idUsuario;
    }

    public String foto_usuario() {
        try{
            if(esGrupoVotacion())
                return Datos.url_server+"media/batallas/usuarios/comunidad0.png";
            return Datos.url_server+"media/jgr/usuarios/"+idUsuario+".png";
        }
        catch (Exception ex){
            ex.printStackTrace();
            return "...";
        }
    }

    /**
     * The default GrupoVotacion has id 0, so a user counts as a group member only once a group
     * with a non-zero id is assigned.
     */
    public boolean esGrupoVotacion() {
        try{
            return (grupoVotacion.idGrupoVotacion!=0);
        }
        catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

}
