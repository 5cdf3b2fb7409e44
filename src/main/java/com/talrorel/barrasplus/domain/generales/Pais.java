/*
 * Country with an id, a name and its artists. fotoPais builds its image address from the server
 * base and idPais, and compareTo orders countries by ascending idPais.
 */
package com.talrorel.barrasplus.domain.generales;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus.domain.Artista;

import java.util.ArrayList;

public class Pais implements Comparable<Pais> {
    public int idPais = 0;
    public String nombre="";
    public ArrayList<Artista> artistas = new ArrayList<>();

    public Pais() {
    }
    public Pais(int idPais) {
        this.idPais = idPais;
    }
    public String fotoPais(){
        try{
            // idPais 7 gives the server base followed by media/batallas/paises/7.png.
            return Datos.url_server+"media/batallas/paises/"+ this.idPais +".png";
        }
        catch (Exception e){e.printStackTrace();}
        return  "";
    }
    @Override
    public int compareTo(Pais arg0) {
        // A null argument throws inside the try and yields -1.
        try{
            if(this.idPais>arg0.idPais){ return  1; }
            else if(this.idPais == arg0.idPais) { return 0; }
            else{ return -1;}
        }
        catch (Exception e){e.printStackTrace();}

        return -1;
    }
}
