/*
 * Stores one round's scores for two MCs, four integer criteria each, plus a list of float pattern
 * values per MC. The JSON constructor first runs the no-argument one, so every field starts at
 * zero with empty lists, and then overwrites the fields one by one with values read through
 * FuncionesAuxiliares_TratamientoDatos.
 */
package com.talrorel.barrasplus.domain;

import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;

import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ValoracionBatalla_Ronda {
    public int id_votacion_ronda, ronda, escena_mc1, skills_mc1, flow_mc1,extra_mc1, escena_mc2, skills_mc2, flow_mc2,extra_mc2;
    public ArrayList<Float> patrones_mc1, patrones_mc2;
    public ValoracionBatalla_Ronda(){
        id_votacion_ronda = 0;
        ronda = 0;
        escena_mc1 = 0;
        skills_mc1 = 0;
        flow_mc1 = 0;
        extra_mc1 = 0;
        escena_mc2 = 0;
        skills_mc2 = 0;
        flow_mc2 = 0;
        extra_mc2 = 0;
        patrones_mc1 = new ArrayList<>();
        patrones_mc2 = new ArrayList<>();
    }
    public ValoracionBatalla_Ronda(JSONObject valoracionRonda){
        this();
        // If any read throws, the outer catch skips the remaining reads, leaving the fields
        // already set and the defaults for the rest, so the object is still built.
        try{
            id_votacion_ronda = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracionRonda, "id_votacion_ronda");
            ronda = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracionRonda,"ronda");
            escena_mc1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracionRonda,"escena_mc1");
            skills_mc1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracionRonda,"skills_mc1");
            flow_mc1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracionRonda,"flow_mc1");
            extra_mc1 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracionRonda,"extra_mc1");
            escena_mc2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracionRonda,"escena_mc2");
            skills_mc2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracionRonda,"skills_mc2");
            flow_mc2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracionRonda,"flow_mc2");
            extra_mc2 = FuncionesAuxiliares_TratamientoDatos.ConseguirAtributo_Integer_JSON(valoracionRonda,"extra_mc2");
            // Clearing before filling leaves only this JSON's values in the list.
            patrones_mc1.clear();
            JSONArray patronMc1_JSON = FuncionesAuxiliares_TratamientoDatos.ConseguirArray(valoracionRonda,"patrones_mc1");
            for (int i = 0 ; i<patronMc1_JSON.size();i++){
                try{
                    // Each element is parsed from its toString, so JSON numbers and numeric
                    // strings both work, for example 7 or "7.5"; an element that fails to parse is
                    // skipped on its own, so the list can end up shorter than the JSON array.
                    float patron = Float.parseFloat(patronMc1_JSON.get(i).toString());
                    patrones_mc1.add(patron);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            patrones_mc2.clear();
            JSONArray patronMc2_JSON = FuncionesAuxiliares_TratamientoDatos.ConseguirArray(valoracionRonda,"patrones_mc2");
            // Uses the same per-element parsing as patrones_mc1, so a bad entry in one list does
            // not affect the other.
            for (int i = 0 ; i<patronMc2_JSON.size();i++){
                try{
                    float patron = Float.parseFloat(patronMc2_JSON.get(i).toString());
                    patrones_mc2.add(patron);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
