/*
 * Models one matchday of a competition edition: its date, place, video link, staff lists and
 * battles, with helpers that turn these into display names and standings. The naming methods read
 * jornada together with edicion_fms and ubicacion. The two conseguirClasificacion overloads first
 * build one row per artist from edicion_fms.participantes(), then walk batallas adding points,
 * then sort. Most methods catch any exception, print its stack trace and return an empty or zero
 * value, so callers get a default value rather than a failure. batallas() sorts the shared field
 * in place, while batallas(boolean) sorts a new list.
 */
package com.talrorel.barrasplus.domain.fms;

import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.generales.Ubicacion;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class FMS_Jornada implements Comparable<FMS_Jornada>{

    public int idJornada = 0;
    public int jornada = 0; //Jornada 1, Jornada 2, Jornada 3...
    public Date fecha = new Date();
    public int corte = 0;
    public String link="";
    /**
     * These start as empty objects, so the name builders can read their fields on a freshly built
     * instance.
     */
    public FMS_Edicion edicion_fms =new FMS_Edicion();
    public Ubicacion ubicacion = new Ubicacion();
    public ArrayList<FMS_Batalla> batallas = new ArrayList<FMS_Batalla>();

    /**
     * hora starts at midnight through the deprecated Time(h,m,s) constructor, so a 00:00 hora
     * alone does not show whether a time was loaded; hora_cargada is the separate flag for that.
     */
    public boolean hora_cargada = false;
    public Time hora = new Time(0,0,0);
    public ArrayList<Artista> jueces = new ArrayList<>();
    public ArrayList<Artista> dj = new ArrayList<>();
    public ArrayList<Artista> host = new ArrayList<>();
    public boolean recuperatoria = false;

    public FMS_Jornada() {
    }
    public FMS_Jornada(int idJornada) {
        this.idJornada = idJornada;
    }
    /**
     * When an '=' is present, keeps the text between the first '=' and the next '&', so
     * 'a=XYZ&b=1' gives 'XYZ'; otherwise it strips the short-link prefix. If nothing follows the
     * '=', the [1] access throws and the method returns ''.
     */
    public String parteImportanteLink(){
        try {
            System.out.println("parteImportanteLink: " +  this.link);
            if(this.link.contains("=")){
                return this.link.split("=")[1].split("&")[0];
            }
            else {
                return this.link.replace("https://youtu.be/","");
            }
        }
        catch (Exception e){e.printStackTrace();}
        return "";
    }
    /**
     * Returns false for a link containing sin_video or whose length is not 11, so a full URL fails
     * and only a bare 11-character value passes.
     */
    public boolean tieneVideo(){
        try {
            if(this.link.contains("sin_video"))return false;
            if(this.link.length()!=11)return false;
        }
        catch (Exception e){e.printStackTrace();}
        return true;
    }

    /**
     * Builds text such as '5 de Marzo'. The day comes from a Calendar set to fecha, and the month
     * from Date.getMonth(), which is zero-based, hence the +1: index 2 maps to case 3, Marzo. The
     * year is left out.
     */
    public String ConseguirFechaEscrita() {
        try {
            String nombre_mes="";
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fecha);

            switch (fecha.getMonth()+1){
                case 1:nombre_mes="Enero";break;
                case 2:nombre_mes="Febrero";break;
                case 3:nombre_mes="Marzo";break;
                case 4:nombre_mes="Abril";break;
                case 5:nombre_mes="Mayo";break;
                case 6:nombre_mes="Junio";break;
                case 7:nombre_mes="Julio";break;
                case 8:nombre_mes="Agosto";break;
                case 9:nombre_mes="Septiembre";break;
                case 10:nombre_mes="Octubre";break;
                case 11:nombre_mes="Noviembre";break;
                case 12:nombre_mes="Diciembre";break;
            }
            return calendar.get(Calendar.DAY_OF_MONTH)+" de "+nombre_mes;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public int conseguirAño(){
        try {

            // Date.getYear() counts from 1900, so adding 1900 gives the calendar year.
            return fecha.getYear()+1900;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * A jornada equal to the edition's participant count is named PlayOff, and a negative one
     * Recuperatoria. Otherwise the result is 'J', the number and ubicacion.lugar, with a trailing
     * space. The equality test runs first, so with 10 participants jornada 10 gives PlayOff.
     */
    public String NombreJornadaCompleto(){
        try {
            if(this.jornada==edicion_fms.participantes().size()){
                return "PlayOff";
            }
            else if(this.jornada<0){
                return "Recuperatoria";
            }
            return "J"+this.jornada+" "+ubicacion.lugar+" ";
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Same rules as NombreJornadaCompleto, except that PlayOff is tied to the fixed value 10
     * rather than to the participant count, and no place is added: jornada 3 gives 'J3'.
     */
    public String NombreAbreviatura(){
        try {
            if(this.jornada==10){ // SI SE CONOCE NUMERO DE JORNADAS, CAMBIAR
                return "PlayOff";
            }
            else if(this.jornada<0){
                return "Recuperatoria";
            }
            return "J"+this.jornada;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public String Nombre(){
        try {
            if(this.jornada==10){
                return "PlayOff";
            }
            else if(this.jornada<0){
                return "Recuperatoria";
            }
            return "JORNADA "+this.jornada ;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public String NombreCompeticion(){
        return "FMS - Freestyle Master Series";
    }
    /**
     * A country name shorter than three characters makes substring throw, and the method then
     * returns ''.
     */
    public String NombreCompeticionEdicionJornada_Abreviatura(){
        try {
            return "FMS "+edicion_fms._competicionFMS.pais.nombre.substring(0,3).toUpperCase()+" "+edicion_fms.año+" J"+ jornada;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Unlike the other builders this has no try block, so exceptions reach the caller. Competition
     * id 0 together with jornada 0 selects the international final heading with the place.
     */
    public String RangoEdicion(){

        if (this.edicion_fms._competicionFMS.idFMS_Competicion==0 && this.jornada ==0){
            return "FMS GRAN FINAL INTERNACIONAL "+this.edicion_fms.año+" | "+this.ubicacion.lugar;
        }
        return "FMS "+ this.edicion_fms._competicionFMS.pais.nombre+" "+this.edicion_fms.año+" | "+ this.NombreJornadaCompleto();
    }

    /**
     * Keeps the artist with the highest single-battle score. It checks the winner's points and
     * then the loser's against the best so far using a strict >, so on a tie the earlier candidate
     * stays. If no score beats the starting puntosSecundarios, the default artista is returned.
     */
    public Artista_ClasificacionFMS MVPjornada() {
        Artista_ClasificacionFMS mvp = new Artista_ClasificacionFMS();
        try {
            for (FMS_Batalla batalla : this.batallas){
                if (batalla.puntos_ganador>mvp.puntosSecundarios){
                    mvp.puntosSecundarios=batalla.puntos_ganador;
                    mvp.artista = batalla.ganador;
                }
                if (batalla.puntos_perdidos>mvp.puntosSecundarios){
                    mvp.puntosSecundarios=batalla.puntos_perdidos;
                    mvp.artista = batalla.perdedor;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return  mvp;
    }
    /**
     * For each counted battle the winner gets 3 points, or 2 for a replica, and the loser gets 0,
     * or 1 for a replica. Both add the battle's points to puntosSecundarios. A replica therefore
     * still hands out 3 in total, split 2 and 1.
     */
    public ArrayList<Artista_ClasificacionFMS> conseguirClasificacion() {

        ArrayList<Artista_ClasificacionFMS> clasificacion = new ArrayList<>();
        try {
            for (Artista artista : edicion_fms.participantes()){
                Artista_ClasificacionFMS clasif = new Artista_ClasificacionFMS();
                clasif.victorias =0;
                clasif.puntosSecundarios=0f;
                clasif.artista = artista;
                clasificacion.add(clasif);
            }

            for (FMS_Batalla batalla : batallas){
                // Friendly, unstarted and jornada-10 battles do not count; the test reads the
                // battle's own jornadaFMS, not this instance.
                if(!batalla.amistosa && !batalla.sin_empezar && batalla.jornadaFMS.jornada!=10){
                    // Rows are matched by getIdArtista(), so a battle between artists outside
                    // participantes() adds nothing.
                    for (Artista_ClasificacionFMS previaClasificacion : clasificacion){
                        if (previaClasificacion.artista.getIdArtista() == batalla.ganador.getIdArtista()){
                            previaClasificacion.vic+=1;
                            if(batalla.replica){
                                previaClasificacion.victorias+=2;
                                previaClasificacion.rep+=1;
                            }
                            else previaClasificacion.victorias+=3;
                            previaClasificacion.puntosSecundarios+=batalla.puntos_ganador;
                        }
                        if (previaClasificacion.artista.getIdArtista() == batalla.perdedor.getIdArtista()){
                            previaClasificacion.der+=1;
                            if(batalla.replica){
                                previaClasificacion.rep+=1;
                                previaClasificacion.victorias+=1;
                            }
                            else previaClasificacion.victorias+=0;
                            previaClasificacion.puntosSecundarios+=batalla.puntos_perdidos;
                        }
                    }
                }
            }

            // Final order comes from Artista_ClasificacionFMS's compareTo. If anything throws
            // before this line, the returned list is unsorted and may be partly filled.
            Collections.sort(clasificacion);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return  clasificacion;
    }

    /**
     * Same scoring as conseguirClasificacion(), restricted to battles whose idBatalla_FMS is among
     * the ids Valoraciones.Conseguir_IDsBatallas derives from likes.
     */
    public ArrayList<Artista_ClasificacionFMS> conseguirClasificacion(ArrayList<ValoracionBatalla> likes){
        ArrayList<Artista_ClasificacionFMS> clasificacion = new ArrayList<>();
        try {
            ArrayList<Integer> IDs_batallas = Valoraciones.Conseguir_IDsBatallas(likes);
            for (Artista artista : edicion_fms.participantes()){
                Artista_ClasificacionFMS clasif = new Artista_ClasificacionFMS();
                clasif.victorias =0;
                clasif.puntosSecundarios=0f;
                clasif.artista = artista;
                clasificacion.add(clasif);
            }

            for (FMS_Batalla batalla : batallas){

                if(!batalla.amistosa && !batalla.sin_empezar && batalla.jornadaFMS.jornada!=10 && IDs_batallas.contains(batalla.idBatalla_FMS)){

                    for (Artista_ClasificacionFMS previaClasificacion : clasificacion){
                        if (previaClasificacion.artista.getIdArtista() == batalla.ganador.getIdArtista()){
                            previaClasificacion.vic+=1;

                            if(batalla.replica){
                                previaClasificacion.victorias+=2;
                                previaClasificacion.rep+=1;
                            }
                            else {previaClasificacion.victorias+=3;}
                            previaClasificacion.puntosSecundarios+=batalla.puntos_ganador;
                        }
                        if (previaClasificacion.artista.getIdArtista() == batalla.perdedor.getIdArtista()){
                            previaClasificacion.der+=1;
                            if(batalla.replica){
                                previaClasificacion.rep+=1;
                                previaClasificacion.victorias+=1;
                            }
                            else {previaClasificacion.victorias+=0;}
                            previaClasificacion.puntosSecundarios+=batalla.puntos_perdidos;
                        }
                    }
                }
            }

            Collections.sort(clasificacion);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return  clasificacion;
    }
    public ArrayList<Integer> ids_batallas(){
        ArrayList<Integer> ids = new ArrayList<>();
        try {
            for (FMS_Batalla fmsb : this.batallas){
                ids.add(fmsb.idBatalla_FMS);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return ids;
    }

    @Override
    public int compareTo(FMS_Jornada arg0) {
        try{
           return this.fecha.compareTo(arg0.fecha);
        }
        catch (Exception e){}
        return -1;
    }
    /**
     * Returns a new sorted list and leaves the batallas field in its current order; with amistosas
     * false, friendly battles are skipped.
     */
    public ArrayList<FMS_Batalla> batallas(boolean amistosas) {
        ArrayList<FMS_Batalla> fms_batallas = new ArrayList<>();
        try {
            for(FMS_Batalla fms_batalla : batallas){
                if(!amistosas && fms_batalla.amistosa){continue;}
                fms_batallas.add(fms_batalla);
            }
            Collections.sort(fms_batallas);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return fms_batallas;
    }
    /**
     * Sorts the field itself and returns that same list, so callers share it; on failure a new
     * empty list is returned instead.
     */
    public ArrayList<FMS_Batalla> batallas() {
        try {
           Collections.sort(this.batallas);
           return batallas;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return new ArrayList<>();
    }




}
