/*
 * Aggregates per-round battle statistics for an FMS edition and compares two standings tables. The
 * counting methods walk the edition's jornadaFMS list and skip round 10. They pass each remaining
 * round to the matching FMS_JornadaFMS method and sum the results. The standings methods pair each
 * artist of the first table with its entry in the second through Conseguir_ArtistaClasificacion,
 * matched by getIdArtista, and work on the difference in victorias. Every method catches any
 * exception, prints its stack trace and returns either what it built so far or a newly created
 * object.
 */
package com.talrorel.barrasplus.bussinessLogic;

import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;

import java.util.ArrayList;
import java.util.Collections;

public class FMS_EdicionFMS {

    // La jornada 10 no cuenta para las batallas de liga
    public static int NumeroBatallas_DeLiga_EdicionFMS(FMS_Edicion fms_edicion) {
        // Sums NumeroBatallas_DeLiga_JornadaFMS over the rounds; e.g. rounds 1, 2 and 10 with 5, 6
        // and 4 league battles give 11. If iterating itself throws, for example on a null edition
        // or list, the sum reached so far is returned.
        int batallas = 0;
        try {
            for (FMS_Jornada fmsJornada : fms_edicion.jornadaFMS) {
                if (fmsJornada.jornada != 10) {
                    batallas += FMS_JornadaFMS.NumeroBatallas_DeLiga_JornadaFMS(fmsJornada);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batallas;
    }

    /**
     * Same round filter and sum, but each round only counts league battles whose ID appears in
     * valoraciones, so the total is the number of rated league battles.
     */
    public static int NumeroBatallas_DeLiga_EdicionFMS(FMS_Edicion fms_edicion, ArrayList<ValoracionBatalla> valoraciones) {
        int batallas = 0;
        try {
            for (FMS_Jornada fmsJornada : fms_edicion.jornadaFMS) {
                if (fmsJornada.jornada != 10) {
                    batallas += FMS_JornadaFMS.NumeroBatallas_DeLiga_JornadaFMS(fmsJornada, valoraciones);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batallas;
    }

    /**
     * Counts league battles outside round 10 whose rating matches the official verdict; the
     * per-battle rule lives in MismoVeredicto_JornadaFMS.
     */
    public static int MismoVeredicto_EdicionFMS(FMS_Edicion fms_edicion, ArrayList<ValoracionBatalla> valoraciones) {
        int mismo_veredicto = 0;
        try {
            for (FMS_Jornada fmsJornada : fms_edicion.jornadaFMS) {
                if (fmsJornada.jornada != 10) {
                    mismo_veredicto += FMS_JornadaFMS.MismoVeredicto_JornadaFMS(fmsJornada, valoraciones);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mismo_veredicto;
    }

    /**
     * Sums per-round counts of league battles where the rated winner equals the official winner.
     */
    public static int MismoGanador_EdicionFMS(FMS_Edicion fms_edicion, ArrayList<ValoracionBatalla> valoraciones) {
        int mismo_ganador = 0;
        try {
            for (FMS_Jornada fmsJornada : fms_edicion.jornadaFMS) {
                if (fmsJornada.jornada != 10) {
                    int mismo_ganador_jornada = FMS_JornadaFMS.MismoGanador_JornadaFMS(fmsJornada, valoraciones);
                    mismo_ganador += mismo_ganador_jornada;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mismo_ganador;
    }

    /**
     * Sums per-round counts of rated league battles whose rated winner differs from the official
     * one.
     */
    public static int DistintoGanador_EdicionFMS(FMS_Edicion fms_edicion, ArrayList<ValoracionBatalla> valoraciones) {
        int distito_ganador = 0;
        try {
            for (FMS_Jornada fmsJornada : fms_edicion.jornadaFMS) {
                if (fmsJornada.jornada != 10) {
                    int distito_ganador_jornada = FMS_JornadaFMS.DistintoGanador_JornadaFMS(fmsJornada, valoraciones);
                    distito_ganador += distito_ganador_jornada;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distito_ganador;
    }

    /**
     * Linear search for the entry whose artist has the same getIdArtista; the first match wins if
     * an artist appears twice. When none matches, or the search throws, a newly constructed entry
     * is returned instead of null, so callers can read its victorias directly.
     */
    public static com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS Conseguir_ArtistaClasificacion(Artista artista, ArrayList<com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS> artistas_clasificacionFMS) {
        try {
            for (com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS clasificacionFMS : artistas_clasificacionFMS) {
                if (clasificacionFMS.artista.getIdArtista() == artista.getIdArtista()) {
                    return clasificacionFMS;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS();
    }

    /**
     * Returns the artist whose victorias in clasificacion1 exceed those in clasificacion2 by the
     * most. Example: A has 7 and 4, B has 5 and 1, so the differences are 3 and 4 and B is
     * returned. Because the comparison is strict, a tie keeps the earlier artist. The search
     * starts at -10, so an empty clasificacion1, or every difference being -10 or lower, returns a
     * new empty Artista.
     */
    public static Artista Artista_MasBeneficiado(ArrayList<com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS> clasificacion1, ArrayList<com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS> clasificacion2) {
        try {
            int mayor_diferencia = -10;
            Artista mas_beneficiado = new Artista();
            for (com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS artistaClasificacion_primaria : clasificacion1) {
                Artista artista = artistaClasificacion_primaria.artista;
                com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS artistaClasificacion_secundaria = Conseguir_ArtistaClasificacion(artista, clasificacion2);

                //Calculo diferencia
                int diferencia = artistaClasificacion_primaria.victorias - artistaClasificacion_secundaria.victorias;

                if (diferencia > mayor_diferencia) {
                    mayor_diferencia = diferencia;
                    mas_beneficiado = artista;
                }
            }
            return mas_beneficiado;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Artista();
    }

    /**
     * Mirror of Artista_MasBeneficiado that keeps the smallest difference, starting from 100000.
     * With the same A (7 vs 4) and B (5 vs 1) it returns A, with a difference of 3. Ties again
     * keep the earliest artist.
     */
    public static Artista Artista_MasPerjucicado(ArrayList<com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS> clasificacion1, ArrayList<com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS> clasificacion2) {
        try {
            int menor_diferencia = 100000;
            Artista mas_perjudicado = new Artista();
            for (com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS artistaClasificacion_primaria : clasificacion1) {
                Artista artista = artistaClasificacion_primaria.artista;
                com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS artistaClasificacion_secundaria = Conseguir_ArtistaClasificacion(artista, clasificacion2);

                //Calculo diferencia
                int diferencia = artistaClasificacion_primaria.victorias - artistaClasificacion_secundaria.victorias;

                if (diferencia < menor_diferencia) {
                    menor_diferencia = diferencia;
                    mas_perjudicado = artista;
                }
            }
            return mas_perjudicado;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Artista();
    }

    /**
     * Builds one new entry per artist of clasificacion1 that holds differences rather than totals.
     * Its victorias is the win difference and its puntosSecundarios the secondary-points
     * difference against clasificacion2; e.g. 7 wins and 12.5 points against 4 and 10.0 give 3 and
     * 2.5.
     */
    public static ArrayList<com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS> Artistas_MasBeneficiado(ArrayList<com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS> clasificacion1, ArrayList<com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS> clasificacion2) {
        ArrayList<com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS> beneficiados = new ArrayList<>();
        try {
            for (com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS artistaClasificacion_primaria : clasificacion1) {
                Artista artista = artistaClasificacion_primaria.artista;
                com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS artistaClasificacion_secundaria = Conseguir_ArtistaClasificacion(artista, clasificacion2);

                //Calculo diferencia
                int diferencia = artistaClasificacion_primaria.victorias - artistaClasificacion_secundaria.victorias;
                float puntosClasificacion = artistaClasificacion_primaria.puntosSecundarios - artistaClasificacion_secundaria.puntosSecundarios;

                com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS artista_clasificacion = new com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS();
                artista_clasificacion.artista = artista;
                artista_clasificacion.victorias = diferencia;
                artista_clasificacion.puntosSecundarios = puntosClasificacion;
                beneficiados.add(artista_clasificacion);
            }
            // Order comes from Artista_ClasificacionFMS's natural ordering. If building or sorting
            // throws, the list is returned as far as it was built, possibly unsorted.
            Collections.sort(beneficiados);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beneficiados;
    }
}
