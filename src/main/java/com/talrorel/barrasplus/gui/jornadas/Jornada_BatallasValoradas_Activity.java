package com.talrorel.barrasplus.gui.jornadas;

import android.os.Bundle;

import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.gui.ediciones.Edicion_JornadasBatallasValoradas_Activity;

import java.util.ArrayList;

/** Las batallas valoradas de Jornada_Activity.jornadaFMS, con la pantalla de Edicion_JornadasBatallasValoradas_Activity en su modo 0; al pulsar una se abre Batalla_Activity. */
public class Jornada_BatallasValoradas_Activity extends Edicion_JornadasBatallasValoradas_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        modo = 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<ValoracionBatalla> ConseguirValoraciones() {
        return Valoraciones.ConseguirValoraciones_Jornada(Valoraciones.valoraciones, Jornada_Activity.jornadaFMS);
    }
}
