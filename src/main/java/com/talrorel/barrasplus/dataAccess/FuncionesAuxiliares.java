/*
 * Find-or-create look-ups that give the loaders one shared object per id across the lists in
 * DataAccess. Each method scans its list in order and compares ids, so a look-up costs time
 * proportional to the list's size. A placeholder created on a miss holds only its id until the
 * loader for its own type fills it in. usuario is the exception: it searches Social.usuarios but
 * does not store the object it creates for a miss.
 */
package com.talrorel.barrasplus.dataAccess;

import com.talrorel.barrasplus.bussinessLogic.Social;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.Usuario;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.fms.FMS_Competicion;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.talrorel.barrasplus.domain.generales.Pais;
import com.talrorel.barrasplus.domain.generales.Ubicacion;

/**
 * Each look-up returns the object with that id from DataAccess's lists; if it is not there yet it
 * is created with the id and added, so the loaders can link objects before their own file loads.
 */
public class FuncionesAuxiliares {

    /**
     * Example: with ids 1, 2 and 3 loaded, conseguir_artistas(7) appends a fourth Artista holding
     * only id 7. A second call with 7 returns that same object.
     */
    public static Artista conseguir_artistas(int id) {
        for (Artista artista : DataAccess.artistas) if (artista.getIdArtista() == id) return artista;
        Artista artista = new Artista(id);
        DataAccess.artistas.add(artista);
        return artista;
    }

    public static Pais conseguir_paises(int id) {
        for (Pais pais : DataAccess.paises) if (pais.idPais == id) return pais;
        Pais pais = new Pais(id);
        DataAccess.paises.add(pais);
        return pais;
    }

    public static Ubicacion conseguir_ubicacion(int id) {
        for (Ubicacion ubicacion : DataAccess.ubicaciones) if (ubicacion.idUbicacion == id) return ubicacion;
        Ubicacion ubicacion = new Ubicacion(id);
        DataAccess.ubicaciones.add(ubicacion);
        return ubicacion;
    }

    /**
     * This searches and appends to DataAccess._competicioneFMS, the list the competition loader
     * works with.
     */
    public static FMS_Competicion conseguir_fms_competiciones(int id) {
        for (FMS_Competicion competicion : DataAccess._competicioneFMS) if (competicion.idFMS_Competicion == id) return competicion;
        FMS_Competicion competicion = new FMS_Competicion(id);
        DataAccess._competicioneFMS.add(competicion);
        return competicion;
    }

    public static FMS_Edicion conseguir_ediciones_fms(int id) {
        for (FMS_Edicion edicion : DataAccess.ediciones_fms) if (edicion.idEdicion == id) return edicion;
        FMS_Edicion edicion = new FMS_Edicion(id);
        DataAccess.ediciones_fms.add(edicion);
        return edicion;
    }

    public static FMS_Jornada conseguir_jornadas(int id) {
        for (FMS_Jornada jornada : DataAccess.jornadaFMS) if (jornada.idJornada == id) return jornada;
        FMS_Jornada jornada = new FMS_Jornada(id);
        DataAccess.jornadaFMS.add(jornada);
        return jornada;
    }

    public static FMS_Batalla conseguir_batallas_fms(int id) {
        for (FMS_Batalla batalla : DataAccess.batallas_fms) if (batalla.idBatalla_FMS == id) return batalla;
        FMS_Batalla batalla = new FMS_Batalla(id);
        DataAccess.batallas_fms.add(batalla);
        return batalla;
    }

    // Los usuarios ya cargados por Social tienen su nick
    public static Usuario usuario(int id) {
        for (Usuario usuario : Social.usuarios) if (usuario.idUsuario == id) return usuario;
        return new Usuario(id);
    }
}
