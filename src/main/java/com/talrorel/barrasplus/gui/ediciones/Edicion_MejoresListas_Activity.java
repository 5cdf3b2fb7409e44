/*
 * Reuses the inherited ranking screen and narrows its data to Edicion_Activity.edicionFMS. Ratings
 * are filtered by that edition, and the round notification carries the edition's name and id.
 */
package com.talrorel.barrasplus.gui.ediciones;

import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones_Artistas;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.gui.generales.General_MejoresListas_Activity;
import com.talrorel.barrasplus.notificaciones.Notificaciones_Enviar;

import java.util.ArrayList;
import java.util.Map;

/**
 * Las mejores listas de General_MejoresListas_Activity sobre las valoraciones de
 * Edicion_Activity.edicionFMS. modo y ronda son los estáticos heredados.
 */
public class Edicion_MejoresListas_Activity extends General_MejoresListas_Activity {

    @Override
    public ArrayList<ValoracionBatalla> ConseguirValoraciones() {
        return Valoraciones.ConseguirValoraciones_Edicion(Valoraciones.valoraciones, Edicion_Activity.edicionFMS);
    }

    @Override
    public Map<String, String> NotificacionRonda(int pos, ArrayList<Valoraciones_Artistas.Artista_PuntosSeccion> lista) {
        // Temporada_Ronda routes the notification as an edition screen (tipo 2), with idEdicion
        // and the tab position pos.
        return Notificaciones_Enviar.Temporada_Ronda(pos, Edicion_Activity.edicionFMS, lista);
    }
}
