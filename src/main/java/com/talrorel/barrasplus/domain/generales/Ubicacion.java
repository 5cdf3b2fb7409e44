/*
 * Holds a place: its id, country and place name, each with a non-null default.
 */
package com.talrorel.barrasplus.domain.generales;

public class Ubicacion {

    public int idUbicacion = 0;
    public Pais pais = new Pais();
    public String lugar = "";

    public Ubicacion() {
    }
    public Ubicacion(int idUbicacion) {
        this.idUbicacion = idUbicacion;
    }
}
