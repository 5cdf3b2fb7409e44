/*
 * Models a battle artist by names, nationality and the FMS battles won and lost, with idArtista as
 * its sole identity: the id drives equals, hashCode and the photo URL, which is built on
 * Datos.url_server as filled in by the version check from the server line of its remote file.
 * copia gives only a partial copy.
 */
package com.talrorel.barrasplus.domain;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.generales.Pais;

import java.util.ArrayList;

public class Artista {

    private int idArtista = 0;
    public String nombre_artistico = "";
    public String nombre_real = "";
    public boolean popular = false;

    public Pais nacionalidad = new Pais();//pais por defecto

    public ArrayList<FMS_Batalla> batalla_fms_ganadas = new ArrayList<>();
    public ArrayList<FMS_Batalla> batalla_fms_perdidas = new ArrayList<>();

    public int batallas_totales = 0;
    public int batallas_valoradas = 0;

    public Artista(){
    }
    public Artista(int idArtista){
        super();
        this.idArtista = idArtista;
    }


    /**
     * Builds a fresh list with all won battles first and then all lost ones, so adding to or
     * removing from the result leaves both source lists untouched.
     */
    public ArrayList<FMS_Batalla> batallas_fms(){
        ArrayList<FMS_Batalla> batallas = new ArrayList<>();
        try{
            for (FMS_Batalla batalla: batalla_fms_ganadas)
                batallas.add(batalla);
            for (FMS_Batalla batalla: batalla_fms_perdidas)
                batallas.add(batalla);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return batallas;
    }



    public void setIdArtista(int idArtista) {
        this.idArtista = idArtista;
    }

    public int getIdArtista() {
        return idArtista;
    }

    public String fotoArtista() {
        try{
            return Datos.url_server+"media/batallas/artistas/" + idArtista + ".png";
        }
        catch (Exception ex){
            ex.printStackTrace();
            return "-";
        }

    }

    /**
     * Copies only the id, both names and the nationality; the Pais object is shared, not
     * duplicated, and popular, the battle lists and the counters stay at their defaults.
     */
    public Artista copia(){
        Artista artistaNew = new Artista();
        try {
            artistaNew.idArtista = idArtista;
            artistaNew.nombre_artistico = nombre_artistico;
            artistaNew.nombre_real = nombre_real;
            artistaNew.nacionalidad = nacionalidad;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return artistaNew;
    }

    /**
     * Two artists are equal when their ids match, whatever their names, so two default-built
     * artists with id 0 count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        try{
            if(obj != null && obj instanceof Artista)
                return idArtista==((Artista) obj).idArtista;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    /** Same id, same hash, as equals asks. */
    @Override
    public int hashCode() {
        return idArtista;
    }

}
