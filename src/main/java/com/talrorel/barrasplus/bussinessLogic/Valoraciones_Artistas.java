/*
 * Turns lists of rated battles into per-artist rankings and averages, and supplies two list
 * adapters that render those results. Each public ranking or average method is a thin wrapper that
 * passes a numeric tipo and a section label to a private worker. The worker walks the battle list
 * and reads the winner's MC1 field or the loser's MC2 field; for skills it reads a sum built by
 * Valoraciones, with true for the winner and false for the loser. It then either collects
 * Artista_PuntosSeccion entries sorted by descending value or divides a running total by a count.
 * The summary methods average each mode into the MC1 fields of a fresh ValoracionBatalla, and
 * MejorRonda and PeorRonda query that object. Every worker catches its own exceptions, prints
 * them, and returns the list built so far, zero or a default object.
 */
package com.talrorel.barrasplus.bussinessLogic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Holds only static members and nested types, so it is used without creating an instance; all
 * state the methods read comes from their arguments and from UsuarioGeneral.
 */
public class Valoraciones_Artistas
{
    /**
     * One row of a ranking: the artist, the score reached in one section, the section label shown
     * to the user, and the battle it came from, which the adapter uses to find the rival and the
     * round name.
     */
    public static class Artista_PuntosSeccion {
        /**
         * Starts as an empty Artista so the notice constructor, which never sets it, still leaves
         * a non-null object behind.
         */
        public Artista artista = new Artista();
        /**
         * Always greater than zero for entries added by Mejores_Lag, zero or more for skill
         * rankings, and exactly -1 for a notice row; AdapterArtista_PuntosSeccion relies on the
         * sign to choose its layout.
         */
        public float valor = 0;
        /**
         * Copied straight into the row's section text, so the labels passed by the public
         * wrappers, such as "Pts extra", are what the user reads.
         */
        public String nombre_seccion = "";
        /**
         * Like artista, defaults to an empty object so a notice row never holds null here even
         * though nothing reads it for such rows.
         */
        public FMS_Batalla batallaFms = new FMS_Batalla();

        /**
         * Leaves every field at its default: an empty artist and battle, value 0 and an empty
         * label.
         */
        public Artista_PuntosSeccion() {
        }

        /**
         * Stores the given references as they are; callers pass the battle's own ganador or
         * perdedor object and the result of batallaFMS_Original().
         */
        public Artista_PuntosSeccion(Artista artista, float valor, String nombre_seccion, FMS_Batalla batallaFms) {
            this.artista = artista;
            this.valor = valor;
            this.nombre_seccion = nombre_seccion;
            this.batallaFms = batallaFms;
        }

        // Elemento de aviso: se marca con valor negativo
        public Artista_PuntosSeccion(String nombre_seccion) {
            // The adapter checks valor < 0 rather than comparing with -1, so any negative value
            // would also be drawn as a notice.
            this.valor = -1;
            this.nombre_seccion = nombre_seccion;
        }
    }


    // METODOS DE CALCULO DE PUNTUACION ====================================================================================================================================
    // Mejores (General/EasyMode/HardMode/Tematicas/RandomMode/Sangre/Deluxe)
    public static ArrayList<Artista_PuntosSeccion> Mejores_General(ArrayList<ValoracionBatalla> lista)                       { return Mejores_Lag(lista, 0, "General");    }
    /**
     * The tipo numbers used by every mode wrapper map to fields as follows: 0 puntos, 1 easy, 2
     * hard, 3 tematicas, 4 personajes (labelled "Random"), 5 sangre, 6 deluxe. The overload with
     * an artist keeps only that artist's entries.
     */
    public static ArrayList<Artista_PuntosSeccion> Mejores_General(ArrayList<ValoracionBatalla> lista, Artista artista)      { return Mejores_Lag(lista, artista, 0, "General"); }
    public static ArrayList<Artista_PuntosSeccion> Mejores_EasyMode(ArrayList<ValoracionBatalla> lista)                      { return Mejores_Lag(lista, 1, "Easy");        }
    public static ArrayList<Artista_PuntosSeccion> Mejores_EasyMode(ArrayList<ValoracionBatalla> lista, Artista artista)     { return Mejores_Lag(lista, artista, 1, "Easy");     }
    public static ArrayList<Artista_PuntosSeccion> Mejores_HardMode(ArrayList<ValoracionBatalla> lista)                      { return Mejores_Lag(lista, 2, "Hard");        }
    public static ArrayList<Artista_PuntosSeccion> Mejores_HardMode(ArrayList<ValoracionBatalla> lista, Artista artista)     { return Mejores_Lag(lista, artista, 2, "Hard");     }
    public static ArrayList<Artista_PuntosSeccion> Mejores_Tematicas(ArrayList<ValoracionBatalla> lista)                     { return Mejores_Lag(lista, 3, "Tematicas");   }
    public static ArrayList<Artista_PuntosSeccion> Mejores_Tematicas(ArrayList<ValoracionBatalla> lista, Artista artista)    { return Mejores_Lag(lista, artista, 3, "Tematicas");}
    public static ArrayList<Artista_PuntosSeccion> Mejores_RandomMode(ArrayList<ValoracionBatalla> lista)                    { return Mejores_Lag(lista, 4, "Random");    }
    public static ArrayList<Artista_PuntosSeccion> Mejores_RandomMode(ArrayList<ValoracionBatalla> lista, Artista artista)   { return Mejores_Lag(lista, artista, 4, "Random"); }
    public static ArrayList<Artista_PuntosSeccion> Mejores_Sangre(ArrayList<ValoracionBatalla> lista)                       { return Mejores_Lag(lista, 5, "Sangre");   }
    public static ArrayList<Artista_PuntosSeccion> Mejores_Sangre(ArrayList<ValoracionBatalla> lista, Artista artista)      { return Mejores_Lag(lista, artista, 5, "Sangre");}
    public static ArrayList<Artista_PuntosSeccion> Mejores_Deluxe(ArrayList<ValoracionBatalla> lista)                       { return Mejores_Lag(lista, 6, "Deluxe");   }
    public static ArrayList<Artista_PuntosSeccion> Mejores_Deluxe(ArrayList<ValoracionBatalla> lista, Artista artista)      { return Mejores_Lag(lista, artista, 6, "Deluxe");}

    /**
     * Ranks every side of every battle by one mode. For each battle it reads the winner's MC1
     * field and the loser's MC2 field selected by tipo, keeps only positive values, and sorts the
     * kept entries from highest to lowest.
     */
    private static ArrayList<Artista_PuntosSeccion> Mejores_Lag(ArrayList<ValoracionBatalla> lista, int tipo, String apartado)
    {
        // Created before the try block so that the catch path can still return whatever was
        // gathered before the failure.
        ArrayList<Artista_PuntosSeccion> listaMejores = new ArrayList<>();

        // A null list makes the for-each throw a NullPointerException, which lands in the catch
        // below, so the caller gets an empty list rather than an exception.
        try {
            // Battles are visited in list order, and each one can add up to two entries: the
            // winner first, then the loser.
            for (ValoracionBatalla batalla : lista) {
                // Reset again inside each side's block, so a value from the winner never carries
                // over to the loser.
                float total = 0;

                // Ganador
                Artista ganador = batalla.ganador;
                {
                    total = 0;
                    // The ifs are independent, not an else chain; at most one matches, and a tipo
                    // outside 0 to 6 leaves total at 0, so no entry is added for that battle.
                    if (tipo == 0) total = batalla.puntosMC1;
                    if (tipo == 1) total = batalla.easyMC1;
                    if (tipo == 2) total = batalla.hardMC1;
                    if (tipo == 3) total = batalla.tematicasMC1;
                    if (tipo == 4) total = batalla.personajesMC1;
                    if (tipo == 5) total = batalla.sangreMC1;
                    if (tipo == 6) total = batalla.deluxeMC1;

                    // Zero or negative scores are skipped, so a battle where this mode was not
                    // scored does not add a row. For example, a winner with hard 7.5 and a loser
                    // with hard 0 gives one entry, 7.5.
                    if (total > 0)
                        listaMejores.add(new Artista_PuntosSeccion(ganador, total, apartado, batalla.batallaFMS_Original() ));
                }

                //Perdedor
                Artista perdedor = batalla.perdedor;
                {
                    // Same mapping as the winner block, but read from the MC2 fields, which hold
                    // the loser's scores.
                    total = 0;
                    if (tipo == 0) total = batalla.puntosMC2;
                    if (tipo == 1) total = batalla.easyMC2;
                    if (tipo == 2) total = batalla.hardMC2;
                    if (tipo == 3) total = batalla.tematicasMC2;
                    if (tipo == 4) total = batalla.personajesMC2;
                    if (tipo == 5) total = batalla.sangreMC2;
                    if (tipo == 6) total = batalla.deluxeMC2;

                    // The same positive-only rule as for the winner, so a loser can appear in the
                    // ranking even when the winner does not.
                    if (total > 0)
                        listaMejores.add(new Artista_PuntosSeccion(perdedor, total, apartado, batalla.batallaFMS_Original() ));
                }
            }


            // Ordenarlos
            Collections.sort(listaMejores, new Comparator<Artista_PuntosSeccion>() {
                @Override
                public int compare(Artista_PuntosSeccion o1, Artista_PuntosSeccion o2) {
                    // Descending by valor, because o2 is compared to o1. Collections.sort
                    // is stable, so equal scores keep their insertion order: battle order, winner
                    // before loser.
                    return (new Float(o2.valor)).compareTo( o1.valor);
                }
            });

            // Aviso al principio de la lista para el usuario 1
            if (UsuarioGeneral.id_usuario == 1 && UsuarioGeneral.logeado) {
                // Added after sorting so that it stays at index 0. Its valor of -1 makes
                // AdapterArtista_PuntosSeccion draw a notice row instead of an artist, and it
                // appears only while UsuarioGeneral reports user id 1 as logged in.
                listaMejores.add(0, new Artista_PuntosSeccion(apartado));
            }

        } catch (Exception e) {
            // If the loop throws midway, the sort and the notice are skipped, so the returned list
            // may hold only some battles and be in battle order rather than score order.
            e.printStackTrace();
        }


        // Never null; at worst an empty list.
        return listaMejores;
    }
    /**
     * Same ranking as the overload above, restricted to entries in which the given artist is the
     * winner or the loser, so the result lists that artist's best performances in one mode.
     */
    private static ArrayList<Artista_PuntosSeccion> Mejores_Lag(ArrayList<ValoracionBatalla> lista, Artista artista, int tipo, String apartado)
    {
        ArrayList<Artista_PuntosSeccion> listaMejores = new ArrayList<>();

        try {
            for (ValoracionBatalla batalla : lista) {

                // Ganador
                Artista ganador = batalla.ganador;
                // Identity is decided by comparing getIdArtista() values, not the Artista objects,
                // so different instances with the same id still match.
                if (ganador.getIdArtista() == artista.getIdArtista()) {
                    float total = 0;

                    if (tipo == 0) total = batalla.puntosMC1;
                    if (tipo == 1) total = batalla.easyMC1;
                    if (tipo == 2) total = batalla.hardMC1;
                    if (tipo == 3) total = batalla.tematicasMC1;
                    if (tipo == 4) total = batalla.personajesMC1;
                    if (tipo == 5) total = batalla.sangreMC1;
                    if (tipo == 6) total = batalla.deluxeMC1;

                    // Positive-only, as in the unfiltered ranking; battles where the artist scored
                    // nothing in this mode are left out.
                    if (total > 0)
                        listaMejores.add(new Artista_PuntosSeccion(ganador, total, apartado, batalla.batallaFMS_Original()));
                }

                //Perdedor
                Artista perdedor = batalla.perdedor;
                // Checked independently of the winner test, so if both sides carried the same id
                // the battle would add two entries.
                if (perdedor.getIdArtista() == artista.getIdArtista()) {
                    float total = 0;
                    if (tipo == 0) total = batalla.puntosMC2;
                    if (tipo == 1) total = batalla.easyMC2;
                    if (tipo == 2) total = batalla.hardMC2;
                    if (tipo == 3) total = batalla.tematicasMC2;
                    if (tipo == 4) total = batalla.personajesMC2;
                    if (tipo == 5) total = batalla.sangreMC2;
                    if (tipo == 6) total = batalla.deluxeMC2;

                    // Reads the MC2 fields because here the artist was the loser of the battle.
                    if (total > 0)
                        listaMejores.add(new Artista_PuntosSeccion(perdedor, total, apartado, batalla.batallaFMS_Original()));
                }
            }


            // Ordenarlos
            Collections.sort(listaMejores, new Comparator<Artista_PuntosSeccion>() {
                @Override
                public int compare(Artista_PuntosSeccion o1, Artista_PuntosSeccion o2) {
                    // Same descending order as the unfiltered ranking. Float.compareTo treats NaN
                    // as larger than any number, so a NaN score would be placed first.
                    return (new Float(o2.valor)).compareTo( o1.valor);
                }
            });

            // Aviso al principio de la lista para el usuario 1
            if (UsuarioGeneral.id_usuario == 1 && UsuarioGeneral.logeado) {
                // The notice is added even when the filtered list is empty, so user 1 can see a
                // list that holds only the notice.
                listaMejores.add(0, new Artista_PuntosSeccion(apartado));
            }

        } catch (Exception e) {
            // As in the other ranking, a failure leaves the partial, possibly unsorted list to be
            // returned.
            e.printStackTrace();
        }


        return listaMejores;
    }

    // Mejores (Patrones/Skills/Flow/Puesta en escena/Puntos extra)
    public static ArrayList<Artista_PuntosSeccion> Mejores_Patrones(ArrayList<ValoracionBatalla> lista)                       { return Mejores_Lag_Habilidades(lista, 0, "Patrones");                }
    public static ArrayList<Artista_PuntosSeccion> Mejores_Patrones(ArrayList<ValoracionBatalla> lista, Artista artista)      { return Mejores_Lag_Habilidades(lista, artista, 0, "Patrones");        }
    public static ArrayList<Artista_PuntosSeccion> Mejores_Skills(ArrayList<ValoracionBatalla> lista)                         { return Mejores_Lag_Habilidades(lista, 1, "Skills");                 }
    public static ArrayList<Artista_PuntosSeccion> Mejores_Skills(ArrayList<ValoracionBatalla> lista, Artista artista)        { return Mejores_Lag_Habilidades(lista, artista, 1, "Skills");          }
    public static ArrayList<Artista_PuntosSeccion> Mejores_Flow(ArrayList<ValoracionBatalla> lista)                           { return Mejores_Lag_Habilidades(lista, 2, "Flow");                    }
    public static ArrayList<Artista_PuntosSeccion> Mejores_Flow(ArrayList<ValoracionBatalla> lista, Artista artista)          { return Mejores_Lag_Habilidades(lista, artista, 2, "Flow");            }
    public static ArrayList<Artista_PuntosSeccion> Mejores_PuestaEscena(ArrayList<ValoracionBatalla> lista)                   { return Mejores_Lag_Habilidades(lista, 3, "Puesta Escena");           }
    public static ArrayList<Artista_PuntosSeccion> Mejores_PuestaEscena(ArrayList<ValoracionBatalla> lista, Artista artista)  { return Mejores_Lag_Habilidades(lista, artista, 3, "Puesta Escena");     }
    public static ArrayList<Artista_PuntosSeccion> Mejores_PuntosExtra(ArrayList<ValoracionBatalla> lista)                    { return Mejores_Lag_Habilidades(lista, 4, "Pts extra");                }
    public static ArrayList<Artista_PuntosSeccion> Mejores_PuntosExtra(ArrayList<ValoracionBatalla> lista, Artista artista)   { return Mejores_Lag_Habilidades(lista, artista, 4, "Pts extra");               }

    /**
     * Ranks every side of every battle by one skill category. Unlike Mejores_Lag, it takes its
     * values from Valoraciones sums over the battle's rounds instead of stored fields, adds both
     * sides without a positive check, and never adds a notice entry.
     */
    private static ArrayList<Artista_PuntosSeccion> Mejores_Lag_Habilidades(ArrayList<ValoracionBatalla> lista, int tipo, String apartado)
    {
        ArrayList<Artista_PuntosSeccion> listaMejores = new ArrayList<>();

        try {
            for (ValoracionBatalla batalla : lista)
            {
                // Battles with no rounds are skipped entirely, since the skill sums are computed
                // from the rounds; battles without round detail never appear in these rankings.
                if (batalla.rondas.size() > 0)
                {
                    Artista ganador = batalla.ganador;
                    Artista perdedor = batalla.perdedor;

                    float puntos = 0;

                    // The boolean argument selects the side: true for the winner here and false
                    // for the loser below. The value stored is what Suma_Array returns for the
                    // array that Valoraciones builds.
                    if (tipo == 0) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Patrones(batalla, true));
                    if (tipo == 1) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Skills(batalla, true));
                    if (tipo == 2) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Flow(batalla, true));
                    if (tipo == 3) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuestaEscena(batalla, true));
                    if (tipo == 4) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuntosExtra(batalla, true));
                    // Added even when puntos is 0, so every battle with rounds contributes exactly
                    // two rows, one per side.
                    listaMejores.add(new Artista_PuntosSeccion(ganador, puntos, apartado, batalla.batallaFMS_Original()));

                    // Reset so that a tipo outside 0 to 4 gives the loser 0 instead of repeating
                    // the winner's value.
                    puntos = 0;
                    if (tipo == 0) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Patrones(batalla, false));
                    if (tipo == 1) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Skills(batalla, false));
                    if (tipo == 2) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Flow(batalla, false));
                    if (tipo == 3) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuestaEscena(batalla, false));
                    if (tipo == 4) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuntosExtra(batalla, false));
                    // The loser's row shares the same FMS battle as the winner's, which lets the
                    // adapter find each side's rival from it.
                    listaMejores.add(new Artista_PuntosSeccion(perdedor, puntos, apartado, batalla.batallaFMS_Original()));
                }
            }


            // Ordenarlos
            Collections.sort(listaMejores, new Comparator<Artista_PuntosSeccion>() {
                @Override
                public int compare(Artista_PuntosSeccion o1, Artista_PuntosSeccion o2) {
                    // Same descending comparison as the mode rankings; rows with 0 sink to the
                    // bottom but stay in the list.
                    return (new Float(o2.valor)).compareTo( o1.valor);
                }
            });


        } catch (Exception e) {
            // A failure inside a Valoraciones call ends the loop, and the rows gathered so far are
            // returned unsorted.
            e.printStackTrace();
        }


        return listaMejores;
    }
    /**
     * Skill ranking restricted to the given artist: in each battle with rounds, the side whose id
     * matches the artist adds one row, with its sum taken from the winner or loser side as
     * appropriate.
     */
    private static ArrayList<Artista_PuntosSeccion> Mejores_Lag_Habilidades(ArrayList<ValoracionBatalla> lista, Artista artista, int tipo, String apartado)
    {
        ArrayList<Artista_PuntosSeccion> listaMejores = new ArrayList<>();

        try {
            for (ValoracionBatalla batalla : lista) {

                // The round check comes before the artist check, so a battle of this artist
                // without rounds adds nothing, not even a zero row.
                if (batalla.rondas.size() > 0)
                {
                    // Ganador
                    Artista ganador = batalla.ganador;
                    // When the artist won, the sums are taken with true, the winner's side.
                    if (ganador.getIdArtista() == artista.getIdArtista()) {
                        float puntos = 0;

                        if (tipo == 0)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Patrones(batalla, true));
                        if (tipo == 1)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Skills(batalla, true));
                        if (tipo == 2)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Flow(batalla, true));
                        if (tipo == 3)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuestaEscena(batalla, true));
                        if (tipo == 4)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuntosExtra(batalla, true));
                        listaMejores.add(new Artista_PuntosSeccion(ganador, puntos, apartado, batalla.batallaFMS_Original()));
                    }

                    //Perdedor
                    Artista perdedor = batalla.perdedor;
                    // When the artist lost, the sums are taken with false, the loser's side; zero
                    // totals are still added.
                    if (perdedor.getIdArtista() == artista.getIdArtista()) {
                        float puntos = 0;

                        if (tipo == 0) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Patrones(batalla, false));
                        if (tipo == 1) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Skills(batalla, false));
                        if (tipo == 2) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Flow(batalla, false));
                        if (tipo == 3) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuestaEscena(batalla, false));
                        if (tipo == 4) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuntosExtra(batalla, false));
                        listaMejores.add(new Artista_PuntosSeccion(perdedor, puntos, apartado, batalla.batallaFMS_Original()));
                    }
                }
            }


            // Ordenarlos
            Collections.sort(listaMejores, new Comparator<Artista_PuntosSeccion>() {
                @Override
                public int compare(Artista_PuntosSeccion o1, Artista_PuntosSeccion o2) {
                    // Sorts the artist's own battles from best to worst in this category.
                    return (new Float(o2.valor)).compareTo( o1.valor);
                }
            });

        } catch (Exception e) {
            // On failure the caller receives the rows gathered so far, possibly unsorted.
            e.printStackTrace();
        }


        return listaMejores;
    }


    // Medias (General/EasyMode/HardMode/Tematicas/RandomMode/Sangre/Deluxe) (Normales y frente a rival)
    public static float Media_General(ArrayList<ValoracionBatalla> lista)                                 { return Media_Lag(lista, 0);                   }
    /**
     * The three forms of each average are: every side of every battle, only the sides where the
     * artist fought, and, with _Rival, only the sides where the artist did not fight. They use the
     * same tipo mapping as the rankings.
     */
    public static float Media_General(ArrayList<ValoracionBatalla> lista, Artista artista)                { return Media_Lag(lista, artista, 0);                }
    public static float Media_General_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)          { return Media_Lag_Rival(lista, artista, 0);                }
    public static float Media_EasyMode(ArrayList<ValoracionBatalla> lista)                                { return Media_Lag(lista, 1);                   }
    public static float Media_EasyMode(ArrayList<ValoracionBatalla> lista, Artista artista)               { return Media_Lag(lista, artista, 1);                }
    public static float Media_EasyMode_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)         { return Media_Lag_Rival(lista, artista, 1);                }
    public static float Media_HardMode(ArrayList<ValoracionBatalla> lista)                                { return Media_Lag(lista, 2);                   }
    public static float Media_HardMode(ArrayList<ValoracionBatalla> lista, Artista artista)               { return Media_Lag(lista, artista, 2);                }
    public static float Media_HardMode_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)         { return Media_Lag_Rival(lista, artista, 2);           }
    public static float Media_Tematicas(ArrayList<ValoracionBatalla> lista)                               { return Media_Lag(lista, 3);                   }
    public static float Media_Tematicas(ArrayList<ValoracionBatalla> lista, Artista artista)              { return Media_Lag(lista, artista, 3);                }
    public static float Media_Tematicas_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)        { return Media_Lag_Rival(lista, artista, 3);          }
    public static float Media_RandomMode(ArrayList<ValoracionBatalla> lista)                              { return Media_Lag(lista, 4);                 }
    public static float Media_RandomMode(ArrayList<ValoracionBatalla> lista, Artista artista)             { return Media_Lag(lista, artista, 4);              }
    public static float Media_RandomMode_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)       { return Media_Lag_Rival(lista, artista, 4);        }
    public static float Media_Sangre(ArrayList<ValoracionBatalla> lista)                                  { return Media_Lag(lista, 5);                   }
    public static float Media_Sangre(ArrayList<ValoracionBatalla> lista, Artista artista)                 { return Media_Lag(lista, artista, 5);                }
    public static float Media_Sangre_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)           { return Media_Lag_Rival(lista, artista, 5);           }
    public static float Media_Deluxe(ArrayList<ValoracionBatalla> lista)                                  { return Media_Lag(lista, 6);                   }
    public static float Media_Deluxe(ArrayList<ValoracionBatalla> lista, Artista artista)                 { return Media_Lag(lista, artista, 6);                }
    public static float Media_Deluxe_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)           { return Media_Lag_Rival(lista, artista, 6);           }

    /**
     * Averages one mode over all sides of all battles, counting only strictly positive scores, so
     * unscored sides change neither the sum nor the count.
     */
    private static float Media_Lag(ArrayList<ValoracionBatalla> lista, int tipo)
    {
        try {
            // Kept inside the try block; any failure skips the division and falls through to the
            // final return of 0.
            float total = 0;
            // Counts the sides that were included, not the battles, so one battle can add 0, 1 or
            // 2.
            int contador = 0;

            for (ValoracionBatalla batalla : lista) {

                // Ganador
                {
                    float puntos = 0;
                    if (tipo == 0) puntos = batalla.puntosMC1;
                    if (tipo == 1) puntos = batalla.easyMC1;
                    if (tipo == 2) puntos = batalla.hardMC1;
                    if (tipo == 3) puntos = batalla.tematicasMC1;
                    if (tipo == 4) puntos = batalla.personajesMC1;
                    if (tipo == 5) puntos = batalla.sangreMC1;
                    if (tipo == 6) puntos = batalla.deluxeMC1;

                    // For example, with battles scored 8 and 0, and 6 and 4, the 0 is skipped:
                    // total 18, count 3, average 6.0.
                    if (puntos > 0) {
                        total += puntos;
                        contador++;
                    }
                }

                // Perdedor
                {
                    float puntos = 0;
                    if (tipo == 0) puntos = batalla.puntosMC2;
                    if (tipo == 1) puntos = batalla.easyMC2;
                    if (tipo == 2) puntos = batalla.hardMC2;
                    if (tipo == 3) puntos = batalla.tematicasMC2;
                    if (tipo == 4) puntos = batalla.personajesMC2;
                    if (tipo == 5) puntos = batalla.sangreMC2;
                    if (tipo == 6) puntos = batalla.deluxeMC2;

                    if (puntos > 0) {
                        total += puntos;
                        contador++;
                    }
                }
            }

            // Guards the division: with no positive scores at all, the method falls through and
            // returns 0 rather than NaN.
            if (contador > 0)
                return total / contador;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 0 stands for both "no data" and "an error was printed"; callers cannot tell these apart
        // from the return value.
        return 0;
    }
    /**
     * Averages one mode over the given artist's own sides, taking the winner's MC1 fields when the
     * artist won and the loser's MC2 fields when the artist lost, again counting only positive
     * scores.
     */
    private static float Media_Lag(ArrayList<ValoracionBatalla> lista, Artista artista, int tipo)
    {
        try {
            float total = 0;
            int contador = 0;

            for (ValoracionBatalla batalla : lista) {

                // Ganador
                if (batalla.ganador.getIdArtista() == artista.getIdArtista()){
                    // Reached only when the artist's id equals the winner's; an artist absent from
                    // a battle adds nothing from it.
                    float puntos = 0;
                    if (tipo == 0) puntos = batalla.puntosMC1;
                    if (tipo == 1) puntos = batalla.easyMC1;
                    if (tipo == 2) puntos = batalla.hardMC1;
                    if (tipo == 3) puntos = batalla.tematicasMC1;
                    if (tipo == 4) puntos = batalla.personajesMC1;
                    if (tipo == 5) puntos = batalla.sangreMC1;
                    if (tipo == 6) puntos = batalla.deluxeMC1;

                    if (puntos > 0) {
                        total += puntos;
                        contador++;
                    }
                }

                // Perdedor
                if (batalla.perdedor.getIdArtista() == artista.getIdArtista()) {
                    // Both side checks run for every battle, so the winner and loser blocks are
                    // not exclusive.
                    float puntos = 0;
                    if (tipo == 0) puntos = batalla.puntosMC2;
                    if (tipo == 1) puntos = batalla.easyMC2;
                    if (tipo == 2) puntos = batalla.hardMC2;
                    if (tipo == 3) puntos = batalla.tematicasMC2;
                    if (tipo == 4) puntos = batalla.personajesMC2;
                    if (tipo == 5) puntos = batalla.sangreMC2;
                    if (tipo == 6) puntos = batalla.deluxeMC2;

                    if (puntos > 0) {
                        total += puntos;
                        contador++;
                    }
                }
            }

            if (contador > 0)
                return total / contador;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
    /**
     * Averages what everyone except the given artist scored. In a battle of the artist, only the
     * opponent's side counts; in a battle between two other artists, both sides count, so the
     * result covers more than the artist's direct rivals when the list holds other battles.
     */
    private static float Media_Lag_Rival(ArrayList<ValoracionBatalla> lista, Artista artista, int tipo)
    {
        try {
            float total = 0;
            int contador = 0;

            for (ValoracionBatalla batalla : lista) {

                // Ganador
                if (batalla.ganador.getIdArtista() != artista.getIdArtista()) {
                    // Runs when the winner is anyone other than the artist, which includes battles
                    // where the artist did not take part.
                    float puntos = 0;
                    if (tipo == 0) puntos = batalla.puntosMC1;
                    if (tipo == 1) puntos = batalla.easyMC1;
                    if (tipo == 2) puntos = batalla.hardMC1;
                    if (tipo == 3) puntos = batalla.tematicasMC1;
                    if (tipo == 4) puntos = batalla.personajesMC1;
                    if (tipo == 5) puntos = batalla.sangreMC1;
                    if (tipo == 6) puntos = batalla.deluxeMC1;

                    if (puntos > 0) {
                        total += puntos;
                        contador++;
                    }
                }

                // Perdedor
                if (batalla.perdedor.getIdArtista() != artista.getIdArtista()) {
                    // Symmetric to the winner block, reading the MC2 fields of any loser who is
                    // not the artist.
                    float puntos = 0;
                    if (tipo == 0) puntos = batalla.puntosMC2;
                    if (tipo == 1) puntos = batalla.easyMC2;
                    if (tipo == 2) puntos = batalla.hardMC2;
                    if (tipo == 3) puntos = batalla.tematicasMC2;
                    if (tipo == 4) puntos = batalla.personajesMC2;
                    if (tipo == 5) puntos = batalla.sangreMC2;
                    if (tipo == 6) puntos = batalla.deluxeMC2;

                    if (puntos > 0) {
                        total += puntos;
                        contador++;
                    }
                }
            }

            // With, say, the artist beating one rival who scored 5 and losing to another who
            // scored 7, the result is (5 + 7) / 2 = 6.0.
            if (contador > 0)
                return total / contador;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned both for lists without qualifying scores and after a printed exception.
        return 0;
    }

    // Medias (Patrones/Skills/Flow/Puesta en escena/Puntos extra) (Normales y frente a rival)
    public static float Media_Patrones(ArrayList<ValoracionBatalla> lista)                                 {return Media_Lag_Habilidades(lista, 0);                   }
    /**
     * Average skill sums with the same three forms as the mode averages, built on
     * Valoraciones.PuntuacionSuma_ methods instead of stored fields.
     */
    public static float Media_Patrones(ArrayList<ValoracionBatalla> lista, Artista artista)                {return Media_Lag_Habilidades(lista, artista, 0);                }
    public static float Media_Patrones_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)          {return Media_Lag_Habilidades_Rival(lista, artista, 0);                }
    public static float Media_Skills(ArrayList<ValoracionBatalla> lista)                                   {return Media_Lag_Habilidades(lista, 1);                   }
    public static float Media_Skills(ArrayList<ValoracionBatalla> lista, Artista artista)                  {return Media_Lag_Habilidades(lista, artista, 1);                }
    public static float Media_Skills_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)            {return Media_Lag_Habilidades_Rival(lista, artista, 1);                }
    public static float Media_Flow(ArrayList<ValoracionBatalla> lista)                                     {return Media_Lag_Habilidades(lista, 2);                   }
    public static float Media_Flow(ArrayList<ValoracionBatalla> lista, Artista artista)                    {return Media_Lag_Habilidades(lista, artista, 2);                }
    public static float Media_Flow_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)              {return Media_Lag_Habilidades_Rival(lista, artista, 2);                }
    public static float Media_PuestaEscena(ArrayList<ValoracionBatalla> lista)                             {return Media_Lag_Habilidades(lista, 3);                   }
    public static float Media_PuestaEscena(ArrayList<ValoracionBatalla> lista, Artista artista)            {return Media_Lag_Habilidades(lista, artista, 3);                }
    public static float Media_PuestaEscena_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)      {return Media_Lag_Habilidades_Rival(lista, artista, 3);                }
    public static float Media_PuntosExtra(ArrayList<ValoracionBatalla> lista)                              {return Media_Lag_Habilidades(lista, 4);                   }
    public static float Media_PuntosExtra(ArrayList<ValoracionBatalla> lista, Artista artista)             {return Media_Lag_Habilidades(lista, artista, 4);                }
    public static float Media_PuntosExtra_Rival(ArrayList<ValoracionBatalla> lista, Artista artista)       {return Media_Lag_Habilidades_Rival(lista, artista, 4);                }

    /**
     * Averages one skill category over both sides of every battle with rounds. Unlike Media_Lag,
     * zero sums are counted, so sides that scored nothing pull the average down.
     */
    private static float Media_Lag_Habilidades(ArrayList<ValoracionBatalla> lista, int tipo)
    {
        try {
            float total = 0;
            int contador = 0;

            for (ValoracionBatalla batalla : lista) {

                // Only battles with at least one round are counted, so battles without round
                // detail do not dilute the average with zeros.
                if (batalla.rondas.size() > 0)
                {
                    {
                        float puntos = 0;
                        if (tipo == 0) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Patrones(batalla, true));
                        if (tipo == 1) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Skills(batalla, true));
                        if (tipo == 2) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Flow(batalla, true));
                        if (tipo == 3) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_PuestaEscena(batalla, true));
                        if (tipo == 4) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_PuntosExtra(batalla, true));
                        // Added with no positive check: for example, sums of 10 and 0 in one
                        // battle give total 10, count 2, average 5.0.
                        total += puntos;
                        contador++;
                    }

                    {
                        float puntos = 0;
                        if (tipo == 0) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Patrones(batalla, false));
                        if (tipo == 1) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Skills(batalla, false));
                        if (tipo == 2) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Flow(batalla, false));
                        if (tipo == 3) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_PuestaEscena(batalla, false));
                        if (tipo == 4) puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_PuntosExtra(batalla, false));
                        total += puntos;
                        contador++;
                    }
                }
            }

            // Only lists without any battle with rounds, or failures before the first side was
            // counted, reach the fallback of 0.
            if (contador > 0)
                return total / contador;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same fallback value as the mode averages.
        return 0;
    }
    /**
     * Averages one skill category over the given artist's own sides in battles with rounds,
     * counting zero sums as well.
     */
    private static float Media_Lag_Habilidades(ArrayList<ValoracionBatalla> lista, Artista artista,  int tipo)
    {
        try {
            float total = 0;
            int contador = 0;

            for (ValoracionBatalla batalla : lista) {

                if (batalla.rondas.size() > 0)
                {
                    // Ganador
                    if (batalla.ganador.getIdArtista() == artista.getIdArtista()) {
                        // The artist was the winner, so the sums use the true side.
                        float puntos = 0;

                        if (tipo == 0)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Patrones(batalla, true));
                        if (tipo == 1)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Skills(batalla, true));
                        if (tipo == 2)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Flow(batalla, true));
                        if (tipo == 3)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuestaEscena(batalla, true));
                        if (tipo == 4)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuntosExtra(batalla, true));
                        total += puntos;    contador++;
                    }

                    //Perdedor
                    if (batalla.perdedor.getIdArtista() == artista.getIdArtista()) {
                        // The artist was the loser, so the sums use the false side.
                        float puntos = 0;

                        if (tipo == 0)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Patrones(batalla, false));
                        if (tipo == 1)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Skills(batalla, false));
                        if (tipo == 2)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_Flow(batalla, false));
                        if (tipo == 3)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuestaEscena(batalla, false));
                        if (tipo == 4)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array(Valoraciones.PuntuacionSuma_PuntosExtra(batalla, false));
                        total += puntos;    contador++;
                    }
                }
            }

            if (contador > 0)
                return total / contador;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
    /**
     * Averages one skill category over every side not belonging to the given artist in battles
     * with rounds. As in Media_Lag_Rival, battles without the artist contribute both sides.
     */
    private static float Media_Lag_Habilidades_Rival(ArrayList<ValoracionBatalla> lista, Artista artista,  int tipo)
    {
        try {
            float total = 0;
            int contador = 0;

            for (ValoracionBatalla batalla : lista) {

                if (batalla.rondas.size() > 0)
                {
                    // Ganador
                    if (batalla.ganador.getIdArtista() != artista.getIdArtista()) {
                        // Every non-matching winner counts, with its sum added even when it is
                        // zero.
                        float puntos = 0;

                        if (tipo == 0)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Patrones(batalla, true));
                        if (tipo == 1)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Skills(batalla, true));
                        if (tipo == 2)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Flow(batalla, true));
                        if (tipo == 3)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_PuestaEscena(batalla, true));
                        if (tipo == 4)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_PuntosExtra(batalla, true));
                        total += puntos;    contador++;
                    }

                    //Perdedor
                    if (batalla.perdedor.getIdArtista() != artista.getIdArtista()) {
                        // Non-matching losers are handled in the same way, reading the false side.
                        float puntos = 0;

                        if (tipo == 0)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Patrones(batalla, false));
                        if (tipo == 1)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Skills(batalla, false));
                        if (tipo == 2)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_Flow(batalla, false));
                        if (tipo == 3)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_PuestaEscena(batalla, false));
                        if (tipo == 4)  puntos = FuncionesAuxiliares_TratamientoDatos.Suma_Array( Valoraciones.PuntuacionSuma_PuntosExtra(batalla, false));
                        total += puntos;    contador++;
                    }
                }
            }

            // For example, two opponents with Flow sums of 12 and 9 give 10.5.
            if (contador > 0)
                return total / contador;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shares the zero fallback with the other averages.
        return 0;
    }

    // Mejor/Peor ronda
    public static ValoracionBatalla.RondaSuelta MejorRonda(ArrayList<ValoracionBatalla> lista, Artista artista)
    {
        // Builds the artist's per-mode averages first; the best round is then chosen from those
        // averages, not from any single battle.
        try {
            // ConseguirResumenStats_Artista catches its own errors and returns a default
            // ValoracionBatalla, so this line does not throw for bad input.
            ValoracionBatalla rondas = ConseguirResumenStats_Artista(lista, artista);

            // The artist is passed because the summary stores the artist as its winner, and
            // mejorRonda picks the round for that artist.
            return rondas.mejorRonda(artista);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when mejorRonda throws; callers then get an empty RondaSuelta instead of
        // null.
        return new ValoracionBatalla.RondaSuelta();
    }
    /**
     * Mirror of MejorRonda: it builds the same averaged summary and asks it for the weakest round.
     */
    public static ValoracionBatalla.RondaSuelta PeorRonda(ArrayList<ValoracionBatalla> lista, Artista artista)
    {
        try {
            // Recomputed here rather than shared with MejorRonda, so calling both walks the list
            // twice.
            ValoracionBatalla rondas = ConseguirResumenStats_Artista(lista, artista);

            // Any exception from peorRonda is caught below and turns into an empty RondaSuelta.
            return rondas.peorRonda(artista);
        }catch (Exception e){
            e.printStackTrace();
        }
        return new ValoracionBatalla.RondaSuelta();
    }

    // Resumen stats completo
    public static ValoracionBatalla ConseguirResumenStats_Artista(ArrayList<ValoracionBatalla> lista, Artista artistaMain) {
        // Averages the given artist's score in each of modes 1 to 6 over the battles where that
        // mode could score points, then packs the averages into a new ValoracionBatalla as if the
        // artist were the winner.
        try {
            //Medias de cada lista posible
            int contadorHard = 0;
            int contadorEasy = 0;
            int contadorTematicas = 0;
            int contadorPersonajes = 0;
            int contadorSangre = 0;
            int contadorDeluxe = 0;

            float mediaEasy = 0;
            float mediaHard = 0;
            float mediaTematicas = 0;
            float mediaPersonajes= 0;
            float mediaSangre = 0;
            float mediaDeluxe = 0;

            for (ValoracionBatalla batalla : lista) {

                // The artist's score comes from the MC1 fields when the artist won and from the
                // MC2 fields when the artist lost.
                if (batalla.ganador.getIdArtista() == artistaMain.getIdArtista())
                {
                    // A mode counts when puntosPosibles reports more than 0 for it, even if the
                    // artist scored 0 there; so a 0 in a playable mode lowers the average, unlike
                    // Media_Lag. For example, hard scores 6, 0 and 9 across three playable battles
                    // average 5.0.
                    if (batalla.puntosPosibles(1) > 0) { contadorEasy++; mediaEasy += batalla.easyMC1; }
                    if (batalla.puntosPosibles(2) > 0) { contadorHard++; mediaHard += batalla.hardMC1; }
                    if (batalla.puntosPosibles(3) > 0) { contadorTematicas++; mediaTematicas += batalla.tematicasMC1; }
                    if (batalla.puntosPosibles(4) > 0) { contadorPersonajes++; mediaPersonajes += batalla.personajesMC1; }
                    if (batalla.puntosPosibles(5) > 0) { contadorSangre++; mediaSangre += batalla.sangreMC1; }
                    if (batalla.puntosPosibles(6) > 0) { contadorDeluxe++; mediaDeluxe += batalla.deluxeMC1; }
                }

                if (batalla.perdedor.getIdArtista() == artistaMain.getIdArtista())
                {
                    if (batalla.puntosPosibles(1) > 0) { contadorEasy++; mediaEasy += batalla.easyMC2; }
                    if (batalla.puntosPosibles(2) > 0) { contadorHard++; mediaHard += batalla.hardMC2; }
                    if (batalla.puntosPosibles(3) > 0) { contadorTematicas++; mediaTematicas += batalla.tematicasMC2; }
                    if (batalla.puntosPosibles(4) > 0) { contadorPersonajes++; mediaPersonajes += batalla.personajesMC2; }
                    if (batalla.puntosPosibles(5) > 0) { contadorSangre++; mediaSangre += batalla.sangreMC2; }
                    if (batalla.puntosPosibles(6) > 0) { contadorDeluxe++; mediaDeluxe += batalla.deluxeMC2; }
                }
            }

            // Fresh object, so modes with no playable battle keep whatever value the
            // ValoracionBatalla constructor gives them.
            ValoracionBatalla valArtista = new ValoracionBatalla();
            // The averages go into the winner slot; readers such as mejorRonda must use the MC1
            // side and pass this same artist.
            valArtista.ganador = artistaMain;

            // Each mode is divided only when its own count is positive, so a missing mode does not
            // turn the others into NaN.
            if (contadorEasy > 0) valArtista.easyMC1 = mediaEasy / contadorEasy;
            if (contadorHard > 0) valArtista.hardMC1 = mediaHard / contadorHard;
            if (contadorTematicas > 0) valArtista.tematicasMC1 = mediaTematicas / contadorTematicas;
            if (contadorPersonajes > 0) valArtista.personajesMC1 = mediaPersonajes / contadorPersonajes;
            if (contadorSangre > 0) valArtista.sangreMC1 = mediaSangre / contadorSangre;
            if (contadorDeluxe > 0) valArtista.deluxeMC1 = mediaDeluxe / contadorDeluxe;

            // Called last so that it works from the averaged mode fields just set above.
            valArtista.sumarPuntosTotal();

            return valArtista;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned after a printed exception, for example when lista is null or a battle lacks a
        // winner or loser.
        return new ValoracionBatalla();
    }
    /**
     * Same per-mode averaging as the artist summary, but over every side that is not the given
     * artist; the opponents' averages are still stored in the winner slot under the given artist.
     */
    public static ValoracionBatalla ConseguirResumenStats_Oponente(ArrayList<ValoracionBatalla> lista, Artista artistaMain) {
        try {
            //Medias de cada lista posible
            int contadorHard = 0;
            int contadorEasy = 0;
            int contadorTematicas = 0;
            int contadorPersonajes = 0;
            int contadorSangre = 0;
            int contadorDeluxe = 0;

            float mediaEasy = 0;
            float mediaHard = 0;
            float mediaTematicas = 0;
            float mediaPersonajes= 0;
            float mediaSangre = 0;
            float mediaDeluxe = 0;

            for (ValoracionBatalla batalla : lista) {

                // Any winner other than the artist counts, including both sides of battles the
                // artist was not in.
                if (batalla.ganador.getIdArtista() != artistaMain.getIdArtista())
                {
                    if (batalla.puntosPosibles(1) > 0) { contadorEasy++; mediaEasy += batalla.easyMC1; }
                    if (batalla.puntosPosibles(2) > 0) { contadorHard++; mediaHard += batalla.hardMC1; }
                    if (batalla.puntosPosibles(3) > 0) { contadorTematicas++; mediaTematicas += batalla.tematicasMC1; }
                    if (batalla.puntosPosibles(4) > 0) { contadorPersonajes++; mediaPersonajes += batalla.personajesMC1; }
                    if (batalla.puntosPosibles(5) > 0) { contadorSangre++; mediaSangre += batalla.sangreMC1; }
                    if (batalla.puntosPosibles(6) > 0) { contadorDeluxe++; mediaDeluxe += batalla.deluxeMC1; }
                }

                if (batalla.perdedor.getIdArtista() != artistaMain.getIdArtista())
                {
                    if (batalla.puntosPosibles(1) > 0) { contadorEasy++; mediaEasy += batalla.easyMC2; }
                    if (batalla.puntosPosibles(2) > 0) { contadorHard++; mediaHard += batalla.hardMC2; }
                    if (batalla.puntosPosibles(3) > 0) { contadorTematicas++; mediaTematicas += batalla.tematicasMC2; }
                    if (batalla.puntosPosibles(4) > 0) { contadorPersonajes++; mediaPersonajes += batalla.personajesMC2; }
                    if (batalla.puntosPosibles(5) > 0) { contadorSangre++; mediaSangre += batalla.sangreMC2; }
                    if (batalla.puntosPosibles(6) > 0) { contadorDeluxe++; mediaDeluxe += batalla.deluxeMC2; }
                }
            }

            // Built the same way as the artist summary, so the two can be shown side by side using
            // the same MC1 fields.
            ValoracionBatalla valOponente = new ValoracionBatalla();
            // Set to the main artist rather than to any opponent, so code reading this summary by
            // artist finds it under the same artist as ConseguirResumenStats_Artista.
            valOponente.ganador = artistaMain;

            // Each division runs only when that mode had at least one playable opponent side.
            if (contadorEasy > 0) valOponente.easyMC1 = mediaEasy / contadorEasy;
            if (contadorHard > 0) valOponente.hardMC1 = mediaHard / contadorHard;
            if (contadorTematicas > 0) valOponente.tematicasMC1 = mediaTematicas / contadorTematicas;
            if (contadorPersonajes > 0) valOponente.personajesMC1 = mediaPersonajes / contadorPersonajes;
            if (contadorSangre > 0) valOponente.sangreMC1 = mediaSangre / contadorSangre;
            if (contadorDeluxe > 0) valOponente.deluxeMC1 = mediaDeluxe / contadorDeluxe;

            // Works from the opponent averages just stored.
            valOponente.sumarPuntosTotal();

            return valOponente;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Default object used as the failure result, matching the artist summary.
        return new ValoracionBatalla();
    }


    // METODOS DE CALCULO DE PUNTUACION ====================================================================================================================================

// ADAPTERS ===========================
        public static void CargarInterfaz_AdapterArtista_BatallasValoradas(Activity activity, View InterfazAsignada, Artista artista)
        {
            // The outer try wraps two inner ones; each section handles its own errors, so a
            // missing view in the first still lets the battle count be drawn.
            try
            {
                // Fills the name, flag and photo of the row; the image helpers receive the
                // activity as their context.
                try {
                    TextView nombre = (TextView) InterfazAsignada.findViewById(R.id.nombre);
                    nombre.setText(artista.nombre_artistico);
                    nombre.setTypeface(Fuentes.coffee);

                    CircleImageView bandera = (CircleImageView) InterfazAsignada.findViewById(R.id.foto_pais);
                    _Aux_Imagenes.CargarFotoPais(activity, artista.nacionalidad, bandera);

                    CircleImageView fotoArtista = (CircleImageView) InterfazAsignada.findViewById(R.id.foto_artista);
                    _Aux_Imagenes.CargarFotoArtista(activity, artista, fotoArtista);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Separate from the identity block so that a missing photo or flag view does not
                // prevent the counts from showing.
                try{

                    TextView fBatallas = (TextView) InterfazAsignada.findViewById(R.id.batallas_valoradas);
                    // Shown on two lines, for example "Batallas valoradas:\n12/30" for 12 rated
                    // out of 30 battles.
                    fBatallas.setText("Batallas valoradas:\n" + artista.batallas_valoradas +"/"+ artista.batallas_totales );
                    fBatallas.setTypeface(Fuentes.nba_font);

                }catch (Exception e) { e.printStackTrace(); }

            } catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * List adapter with one row per artist, each drawn by
         * CargarInterfaz_AdapterArtista_BatallasValoradas; positions map straight to the artist
         * list.
         */
        public static class AdapterArtista_BatallasValoradas extends BaseAdapter {
            protected Activity activity;
            protected ArrayList<Artista> artistas = new ArrayList<>();
            protected ArrayList<ValoracionBatalla> valoraciones = new ArrayList<>();
            private LayoutInflater inflater;

            /**
             * Copies the given lists into the adapter's own lists, so later additions to or
             * removals from the caller's lists do not change the rows; the artists themselves are
             * shared.
             */
            public AdapterArtista_BatallasValoradas(Activity activity, ArrayList<Artista> listaArtistas, ArrayList<ValoracionBatalla> listaValoraciones) {

                this.activity = activity;

                // The lists were created empty just above, so clearing them changes nothing at
                // construction time.
                artistas.clear();
                valoraciones.clear();

                artistas.addAll(listaArtistas);
                valoraciones.addAll(listaValoraciones);
                // Calls getSystemService on the activity passed in, so activity must not be null.
                inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            }

            @Override
            public int getCount() {   return artistas.size();   }
            @Override
            public Object getItem(int position) {        return artistas.get(position);    }
            @Override
            public long getItemId(int position) { return position;  }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Gets a fresh inflater from the activity on each call and inflates a new row
                // without reusing convertView.
                LayoutInflater inflater = (LayoutInflater)activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the row is built without the list's layout
                // parameters.
                View InterfazAsignada = inflater.inflate(R.layout.artistas__item_artista, null);

                try {

                    // Cargamos los datos del artista en la vista
                    Artista artista = artistas.get(position);
                    // On an out-of-range position or failed load the exception is printed and the
                    // blank inflated row is still returned.
                    CargarInterfaz_AdapterArtista_BatallasValoradas(activity, InterfazAsignada, artista);

                }catch (Exception e) {  e.printStackTrace(); }


                // Always returns a view, never null, so the list can always draw the position.
                return InterfazAsignada;
            }


        }
        /**
         * List adapter for ranking rows from the Mejores_ methods, drawing a notice for negative
         * values and otherwise the artist, section, score, rival and round name.
         */
        public static class AdapterArtista_PuntosSeccion extends BaseAdapter {

            protected Activity activity;
            protected ArrayList<Artista_PuntosSeccion> artistas = new ArrayList<>();
            private LayoutInflater inflater;

            private int tipo = 0;
            private int tipo_ronda = 0;

            /**
             * Copies the ranking list as the other adapter does; the notice entry added by
             * Mejores_Lag stays at position 0.
             */
            public AdapterArtista_PuntosSeccion(Activity activity, ArrayList<Artista_PuntosSeccion> listaArtistas) {
                this.activity = activity;
                artistas.clear();
                artistas.addAll(listaArtistas);
                this.tipo_ronda = tipo_ronda;
                inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            }

            /**
             * getItemId returns the position, so ids are not stable if the list is rebuilt.
             */
            @Override public int getCount() {   return artistas.size();   }
            @Override public Object getItem(int position) {        return artistas.get(position);    }
            @Override public long getItemId(int position) { return position;  }
            /**
             * Inflates the artist row first and may replace it with the notice layout once the
             * entry is known.
             */
            @Override public View getView(int position, View convertView, ViewGroup parent) {

                LayoutInflater inflater = (LayoutInflater)activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
                // Row layout used for every entry with a non-negative value.
                View InterfazAsignada = inflater.inflate(R.layout.artistas__item_artista_valor, null);

                try {

                    // Fetched inside the try; a bad position leaves the blank artist row to be
                    // returned.
                    Artista_PuntosSeccion seccion = artistas.get(position);

                    // Elemento de aviso (valor negativo)
                    if (seccion.valor < 0){
                        // Negative valor marks the notice made by the one-argument constructor;
                        // its empty artist and battle are never read because the method returns
                        // here.
                        InterfazAsignada = inflater.inflate(R.layout.item_notificacion, null);
                        TextView textview  = (TextView) InterfazAsignada.findViewById(R.id.textview);
                        // Only the font is set; the text comes from the item_notificacion layout
                        // itself.
                        textview.setTypeface(Fuentes.numeros);
                        // Returns early so that the artist, value and rival sections below never
                        // run for a notice.
                        return InterfazAsignada;
                    }

                    // Artista
                    try{
                        // Each of the three sections has its own try, so a failure in one still
                        // lets the rest of the row be drawn.
                        TextView nombre = (TextView) InterfazAsignada.findViewById(R.id.nombre);
                        nombre.setText(seccion.artista.nombre_artistico);
                        nombre.setTypeface(Fuentes.coffee);

                        CircleImageView bandera = (CircleImageView) InterfazAsignada.findViewById(R.id.foto_pais);
                        _Aux_Imagenes.CargarFotoPais(activity, seccion.artista.nacionalidad, bandera);

                        CircleImageView fotoArtista = (CircleImageView) InterfazAsignada.findViewById(R.id.foto_artista);
                        _Aux_Imagenes.CargarFotoArtista(activity, seccion.artista, fotoArtista);

                    }catch (Exception e) { e.printStackTrace(); }

                    // Modo seccion y valor
                    try{

                        // The section label comes from the apartado passed by the wrapper, for
                        // example "Hard" or "Puesta Escena".
                        TextView mSeccion = (TextView) InterfazAsignada.findViewById(R.id.modalidad_escrito);
                        TextView mValor = (TextView) InterfazAsignada.findViewById(R.id.modalidad);
                        mSeccion.setText( seccion.nombre_seccion );
                        // Uses Java's float to string conversion: 7.5f shows as "7.5" and 8f as
                        // "8.0".
                        mValor.setText("" + seccion.valor );

                        mSeccion.setTypeface(Fuentes.nba_font);
                        mValor.setTypeface(Fuentes.numeros);

                    }catch (Exception e) { e.printStackTrace(); }

                    // Rival y jornada
                    try{

                        TextView jornada = (TextView) InterfazAsignada.findViewById(R.id.jornada_escrita);
                        TextView nombreRival = (TextView) InterfazAsignada.findViewById(R.id.rival);

                        // The battle stored with the ranking entry; the rival and the round name
                        // both come from it.
                        FMS_Batalla batalla = seccion.batallaFms;

                        // Rival
                        Artista rival = new Artista();
                        // The rival is the other side of the battle: if the row's artist won, the
                        // loser is shown, otherwise the winner. Matching is by getIdArtista(), as
                        // in the ranking methods.
                        if (batalla.ganador.getIdArtista() == seccion.artista.getIdArtista())
                            rival = batalla.perdedor;
                        else rival = batalla.ganador;

                        // The rival's name and photo are drawn before the round text, so a failure
                        // building the round name still leaves the rival visible.
                        nombreRival.setText(rival.nombre_artistico);
                        _Aux_Imagenes.CargarFotoArtista(activity, rival,  (CircleImageView) InterfazAsignada.findViewById(R.id.foto_rival));

                        // Jornada
                        jornada.setText(batalla.jornadaFMS.NombreCompeticionEdicionJornada_Abreviatura() );

                        // Fuentes
                        nombreRival.setTypeface(Fuentes.coffee);
                        // Fonts are applied last; if an earlier call in this section throws, they
                        // are not set.
                        jornada.setTypeface(Fuentes.nba_font);


                    }catch (Exception e) { e.printStackTrace(); }



                }catch (Exception e) {  e.printStackTrace(); }


                // Returns the artist row in every non-notice case, even when some sections failed
                // and printed an exception.
                return InterfazAsignada;
            }
        }
// ADAPTERS ===========================

}
