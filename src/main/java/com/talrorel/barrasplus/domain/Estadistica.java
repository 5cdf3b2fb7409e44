/*
 * Holds aggregate counters for one named entry with a photo and turns them into percentages and an
 * average point gap. The ratio methods divide by batalla_valoradas, except
 * pctBatallasValoradasFloat, which divides by batallas_totales. Every one returns a placeholder
 * when batalla_valoradas is zero: "-" for text, -1 for floats and -999_999_999 for the int gap.
 */
package com.talrorel.barrasplus.domain;

import com.talrorel.barrasplus._propiedades._Ajustes;

import java.text.DecimalFormat;

public class Estadistica implements Comparable<Estadistica>{
    public String nombre="", foto="";

    public int batallas_totales = 0, batalla_valoradas = 0, resultados_en_comun = 0, mismo_ganador = 0, batalla_replicas = 0;
    public float diferencia_puntos = 0;

    /**
     * The % pattern multiplies by 100 and keeps no decimals, so 1 shared result in 3 rated battles
     * prints as "33%".
     */
    final DecimalFormat formateador=new DecimalFormat("###%");

    public String pctResultadosEnComun(){
        try {
            if(batalla_valoradas==0) return "-";
            return formateador.format((this.resultados_en_comun*1.)/this.batalla_valoradas);
        }
        catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    public String pctMismoGanador(){
        try {
            if(batalla_valoradas==0) return "-";
            return formateador.format((this.mismo_ganador*1.)/this.batalla_valoradas);
        }
        catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    public String pctBatallasReplicas(){
        try {
            if(batalla_valoradas==0) return "-";
            return formateador.format((this.batalla_replicas*1.)/this.batalla_valoradas);
        }
        catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Gives the rated share of all battles on a 0 to 100 scale, so 5 rated out of 20 in total
     * gives 25.0.
     */
    public float pctBatallasValoradasFloat(){
        try {
            if(batalla_valoradas==0) return -1;
            return (this.batalla_valoradas*100f)/batallas_totales;
        }
        catch (Exception ex){
            return -1;
        }
    }

    public float pctResultadosEnComunFloat(){
        try {
            if(batalla_valoradas==0) return -1;
            return (this.resultados_en_comun*100f)/batalla_valoradas;
        }
        catch (Exception ex){
            return -1;
        }
    }

    public float pctMismoGanadorFloat(){
        try {
            if(batalla_valoradas==0) return -1;
            return (mismo_ganador*100f)/batalla_valoradas;
        }
        catch (Exception ex){
            return -1;
        }
    }

    public float pctBatallasReplicasFloat(){
        try {
            if(batalla_valoradas==0) return -1;
            return (batalla_replicas*100f)/batalla_valoradas;
        }
        catch (Exception ex){
            return -1E33F;
        }
    }

    /**
     * Truncates the summed gap to int before the integer division, so a total of 7.8 over 2 rated
     * battles gives 7 / 2 = 3; -999_999_999 marks the case of no rated battles.
     */
    public int diferencia_puntos(){
        try {
            if(batalla_valoradas==0) return -999_999_999;
            return ((int) diferencia_puntos)/batalla_valoradas;
        }
        catch (Exception ex){
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Divides as float, so the same 7.8 over 2 gives 3.9 before it is passed to
     * _Ajustes.SoloUnDecimal for display.
     */
    public String diferencia_puntos_mostrar(){
        try {
            if(batalla_valoradas==0) return "-";
            return _Ajustes.SoloUnDecimal(diferencia_puntos/batalla_valoradas);
        }
        catch (Exception ex){
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public int compareTo(Estadistica estadistica) {
        return -1;
    }
}
