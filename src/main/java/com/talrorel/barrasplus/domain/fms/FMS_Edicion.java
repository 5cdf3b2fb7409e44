/*
 * Holds one edition of a competition: its jornadas with their battles, plus an optional stored
 * participant list. From these it derives rankings, filtered battle lists, jornada lists and
 * display strings. Most queries walk jornadaFMS and each jornada's batallas, filtering on the
 * amistosa and sin_empezar flags of each battle. The ranking built by conseguirClasificacion is
 * recomputed from scratch by every position, points and battle-count helper. Apart from the
 * constructors and compareTo, each method catches any exception, prints its stack trace and
 * returns what it had built so far or a fixed fallback value instead of throwing.
 */
package com.talrorel.barrasplus.domain.fms;

import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class FMS_Edicion implements Comparable<FMS_Edicion> {
    /**
     * Back reference to the owning competition; Nombre reads the country name through it, and a
     * null value makes Nombre return a blank string.
     */
    public FMS_Competicion _competicionFMS;
    /**
     * Sole key used by compareTo to order editions.
     */
    public int idEdicion = 0;
    public int año = 0;
    public int edicion = 0;
    public boolean terminada = false;
    /**
     * Kept in list order. conseguirBatallas and conseguirBatallasSinTotal index into it by
     * position, and participantes() reads only the element at index 0.
     */
    public ArrayList<FMS_Jornada> jornadaFMS = new ArrayList<>();
    /**
     * Stored participant list. When non-empty, it takes priority over the list participantes()
     * would otherwise derive from the first jornada.
     */
    public ArrayList<Artista> participantes = new ArrayList<>();

    public FMS_Edicion() {

    }

    public FMS_Edicion(int _idEdicion) {
        idEdicion = _idEdicion;
    }

    /**
     * Always returns a new list. If the stored list has entries, an unshuffled copy of it is
     * returned. Otherwise the list is built from the winners and losers of the non-friendly
     * battles of the first jornada and then shuffled. With no jornadas, get(0) throws and the
     * empty list is returned.
     */
    public ArrayList<Artista> participantes(){
        ArrayList<Artista> temparticipantes = new ArrayList<>();
        try {
            temparticipantes.addAll(this.participantes);

            // A stored list short-circuits derivation, so the copy is returned before any shuffle.
            if(temparticipantes.size() != 0)
                return temparticipantes;

            for (FMS_Batalla ba : this.jornadaFMS.get(0).batallas)
                if(!ba.amistosa) {
                    // The contains checks keep an artist who fought several first-jornada battles
                    // from being added more than once.
                    if (!temparticipantes.contains(ba.ganador))
                        temparticipantes.add(ba.ganador);
                    if (!temparticipantes.contains(ba.perdedor))
                        temparticipantes.add(ba.perdedor);
                }
            Collections.shuffle(temparticipantes); //lo baraja aleatoriamente
        }catch (Exception E){
            E.printStackTrace();
        }
        return temparticipantes;
    }

    /**
     * Collects the winner of every started battle in jornadas whose corte is non-zero, friendly
     * battles included. An artist who won several such battles appears once per win.
     */
    public ArrayList<Artista> clasificados() {
        ArrayList<Artista> tempclasificados = new ArrayList<>();

        try {
            for (FMS_Jornada jo : this.jornadaFMS)
                if (jo.corte != 0)
                    for (FMS_Batalla ba : jo.batallas) {
                        if (!ba.sin_empezar)
                            tempclasificados.add(ba.ganador);
                    }
            Collections.shuffle(tempclasificados); //lo baraja aleatoriamente
        }catch (Exception E){
            E.printStackTrace();
        }
        return tempclasificados;
    }

    /**
     * Counts the distinct corte values across all jornadas and adds one, with 0 pre-seeded so that
     * it is never counted. Example: cortes 0, 0, 1, 2 leave 0 already present, add 1 (giving 2)
     * and add 2 (giving 3), so 3 is returned. With no jornadas the result is 1.
     */
    public int cortes() {
        int templast_corte = 1;

        try {
            ArrayList<Integer> tempcortes = new ArrayList<>();
            tempcortes.add(0);
            for (FMS_Jornada jo : this.jornadaFMS)
                if (!tempcortes.contains(jo.corte)) {
                    tempcortes.add(jo.corte);
                    templast_corte++;
                }
        }catch (Exception E){
            E.printStackTrace();
        }
        return templast_corte;
    }

    /**
     * For a non-zero corte, gathers both fighters of each non-friendly battle in jornadas with
     * that corte, then shuffles. Nothing removes repeats, so an artist appears once per battle.
     * For corte 0, returns the stored field itself, not a copy, and an empty list when that field
     * is empty.
     */
    public ArrayList<Artista> participantes(int _corte) {
        try {
            if (_corte != 0) {
                ArrayList<Artista> tempparticipantes = new ArrayList<>();
                for (FMS_Jornada jo : this.jornadaFMS)
                    if (jo.corte == _corte)
                        for (FMS_Batalla ba : jo.batallas)
                            if (!ba.amistosa) {
                                tempparticipantes.add(ba.ganador);
                                tempparticipantes.add(ba.perdedor);
                            }
                Collections.shuffle(tempparticipantes); //lo baraja aleatoriamente
                return tempparticipantes;
            } else {
                if (this.participantes.size() != 0) {
                    return this.participantes;
                }
            }
        }catch (Exception E){
            E.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Builds the league table. Each artist from participantes() gets one row, then each started,
     * non-friendly battle outside the jornada numbered 10 is credited to the rows of its winner
     * and loser. Points go into victorias: 3 for a normal win, 2 for a win with replica, 1 for a
     * loss with replica and 0 for a normal loss. Example: one normal win, one win with replica and
     * one loss with replica give victorias 6, vic 2, der 1 and rep 2. Rows are then put in
     * Artista_ClasificacionFMS natural order.
     */
    public ArrayList<Artista_ClasificacionFMS> conseguirClasificacion() {
        ArrayList<Artista_ClasificacionFMS> tempclasificacion = new ArrayList<>();
        try {

            for (Artista part : this.participantes()) {
                Artista_ClasificacionFMS clas = new Artista_ClasificacionFMS();
                clas.victorias = 0;
                clas.puntosSecundarios = 0;
                clas.artista = part;
                tempclasificacion.add(clas);
            }

            for (FMS_Jornada jo : this.jornadaFMS)
                for (FMS_Batalla ba : jo.batallas) {
                    // The jornada number is read through the battle's own back reference
                    // ba.jornadaFMS, not from the loop variable jo.
                    if (!ba.amistosa)
                        if (!ba.sin_empezar)
                            if(ba.jornadaFMS.jornada != 10)
                            for (Artista_ClasificacionFMS art_cla : tempclasificacion) {
                                // Rows are matched by artist id, not by object identity. A fighter
                                // who is missing from participantes() earns nothing, because no
                                // row matches.
                                if (art_cla.artista.getIdArtista() == ba.ganador.getIdArtista()) {
                                    art_cla.vic++;
                                    if (ba.replica) {
                                        art_cla.victorias += 2;
                                        art_cla.rep++;
                                    } else {
                                        art_cla.victorias += 3;
                                    }
                                    // puntosSecundarios accumulates the battle's own score for
                                    // each side, separately from the league points in victorias.
                                    art_cla.puntosSecundarios += ba.puntos_ganador;
                                }
                                if (art_cla.artista.getIdArtista() == ba.perdedor.getIdArtista()) {
                                    art_cla.der++;
                                    if (ba.replica) {
                                        art_cla.rep++;
                                        art_cla.victorias++;
                                    } else {
                                        art_cla.victorias += 0;
                                    }
                                    art_cla.puntosSecundarios += ba.puntos_perdidos;
                                }
                            }
                }

            Collections.sort(tempclasificacion);
        }catch (Exception E){
            E.printStackTrace();
        }
        return tempclasificacion;
    }

    /**
     * Same scoring as the overload without arguments, but only battles whose idBatalla_FMS is
     * among the ids that Valoraciones.Conseguir_IDsBatallas extracts from the given ratings count.
     * Participants with no matching battles keep a row of zeros.
     */
    public ArrayList<Artista_ClasificacionFMS> conseguirClasificacion(ArrayList<ValoracionBatalla> _valoraciones) {
        ArrayList<Artista_ClasificacionFMS> tempclasificacion = new ArrayList<>();
        try {
            ArrayList<Integer> tvaloracioneIDsClasificacion = Valoraciones.Conseguir_IDsBatallas(_valoraciones);

            for (Artista part : this.participantes()) {
                Artista_ClasificacionFMS clas = new Artista_ClasificacionFMS();
                clas.victorias = 0;
                clas.puntosSecundarios = 0;
                clas.artista = part;
                tempclasificacion.add(clas);
            }

            for (FMS_Jornada jo : this.jornadaFMS)
                for (FMS_Batalla ba : jo.batallas) {
                    if (!ba.amistosa)
                        if (!ba.sin_empezar)
                            if(ba.jornadaFMS.jornada != 10)
                                if(tvaloracioneIDsClasificacion.contains(ba.idBatalla_FMS))
                                    for (Artista_ClasificacionFMS art_cla : tempclasificacion) {
                                        if (art_cla.artista.getIdArtista() == ba.ganador.getIdArtista()) {
                                            art_cla.vic++;
                                            if (ba.replica) {
                                                art_cla.victorias += 2;
                                                art_cla.rep++;
                                            } else {
                                                art_cla.victorias += 3;
                                            }
                                            art_cla.puntosSecundarios += ba.puntos_ganador;
                                        }
                                        if (art_cla.artista.getIdArtista() == ba.perdedor.getIdArtista()) {
                                            art_cla.der++;
                                            if (ba.replica) {
                                                art_cla.rep++;
                                                art_cla.victorias++;
                                            } else {
                                                art_cla.victorias += 0;
                                            }
                                            art_cla.puntosSecundarios += ba.puntos_perdidos;
                                        }
                                    }
                }

            Collections.sort(tempclasificacion);
        }catch (Exception E){
            E.printStackTrace();
        }
        return tempclasificacion;
    }

    /**
     * Same scoring as the overload without arguments. When the flag is true, the rows keep the
     * natural order; when false, they are ordered by puntosSecundarios, highest first.
     */
    public ArrayList<Artista_ClasificacionFMS> conseguirClasificacion(boolean _clasificaciones) {
        ArrayList<Artista_ClasificacionFMS> tempclasificacion = new ArrayList<>();
        try {

            for (Artista part : this.participantes()) {
                Artista_ClasificacionFMS clas = new Artista_ClasificacionFMS();
                clas.victorias = 0;
                clas.puntosSecundarios = 0;
                clas.artista = part;
                tempclasificacion.add(clas);
            }

            for (FMS_Jornada jo : this.jornadaFMS)
                for (FMS_Batalla ba : jo.batallas) {
                    if (!ba.amistosa)
                        if (!ba.sin_empezar)
                            if(ba.jornadaFMS.jornada != 10)
                            for (Artista_ClasificacionFMS art_cla : tempclasificacion) {
                                if (art_cla.artista.getIdArtista() == ba.ganador.getIdArtista()) {
                                    art_cla.vic++;
                                    if (ba.replica) {
                                        art_cla.victorias += 2;
                                        art_cla.rep++;
                                    } else {
                                        art_cla.victorias += 3;
                                    }
                                    art_cla.puntosSecundarios += ba.puntos_ganador;
                                }
                                if (art_cla.artista.getIdArtista() == ba.perdedor.getIdArtista()) {
                                    art_cla.der++;
                                    if (ba.replica) {
                                        art_cla.rep++;
                                        art_cla.victorias++;
                                    } else {
                                        art_cla.victorias += 0;
                                    }
                                    art_cla.puntosSecundarios += ba.puntos_perdidos;
                                }
                            }
                }


            if (_clasificaciones) Collections.sort(tempclasificacion);
            else
                Collections.sort(tempclasificacion, new Comparator<Artista_ClasificacionFMS>() {
                    @Override
                    public int compare(Artista_ClasificacionFMS emp1, Artista_ClasificacionFMS emp2) {
                        // Comparing emp2 against emp1 inverts the order. Example: rows with 12.5
                        // and 9 secondary points come out with the 12.5 row first.
                        Float val1 = emp2.puntosSecundarios;
                        Float val2 = emp1.puntosSecundarios;
                        return new Float(val1).compareTo(val2);
                    }
                });
        }catch (Exception E){
            E.printStackTrace();
        }
        return tempclasificacion;
    }

    /**
     * The position is zero-based in the sorted table. An out-of-range index is caught, and a new
     * empty Artista is returned instead.
     */
    public Artista clasificadoPosicion(int _posicion) {
        try {
            return conseguirClasificacion().get(_posicion).artista;
        }catch (Exception E){
            E.printStackTrace();
        }
        return new Artista();
    }

    /**
     * Returns the artist's one-based rank, matched by id. Returns 0 when the artist has no row in
     * the table.
     */
    public int posicionArtistaClasificacion(Artista arti) {
        try {
            ArrayList<Artista_ClasificacionFMS> classificacion = conseguirClasificacion();
            for (int u = 0; u < classificacion.size(); u++)
                if (classificacion.get(u).artista.getIdArtista() == arti.getIdArtista()) {
                    return u + 1;
                }
        }catch (Exception E){
            E.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the league points (victorias) from the table, not the number of wins; 0 when the
     * artist is not found.
     */
    public int puntosArtistaClasificacion(Artista arti) {
        try {
            ArrayList<Artista_ClasificacionFMS> classificacion = conseguirClasificacion();
            for (int u = 0; u < classificacion.size(); u++)
                if (classificacion.get(u).artista.getIdArtista() == arti.getIdArtista())
                    return classificacion.get(u).victorias;
        }catch (Exception E){
            E.printStackTrace();
        }
        return 0;
    }

    /**
     * Counts the artist's scored battles as wins plus losses from the table, which excludes
     * friendly, unstarted and jornada 10 battles. Falls back to 1 when the artist is not found.
     */
    public int numeroDeBatallas(Artista _artista) {
        try {
            ArrayList<Artista_ClasificacionFMS> classificacion = conseguirClasificacion();
            for (int u = 0; u < classificacion.size(); u++)
                if (classificacion.get(u).artista.getIdArtista() == _artista.getIdArtista())
                    return classificacion.get(u).vic + classificacion.get(u).der;
        }catch (Exception E){
            E.printStackTrace();
        }
        return 1;
    }

    /**
     * The jornada argument is one-based, and 0 means every battle of every jornada, friendly ones
     * included. For a non-zero value, the jornada's own batallas list is returned, not a copy.
     */
    public ArrayList<FMS_Batalla> conseguirBatallas(int _jornada) {
        try {
            if (_jornada == 0) {
                ArrayList<FMS_Batalla> temp_partBatallas = new ArrayList<>();
                for (FMS_Jornada jo : this.jornadaFMS)
                    for (FMS_Batalla ba : jo.batallas) {
                        temp_partBatallas.add(ba);
                    }
                return temp_partBatallas;
            }
            return jornadaFMS.get(_jornada - 1).batallas;
        }catch (Exception E){
            E.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Unlike conseguirBatallas, the index is zero-based and 0 has no "all battles" meaning.
     */
    public ArrayList<FMS_Batalla> conseguirBatallasSinTotal(int _jornada) {
        try {
            return jornadaFMS.get(_jornada).batallas;
        }catch (Exception E){
            E.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Flattens every jornada's non-friendly battles into a new list, in jornada order.
     */
    public ArrayList<FMS_Batalla> conseguirBatallasLiga() {
        ArrayList<FMS_Batalla> temp_partbatallas = new ArrayList<>();
        try{
        for (FMS_Jornada jo : this.jornadaFMS)
            for (FMS_Batalla ba : jo.batallas)
                if (!ba.amistosa)
                    temp_partbatallas.add(ba);
        } catch (Exception E) {
            E.printStackTrace();
        }
        return temp_partbatallas;
    }

    /**
     * Flattens every jornada's friendly battles into a new list, in jornada order.
     */
    public ArrayList<FMS_Batalla> conseguirBatallasAmistosa() {
        ArrayList<FMS_Batalla> temp_partbatallas = new ArrayList<>();
        try {
            for (FMS_Jornada jo : this.jornadaFMS)
                for (FMS_Batalla ba : jo.batallas)
                    if (ba.amistosa)
                        temp_partbatallas.add(ba);
        } catch (Exception E) {
            E.printStackTrace();
        }
        return temp_partbatallas;

    }

    /**
     * Orders editions by descending idEdicion, so sorting puts the highest id first. A null
     * argument makes this edition come first, and equal ids compare as 1.
     */
    @Override
    public int compareTo(FMS_Edicion COM) {
        if(COM == null)
            return -1;

        try{
        if (idEdicion > COM.idEdicion)
            return -1;
        else {
            return 1;
        }
        }catch (Exception E){
            return -1;
        }
    }

    /**
     * Asks each jornada for its MVP and merges results by artist id; an artist id of 0 is skipped.
     * The first object seen for an artist is kept. Its victorias becomes the number of jornadas
     * that artist was MVP, and its puntosSecundarios sums the points from all those jornadas. The
     * merged list is then sorted in natural order.
     */
    public ArrayList<Artista_ClasificacionFMS> ConseguirMVPs(){
        ArrayList<Artista_ClasificacionFMS> mvps = new ArrayList<>();
        try{
            for(FMS_Jornada jo : jornadaFMS){
                Artista_ClasificacionFMS mvp = jo.MVPjornada();
                if(mvp.artista.getIdArtista() != 0){
                    boolean existe = false;
                    for(Artista_ClasificacionFMS ma : mvps)
                        if(ma.artista.getIdArtista() == mvp.artista.getIdArtista()){
                            ma.victorias++;
                            ma.puntosSecundarios += mvp.puntosSecundarios;
                            existe = true;
                        }

                    if(!existe){
                        mvp.victorias = 1;
                        mvps.add(mvp);}
                }
            }
            Collections.sort(mvps);
        }catch ( Exception E){
            E.printStackTrace();
        }
        return mvps;
    }

    /**
     * Returns the first jornada in list order that still has an unstarted battle, friendly ones
     * included. A new empty FMS_Jornada is returned when every battle has started.
     */
    public FMS_Jornada proximaJornada(){
        try{
            for (FMS_Jornada jo : this.jornadaFMS)
                for (FMS_Batalla ba : jo.batallas)
                    if(ba.sin_empezar)
                        return jo;
        } catch (Exception E) {
            E.printStackTrace();
        }

        return new FMS_Jornada();
    }

    /**
     * Prefers the jornada numbered 9, wherever it sits in the list, and otherwise takes the last
     * element. With no jornadas, get(-1) throws and a new empty FMS_Jornada is returned.
     */
    public FMS_Jornada ultimaJornada(){
        try{
            for (FMS_Jornada jo : this.jornadaFMS)
                if(jo.jornada == 9)
                        return jo;

            return jornadaFMS.get(jornadaFMS.size()-1);
        } catch (Exception E) {
            E.printStackTrace();
        }

        return new FMS_Jornada();
    }

    /**
     * Collects unstarted battles across all jornadas. Friendly battles are included only when the
     * flag is true.
     */
    public ArrayList<FMS_Batalla> FuturasBatallas(boolean _amistosas){
        ArrayList<FMS_Batalla> temp_futuras= new ArrayList<>();
        try{
        for (FMS_Jornada jo : this.jornadaFMS)
            for (FMS_Batalla ba : jo.batallas)
                if(ba.sin_empezar && (!ba.amistosa || _amistosas))
                    temp_futuras.add(ba);
        } catch (Exception E) {
            E.printStackTrace();
        }

        return temp_futuras;
    }

    /**
     * Keeps each jornada other than the one numbered 10 that has at least one started non-friendly
     * battle. The result is sorted in reverse of FMS_Jornada natural order.
     */
    public ArrayList<FMS_Jornada> JornadasDisputadas() {
        ArrayList<FMS_Jornada> jornadas = new ArrayList<>();

        try {
            for (FMS_Jornada jo : this.jornadaFMS) {
                if (jo.batallas.size() > 0 && jo.jornada != 10) {
                    boolean disputada = false;
                    for (FMS_Batalla ba : jo.batallas)
                        if (!ba.amistosa)
                            if (!ba.sin_empezar) {
                                disputada = true;
                                break;
                            }

                    if (disputada)
                        jornadas.add(jo);
                }
            }
        Collections.sort(jornadas, Collections.reverseOrder());
        }catch (Exception E){
            E.printStackTrace();
        }
        return jornadas;
    }

    /**
     * Counts jornadas by the same test as JornadasDisputadas, additionally skipping those flagged
     * recuperatoria.
     */
    public int JornadasDisputadas_SinRecuperatorias() {
        int tcontador = 0;


        try {
            for (FMS_Jornada jo : this.jornadaFMS) {
                if (jo.batallas.size() > 0 && jo.jornada != 10 && !jo.recuperatoria) {
                    boolean disputada = false;
                    for (FMS_Batalla ba : jo.batallas)
                        if (!ba.amistosa)
                            if (!ba.sin_empezar) {
                                disputada = true;
                                break;
                            }

                    if (disputada)
                        tcontador++;
                }
            }

        }catch (Exception E){
            E.printStackTrace();
        }
        return tcontador;
    }

    /**
     * Index 0 holds the "TOTAL" label, followed by the names of the played jornadas. The entries
     * line up index for index with TotalJornadasJornada, whose index 0 is a blank jornada.
     */
    public ArrayList<String> TotalJornadasString() {
        ArrayList<String> jornadas = new ArrayList<>();

        try {
            jornadas.add("TOTAL");

            for (FMS_Jornada ba : JornadasDisputadas())
                jornadas.add(ba.Nombre());

        }catch (Exception E){
            E.printStackTrace();
        }
        return jornadas;
    }

    /**
     * Index 0 is a new blank FMS_Jornada standing for the total view, followed by the played
     * jornadas in the same order as TotalJornadasString.
     */
    public ArrayList<FMS_Jornada> TotalJornadasJornada() {
        ArrayList<FMS_Jornada> jornadas = new ArrayList<>();

        try {
            FMS_Jornada totaliza = new FMS_Jornada();
            jornadas.add(totaliza);

            for (FMS_Jornada ba : JornadasDisputadas())
                jornadas.add(ba);

        }catch (Exception E){
            E.printStackTrace();
        }
        return jornadas;
    }

    /**
     * Spells out ranks 1 to 10 from posicionArtistaClasificacion as Spanish ordinal words. Any
     * other rank, including 0 for an unranked artist, gives a blank string.
     */
    public String PosicionArtista(Artista artista) {

        try {
            int pos = posicionArtistaClasificacion(artista);

            switch (pos) {
                case 1:
                    return "Primero";

                case 2:
                    return "Segundo";

                case 3:
                    return "Tercero";

                case 4:
                    return "Cuarto";

                case 5:
                    return "Quinto";

                case 6:
                    return "Sexto";

                case 7:
                    return "Septimo";

                case 8:
                    return "Octavo";

                case 9:
                    return "Noveno";

                case 10:
                    return "Decimo";

                default:
                    return "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only ranks 1 to 4 map to a bundled image asset path; any other rank gives a blank string.
     */
    public String PosicionArtistaFoto(Artista artista) {

        try {
            int pos = posicionArtistaClasificacion(artista);

            switch (pos) {
                case 1:
                    return "file:///android_asset/img/puesto1.png";

                case 2:
                    return "file:///android_asset/img/puesto2.png";

                case 3:
                    return "file:///android_asset/img/puesto3.png";

                case 4:
                    return "file:///android_asset/img/puesto4.png";

                default:
                    return "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Combines the owning competition's country name in upper case with the year. Any exception,
     * such as a null competition or country, yields a blank string.
     */
    public String Nombre() {
        try {
            return "FMS " + _competicionFMS.pais.nombre.toUpperCase() + " " +  año;
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }
}
