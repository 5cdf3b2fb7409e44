/*
 * Counts the league battles of one round, meaning battles that are neither sin_empezar nor
 * amistosa. Some methods also compare each battle's official result with its rating in
 * valoraciones, which is found by idBatalla_FMS through Valoraciones helpers. Each method catches
 * any exception, prints it and returns the count reached so far.
 */
package com.talrorel.barrasplus.bussinessLogic;

import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;

import java.util.ArrayList;

public class FMS_JornadaFMS {

    // La jornada 10 no cuenta para las batallas de liga
    public static int NumeroBatallas_DeLiga_JornadaFMS(FMS_Jornada fms_jornada) {
        // Round 10 yields 0 here too, so the rule holds even when this is called directly rather
        // than through FMS_EdicionFMS.
        int batallas = 0;
        try {
            if (fms_jornada.jornada != 10) {
                for (FMS_Batalla fms_batalla : fms_jornada.batallas) {
                    if (!fms_batalla.sin_empezar && !fms_batalla.amistosa) {
                        batallas++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batallas;
    }

    public static int NumeroBatallas_DeLiga_JornadaFMS(FMS_Jornada fms_jornada, ArrayList<ValoracionBatalla> valoraciones) {
        int batallas = 0;
        try {
            // IDs are gathered once before the loop so each battle needs only a contains check. A
            // battle counts only if it has started, is not friendly and has a rating.
            ArrayList<Integer> ids_batallasValoradas = Valoraciones.Conseguir_IDsBatallas(valoraciones);
            if (fms_jornada.jornada != 10) {
                for (FMS_Batalla fms_batalla : fms_jornada.batallas) {
                    if (!fms_batalla.sin_empezar && !fms_batalla.amistosa && ids_batallasValoradas.contains(fms_batalla.idBatalla_FMS)) {
                        batallas++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batallas;
    }

    public static int MismoVeredicto_JornadaFMS(FMS_Jornada fms_jornada, ArrayList<ValoracionBatalla> valoraciones) {
        int mismo_veredicto = 0;
        try {
            for (FMS_Batalla fms_batalla : fms_jornada.batallas) {
                if (!fms_batalla.sin_empezar && !fms_batalla.amistosa) {
                    // There is no rated-ID filter here, so the result for a battle without a
                    // rating depends on what ConseguirValoracion returns. An exception ends the
                    // loop with the partial count. A verdict matches only if both the winner ID
                    // and the replica flag agree; the same winner with a replica on one side only
                    // does not count.
                    ValoracionBatalla batallaValorada = Valoraciones.ConseguirValoracion(valoraciones, fms_batalla);
                    if ((fms_batalla.ganador.getIdArtista() == batallaValorada.ganador.getIdArtista()) && (fms_batalla.replica == batallaValorada.replica())){
                        mismo_veredicto++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mismo_veredicto;
    }

    public static int MismoGanador_JornadaFMS(FMS_Jornada fms_jornada, ArrayList<ValoracionBatalla> valoraciones) {
        int mismo_ganador = 0;
        try {
            for (FMS_Batalla fms_batalla : fms_jornada.batallas) {
                if (!fms_batalla.sin_empezar && !fms_batalla.amistosa) {
                    // Only the winner ID is compared, so a battle counts even when its replica
                    // flag differs from the rating's.
                    ValoracionBatalla batallaValorada = Valoraciones.ConseguirValoracion(valoraciones, fms_batalla);
                    if (fms_batalla.ganador.getIdArtista() == batallaValorada.ganador.getIdArtista()) {
                        mismo_ganador++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mismo_ganador;
    }

    public static int DistintoGanador_JornadaFMS(FMS_Jornada fms_jornada, ArrayList<ValoracionBatalla> valoraciones) {
        int distito_ganador = 0;
        try {
            ArrayList<Integer> ids_batallasValoradas = Valoraciones.Conseguir_IDsBatallas(valoraciones);
            for (FMS_Batalla fms_batalla : fms_jornada.batallas) {
                // Unlike the two methods above, battles without a rating are skipped before
                // ConseguirValoracion is called.
                if (!fms_batalla.sin_empezar && !fms_batalla.amistosa && ids_batallasValoradas.contains(fms_batalla.idBatalla_FMS)) {
                    ValoracionBatalla batallaValorada = Valoraciones.ConseguirValoracion(valoraciones, fms_batalla);
                    if (fms_batalla.ganador.getIdArtista() != batallaValorada.ganador.getIdArtista()) {
                        distito_ganador++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distito_ganador;
    }
}
