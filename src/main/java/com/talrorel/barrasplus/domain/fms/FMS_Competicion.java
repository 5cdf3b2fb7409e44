/*
 * Groups a competition's editions under a country. getEdiciones() builds a new sorted list holding
 * only editions that have battles, and it leaves the ediciones field unchanged.
 * fotoCompeticionConcreta() builds an image URL from the server base and the competition id.
 * compareTo orders competitions by id.
 */
package com.talrorel.barrasplus.domain.fms;

import com.talrorel.barrasplus._propiedades.Datos;
import com.talrorel.barrasplus.domain.generales.Pais;

import java.util.ArrayList;
import java.util.Collections;

public class FMS_Competicion  implements Comparable<FMS_Competicion>  {
    public int idFMS_Competicion = 0;
    public Pais pais = new Pais();
    public ArrayList<FMS_Edicion> ediciones = new ArrayList<>();

    //INICIO CONSTRUCTORES
    public FMS_Competicion(){}
    public FMS_Competicion(int idFMS_Competicion){this.idFMS_Competicion=idFMS_Competicion;}
    //FIN CONSTRUCTORES

    //INICIO GETTERS
    public ArrayList<FMS_Edicion> getEdiciones(){
        ArrayList<FMS_Edicion> edicionesFiltradt = new ArrayList<>();
        try{
            // An edition is kept only if its first jornada has battles. An edition whose first
            // jornada is empty is dropped even if later jornadas hold battles.
            for (int i = 0; i < this.ediciones.size(); i++)
                if (this.ediciones.get(i).jornadaFMS.size()>0 && this.ediciones.get(i).jornadaFMS.get(0).batallas.size()>0)
                    edicionesFiltradt.add(this.ediciones.get(i));
            Collections.sort(edicionesFiltradt);
        }catch (Exception e){e.printStackTrace();}
        return edicionesFiltradt;
    }
    public String fotoCompeticionConcreta(){return (Datos.url_server+"media/batallas/fms/"+idFMS_Competicion+".png");}
    //FIN GETTERS
    @Override
    public int compareTo(FMS_Competicion o) {
        if(o==null)return -1;
        else{
            try {
                // Equal ids return -1 rather than 0, so two competitions with the same id each
                // compare as smaller than the other.
                if (this.idFMS_Competicion > o.idFMS_Competicion) return 1;
                else return -1;
            }catch (Exception e){return -1;}
        }
    }
}
