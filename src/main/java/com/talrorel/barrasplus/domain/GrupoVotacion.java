/*
 * Represents a voting group whose members arrive as a comma-separated id string and are resolved
 * lazily into Usuario objects through FuncionesAuxiliares.usuario.
 */
package com.talrorel.barrasplus.domain;

import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares;

import java.util.ArrayList;

public class GrupoVotacion {
    public int idGrupoVotacion = 0;
    public String nombre = "";
    public String usuariosString = "";//12,441,25
    public ArrayList<Usuario> usuarios;

    public GrupoVotacion(){
        super();
        usuarios = new ArrayList<>();
    }
    public GrupoVotacion(int idGrupoVotacion){
        this();
        this.idGrupoVotacion = idGrupoVotacion;
    }



    /**
     * Parses usuariosString only while the list is empty and reuses the list after that, so later
     * changes to the string are not picked up; "12,441,25" yields three users.
     */
    public ArrayList<Usuario> usuarios() {
        try{
            if(usuarios.size()>0) return usuarios;
            usuarios = new ArrayList<>();
            String[] userList = usuariosString.split(",");
            for (String user: userList)
                usuarios.add(FuncionesAuxiliares.usuario(Integer.parseInt(user)));
            return usuarios;
        }
        catch (Exception ex){
            ex.printStackTrace();
            return new ArrayList<>();
        }
    }
    /**
     * Reads the field, not usuarios(), so until usuarios() has filled the list get(0) throws and a
     * blank Usuario comes back.
     */
    public Usuario admin() {
        try{
            return usuarios.get(0);//el primer usuario es el admin
        }
        catch (Exception ex){
            ex.printStackTrace();
            return new Usuario();
        }
    }
    /**
     * A blank Usuario with id 0 is returned when no member matches.
     */
    public Usuario usuario(int idUsuario) {
        try {
            for (Usuario usuario: usuarios())
                if(usuario.idUsuario==idUsuario)
                    return usuario;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return new Usuario();
    }

}
