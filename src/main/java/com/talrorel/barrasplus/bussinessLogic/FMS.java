package com.talrorel.barrasplus.bussinessLogic;

import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.Usuario;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.fms.FMS_Competicion;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Static queries over the lists loaded in DataAccess. Each method catches and logs any exception
 * and returns whatever it had built so far, so a failure gives a partial or empty result instead
 * of an exception.
 */
public class FMS {
    // CompeticionesFMSactivasClasificacion
    // devuelve todas las competiciones menos la internacional
    public static ArrayList<FMS_Competicion> CompeticionesFMSactivasClasificacion(){
        ArrayList<FMS_Competicion> competicionLista = new ArrayList<FMS_Competicion>();
        try {
            ArrayList<FMS_Competicion> competicionFMS = Competiciones();
            for (FMS_Competicion competicion : competicionFMS) {
                // The test id > 0 drops competition 0, the internacional, and also any negative
                // id.
                if (competicion.idFMS_Competicion > 0) {
                    competicionLista.add(competicion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return competicionLista;
    }

    // Competiciones
    // conseguir todas las competiciones
    public static ArrayList<FMS_Competicion> Competiciones(){
        // This returns the shared DataAccess list itself, not a copy. Adding to or sorting the
        // result changes it for every caller.
        return DataAccess._competicioneFMS;
    }

    // NumeroBatallas_General
    // conseguir el numero de batallas que hay de todas las competiciones y temporadas
    public static int NumeroBatallas_General(){
        // Sums battles over every edition of every competition, including competition 0. If an
        // edition throws, the count reached so far is returned.
        int numero = 0;
        try {
            ArrayList<FMS_Competicion> competicionLista = Competiciones();
            for (FMS_Competicion competicion : competicionLista) {
                for (FMS_Edicion fmsedicion : competicion.ediciones) {
                    numero = numero + FMS_EdicionFMS.NumeroBatallas_DeLiga_EdicionFMS(fmsedicion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numero;
    }

    // NumeroBatallas_General
    // conseguir el numero de batallas que hay de todas las competiciones y temporadas pasando las valoraciones
    public static int NumeroBatallas_General(ArrayList<ValoracionBatalla> valoraciones){
        int numero = 0;
        try {
            ArrayList<FMS_Competicion> competicionLista = Competiciones();
            for (FMS_Competicion competicion : competicionLista) {
                for (FMS_Edicion fmsedicion : competicion.ediciones) {
                    numero = numero + FMS_EdicionFMS.NumeroBatallas_DeLiga_EdicionFMS(fmsedicion,valoraciones);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numero;
    }

    // MismoVeredicto
    // conseguir el numero de batallas que están valoradas y se ha puesto el mismo y veredcito que el tuyo
    // del de la comunidad cuando no hay resultado fms
    public static int MismoVeredicto(ArrayList<ValoracionBatalla> valoraciones){
        // The counters MismoVeredicto, MismoGanador and DistintoGanador walk the same competition
        // and edition tree. They differ only in which per-edition count they add, and each returns
        // a partial sum if one edition throws.
        int numero = 0;
        try {
            ArrayList<FMS_Competicion> competicionLista = Competiciones();
            for (FMS_Competicion competicion : competicionLista) {
                for (FMS_Edicion fmsEdicion : competicion.ediciones) {
                    numero = numero + FMS_EdicionFMS.MismoVeredicto_EdicionFMS(fmsEdicion,valoraciones);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numero;
    }

    // MismoGanador
    // conseguir el numero de batallas que están valoradas y se ha puesto el mismo ganador que el tuyo/comunidad
    // cuando hay resultado fms
    public static int MismoGanador(ArrayList<ValoracionBatalla> valoraciones){
        int numero = 0;
        try {
            ArrayList<FMS_Competicion> competicionLista = Competiciones();
            for (FMS_Competicion competicion : competicionLista) {
                for (FMS_Edicion fmsEdicion : competicion.ediciones) {
                    numero = numero + FMS_EdicionFMS.MismoGanador_EdicionFMS(fmsEdicion,valoraciones);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numero;
    }

    // DistintoGanador
    // conseguir el numero de batallas que están valoradas y se ha puesto un ganador distinto al tuyo
    // cuando hay resultado fms
    public static int DistintoGanador(ArrayList<ValoracionBatalla> valoraciones){
        int numero = 0;
        try {
            ArrayList<FMS_Competicion> competicionLista = Competiciones();
            for (FMS_Competicion competicion : competicionLista) {
                for (FMS_Edicion fmsEdicion : competicion.ediciones) {
                    numero = numero + FMS_EdicionFMS.DistintoGanador_EdicionFMS(fmsEdicion,valoraciones);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numero;
    }

    // EdicionesActivas
    // conseguir las ediciones que están activas actualmente
    public static ArrayList<FMS_Edicion> EdicionesActivas(boolean incluirInternacional){
        ArrayList<FMS_Edicion> ediciones = new ArrayList<FMS_Edicion>();
        try {
            ArrayList<FMS_Competicion> competicionLista = Competiciones();
            for (FMS_Competicion competicion : competicionLista) {
                for (FMS_Edicion fmsEdicion : competicion.ediciones) {
                    if(!fmsEdicion.terminada){
                        // Competition 0 is kept only when incluirInternacional is true.
                        if(fmsEdicion._competicionFMS.idFMS_Competicion != 0 || incluirInternacional){
                            ediciones.add(fmsEdicion);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ediciones;
    }

    // EdicionesEmpezadas
    // conseguir las ediciones que se han empezado alguna vez,
    // ordenadas por año descendente y, dentro del mismo año, por competición
    public static ArrayList<FMS_Edicion> EdicionesEmpezadas(boolean incluirInternacional){
        ArrayList<FMS_Edicion> ediciones = new ArrayList<FMS_Edicion>();
        try {
            ArrayList<FMS_Competicion> competicionLista = Competiciones();
            for (FMS_Competicion competicion : competicionLista) {
                for (FMS_Edicion fmsEdicion : competicion.ediciones) {
                    // An edition counts as started when its first jornada has at least one battle.
                    // Later jornadas are not checked, and an edition with no jornadas is skipped.
                    if(fmsEdicion.jornadaFMS.size() > 0){
                        if(fmsEdicion.jornadaFMS.get(0).batallas.size() > 0){
                            if(fmsEdicion._competicionFMS.idFMS_Competicion != 0 || incluirInternacional){
                                ediciones.add(fmsEdicion);
                            }
                        }
                    }
                }
            }
            // Example: editions (2021, comp 2), (2020, comp 1), (2021, comp 1) end up as (2021,
            // comp 1), (2021, comp 2), (2020, comp 1).
            Collections.sort(ediciones, new Comparator<FMS_Edicion>() {
                @Override
                public int compare(final FMS_Edicion o1, final FMS_Edicion o2) {
                    if(o2.año == o1.año)
                        return new Integer(o1._competicionFMS.idFMS_Competicion).compareTo(o2._competicionFMS.idFMS_Competicion);
                    else
                        return new Integer(o2.año).compareTo(o1.año);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ediciones;
    }

    // BatallasDesdeJornadas
    // teniendo una lista de jornadas, sacamos todas las batallas de estas y las devolvemos en una lista
    public static ArrayList<FMS_Batalla> BatallasDesdeJornadas(ArrayList<FMS_Jornada> jornadas){
        ArrayList<FMS_Batalla> batallas = new ArrayList<FMS_Batalla>();
        try {
            for (FMS_Jornada jornada : jornadas) {
                ArrayList<FMS_Batalla> batallaJornada = jornada.batallas;
                batallas.addAll(batallaJornada);
            }
            // This uses the natural order of FMS_Batalla, so FMS_Batalla must be Comparable, and
            // the order is whatever its compareTo defines.
            Collections.sort(batallas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batallas;
    }

    // BatallasPendientes
    // este método recorre todas las batallas y consigue las que aún no están jugadas, estarían pendientes de celebrar
    public static ArrayList<FMS_Batalla> BatallasPendientes(){
        ArrayList<FMS_Batalla> pendientes = new ArrayList<FMS_Batalla>();
        try {
            ArrayList<FMS_Batalla> batallas = DataAccess.batallas_fms;
            for (FMS_Batalla batalla : batallas) {
                if(batalla.sin_empezar){
                    pendientes.add(batalla);
                }
            }
            // Earliest jornada date first.
            Collections.sort(pendientes, new Comparator<FMS_Batalla>() {
                @Override
                public int compare(final FMS_Batalla o1, final FMS_Batalla o2) {
                    return o1.jornadaFMS.fecha.compareTo(o2.jornadaFMS.fecha);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pendientes;
    }

    // FiltroBatallas
    // teniendo un filtro nos devuelve las batallas que coinciden en la lista
    public static ArrayList<FMS_Batalla> FiltroBatallas(ArrayList<ValoracionBatalla> valoracionBatallaLista,String nombreArtistaIzquierda,String nombreArtistaDerecha,FMS_Competicion competicion, FMS_Edicion edicion, int jornada, boolean sentidoAscendente){
        ArrayList<FMS_Batalla> resultado = new ArrayList<FMS_Batalla>();
        try {
            int tope = 0;
            // Sorts the caller's list in place by id, highest first. When sentidoAscendente is
            // false it is then reversed to lowest first. The caller sees the new order after the
            // call.
            Collections.sort(valoracionBatallaLista, new Comparator<ValoracionBatalla>() {
                @Override
                public int compare(final ValoracionBatalla o1, final ValoracionBatalla o2) {
                    return new Integer(o2.id).compareTo(o1.id);
                }
            });
            if(!sentidoAscendente){
                Collections.reverse(valoracionBatallaLista);
            }
            for (ValoracionBatalla item : valoracionBatallaLista) {
                try {
                    // If one item throws, it is logged and skipped without stopping the loop or
                    // counting toward tope.
                    FMS_Batalla batalla = item.batallaFMS_Original();
                    if(batalla.contiene(nombreArtistaIzquierda,nombreArtistaDerecha)){
                        // An id of 0 in competicion or edicion, and a jornada of 0, mean no
                        // filter. Because of this, competition 0 cannot be selected on its own
                        // here.
                        if(competicion.idFMS_Competicion == 0 || batalla.jornadaFMS.edicion_fms._competicionFMS.idFMS_Competicion == competicion.idFMS_Competicion){
                            if(edicion.idEdicion == 0 || batalla.jornadaFMS.edicion_fms.idEdicion == edicion.idEdicion){
                                // A jornada stored with a negative number also matches its
                                // positive value, e.g. filter 3 matches a stored -3.
                                if(jornada == 0 || (batalla.jornadaFMS.jornada == jornada || batalla.jornadaFMS.jornada*-1 == jornada)){
                                    // The matching valoracion is written onto the battle object
                                    // itself, which is the same object held in DataAccess.
                                    batalla.valoracionBatalla = item;
                                    resultado.add(batalla);
                                    tope++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Checked after each item, so the loop stops once 101 battles have matched.
                if(tope > 100)
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultado;
    }

    // ConseguirBatallasFMSDisputadas
    // versión con filtros y usuario: de momento siempre devuelve una lista vacía
    public static ArrayList<FMS_Batalla> ConseguirBatallasFMSDisputadas(Artista artista1,Artista artista2, FMS_Competicion competicion, FMS_Edicion edicion, int jornada, boolean sentidoAscendente, Usuario usuario){
        ArrayList<FMS_Batalla> resultado = new ArrayList<FMS_Batalla>();
        return resultado;
    }

    // ConseguirBatallasFMSDisputadas
    // este método recibe como filtro dos artitas y nos devuelve las batallas que se han disputado entre estos dos artistas en ocasiones anteriores
    public static ArrayList<FMS_Batalla> ConseguirBatallasFMSDisputadas(Artista artista1,Artista artista2){
        ArrayList<FMS_Batalla> listaTodasBatallas_enlaquehanparticipado = new ArrayList<FMS_Batalla>();
        try {
            ArrayList<FMS_Batalla> listaBatallas = DataAccess.batallas_fms;
            for (FMS_Batalla batalla : listaBatallas) {
                // Only played battles are kept. This method and the next scan
                // DataAccess.batallas_fms and keep its order.
                if(!batalla.sin_empezar){
                    boolean formapartedebatallaEntreAristas = batalla.contiene(artista1,artista2);
                    if(formapartedebatallaEntreAristas){
                        listaTodasBatallas_enlaquehanparticipado.add(batalla);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listaTodasBatallas_enlaquehanparticipado;
    }

    // ConseguirBatallasFMSArtista
    // este método recibe como filtro un artista y nos devuelve las batallas que ha jugado
    public static ArrayList<FMS_Batalla> ConseguirBatallasFMSArtista(Artista artista){
        ArrayList<FMS_Batalla> lista = new ArrayList<FMS_Batalla>();
        try {
            ArrayList<FMS_Batalla> listaBatallas = DataAccess.batallas_fms;
            for (FMS_Batalla batalla : listaBatallas) {
                if(!batalla.sin_empezar){
                    boolean formapartedebatallaEntreAristas = batalla.contiene(artista);
                    if(formapartedebatallaEntreAristas){
                        lista.add(batalla);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    // ConseguirBatallasFMSEdicion
    // este método recibe una edicion y devuelve las batallas disputadas que contiene, de la más reciente a la más antigua
    public static ArrayList<FMS_Batalla> ConseguirBatallasFMSEdicion(FMS_Edicion edicion){
        ArrayList<FMS_Batalla> lista = new ArrayList<FMS_Batalla>();
        try {
            for (FMS_Jornada jornada : edicion.jornadaFMS) {
                for (FMS_Batalla batalla : jornada.batallas) {
                    if(!batalla.sin_empezar){
                        lista.add(batalla);
                    }
                }
            }
            // Newest jornada date first.
            Collections.sort(lista, new Comparator<FMS_Batalla>() {
                @Override
                public int compare(final FMS_Batalla o1, final FMS_Batalla o2) {
                    return o2.jornadaFMS.fecha.compareTo(o1.jornadaFMS.fecha);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    // Conseguir_BatallasIDs_Disputadas
    // conseguir un listado de todas las batallas que se han celebrado ya
    public static ArrayList<Integer> Conseguir_BatallasIDs_Disputadas(){
        ArrayList<Integer> ids_disputadas = new ArrayList<Integer>();
        try {
            ArrayList<FMS_Batalla> lista = DataAccess.batallas_fms;
            for (FMS_Batalla batalla : lista) {
                if(!batalla.sin_empezar){
                    ids_disputadas.add(batalla.idBatalla_FMS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids_disputadas;
    }

    // FiltroJornadas
    // este método filtra jornadas en función de los paramentros de la lsita, todos deben de coincidir para aparecer en la lista
    public static ArrayList<FMS_Jornada> FiltroJornadas(FMS_Competicion competicion, FMS_Edicion edicion, int jornada){
        ArrayList<FMS_Jornada> listaResultado = new ArrayList<FMS_Jornada>();
        try {
            ArrayList<FMS_Jornada> jornadasLista = DataAccess.jornadaFMS;
            for (FMS_Jornada item : jornadasLista) {
                try {
                    boolean cumpleFiltro = true;
                    // Jornadas dated after the current moment are never listed, whatever the other
                    // filters say.
                    if(item.fecha.after(new Date()))
                        cumpleFiltro = false;
                    if(competicion.idFMS_Competicion != 0){
                        if(item.edicion_fms._competicionFMS.idFMS_Competicion != competicion.idFMS_Competicion){
                            cumpleFiltro = false;
                        }
                    }
                    if(edicion.idEdicion != 0){
                        if(item.edicion_fms.idEdicion != edicion.idEdicion){
                            cumpleFiltro = false;
                        }
                    }
                    if(jornada != 0){
                        // Same rule as in FiltroBatallas: a stored negative jornada number matches
                        // its positive value.
                        if(item.jornada != jornada && item.jornada*-1 != jornada){
                            cumpleFiltro = false;
                        }
                    }
                    if(cumpleFiltro){
                        listaResultado.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Newest jornada date first.
            Collections.sort(listaResultado, new Comparator<FMS_Jornada>() {
                @Override
                public int compare(final FMS_Jornada o1, final FMS_Jornada o2) {
                    return o2.fecha.compareTo(o1.fecha);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listaResultado;
    }

    // ConseguirJornadasFMSEdicion
    // teniendo una edicion concreta nos devuelve todas las jornadas que tiene
    public static ArrayList<FMS_Jornada> ConseguirJornadasFMSEdicion(FMS_Edicion edicion){
        ArrayList<FMS_Jornada> listaResultado = new ArrayList<FMS_Jornada>();
        try {
            // Copies into a new list so that sorting does not reorder edicion.jornadaFMS. Unlike
            // FiltroJornadas, future jornadas are included.
            listaResultado.addAll(edicion.jornadaFMS);

            Collections.sort(listaResultado, new Comparator<FMS_Jornada>() {
                @Override
                public int compare(final FMS_Jornada o1, final FMS_Jornada o2) {
                    return o2.fecha.compareTo(o1.fecha);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listaResultado;
    }

    // ArtistasClasificadosFMSInternacional
    // teniendo la edición internacional sin terminar podemos devolver un listado con los clasificados para la final de la internacional
    public static ArrayList<Artista> ArtistasClasificadosFMSInternacional(){
        // Starts from an empty FMS_Edicion, so if no unfinished internacional edition exists, the
        // result comes from that empty object's clasificados(). If several are unfinished, the
        // last one in the list wins.
        FMS_Edicion _ediciones = new FMS_Edicion();
        try {
            ArrayList<FMS_Edicion> _edicionList = DataAccess.ediciones_fms;
            for (FMS_Edicion edicion : _edicionList) {
                if(edicion._competicionFMS.idFMS_Competicion == 0){ // la competición cero es la internacional
                    if(!edicion.terminada){
                        _ediciones = edicion;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _ediciones.clasificados();
    }

    // ConseguirTodosLosMVPs
    // este método devuelve un listado con los artistas que han sido MVPs de la FMS y la cantidad de veces que han sido seleccionados
    public static ArrayList<Artista_ClasificacionFMS> ConseguirTodosLosMVPs() {
        ArrayList<Artista_ClasificacionFMS> mvps = new ArrayList<Artista_ClasificacionFMS>();
        try {
            ArrayList<FMS_Jornada> _jornadas = DataAccess.jornadaFMS;
            for (FMS_Jornada jornada : _jornadas) {
                // Only jornadas numbered 1 to 9 are counted. Jornada 0, negative numbers and 10 or
                // more are ignored.
                if(jornada.jornada > 0 && jornada.jornada < 10){
                    Artista_ClasificacionFMS artistaMVP = jornada.MVPjornada();
                    // An artist id of 0 means the jornada has no MVP.
                    if(artistaMVP.artista.getIdArtista() != 0){
                        boolean encontrado = false;
                        for (Artista_ClasificacionFMS item : mvps) {
                            if(item.artista.getIdArtista() == artistaMVP.artista.getIdArtista()){
                                item.victorias++;
                                // Example: an artist who is MVP in jornadas 2 and 5, with 30 and
                                // 25 secondary points, ends with victorias 2 and puntosSecundarios
                                // 55.
                                item.puntosSecundarios = item.puntosSecundarios + artistaMVP.puntosSecundarios;
                                encontrado = true;
                            }
                        }
                        if(!encontrado){
                            // The object returned by MVPjornada() is stored and then updated in
                            // place on later matches, so it becomes the running total.
                            artistaMVP.victorias = 1;
                            mvps.add(artistaMVP);
                        }
                    }
                }
            }
            Collections.sort(mvps);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mvps;
    }

    // ClasificacionGeneral(int)
    // teniendo un año nos devuelve la suma de todas las clasificaciones de las distintas competiciones, es importante que la competición id sea distinto de 0, porque eso es la competición internacional
    public static ArrayList<Artista_ClasificacionFMS> ClasificacionGeneral(int anio){
        ArrayList<Artista_ClasificacionFMS> clasificacionGeneral = new ArrayList<Artista_ClasificacionFMS>();
        try {
            for (FMS_Edicion edicion : DataAccess.ediciones_fms) {
                if(edicion.año == anio){
                    if(edicion._competicionFMS.idFMS_Competicion != 0){ // 0 concurso internacional
                        ArrayList<Artista_ClasificacionFMS> clasificacion = edicion.conseguirClasificacion();
                        // Merged by artist id, as in ClasificacionGeneral(valoraciones): an artist who
                        // competed in two competitions that year gets one entry with both totals.
                        for (Artista_ClasificacionFMS artistaEdicion : clasificacion) {
                            boolean encontrado = false;
                            for (Artista_ClasificacionFMS general : clasificacionGeneral) {
                                if(artistaEdicion.artista.getIdArtista() == general.artista.getIdArtista()){
                                    general.victorias = general.victorias +artistaEdicion.victorias;
                                    general.puntosSecundarios = general.puntosSecundarios + artistaEdicion.puntosSecundarios;
                                    encontrado = true;
                                }
                            }
                            if(!encontrado){
                                clasificacionGeneral.add(artistaEdicion);
                            }
                        }
                    }
                }
            }
            Collections.sort(clasificacionGeneral);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clasificacionGeneral;
    }

    // ClasificacionGeneral(valoraciones)
    // suma por artista las clasificaciones de todas las ediciones no internacionales según las valoraciones dadas
    public static ArrayList<Artista_ClasificacionFMS> ClasificacionGeneral(ArrayList<ValoracionBatalla> valoraciones){
        ArrayList<Artista_ClasificacionFMS> clasificacionGeneral = new ArrayList<Artista_ClasificacionFMS>();
        try {
            for (FMS_Edicion edicion : DataAccess.ediciones_fms) {
                // Competition 0 is excluded. Unlike the year version, editions from every year
                // count.
                if(edicion._competicionFMS.idFMS_Competicion != 0){
                    ArrayList<Artista_ClasificacionFMS> clasificacion = edicion.conseguirClasificacion(valoraciones);
                    for (Artista_ClasificacionFMS artistaEdicion : clasificacion) {
                        boolean encontrado = false;
                        for (Artista_ClasificacionFMS general : clasificacionGeneral) {
                            // Artists are merged by id. The first entry seen is kept and
                            // accumulates the later ones, e.g. 4 victorias in one edition and 3 in
                            // another give 7.
                            if(artistaEdicion.artista.getIdArtista() == general.artista.getIdArtista()){
                                general.victorias = general.victorias +artistaEdicion.victorias;
                                general.puntosSecundarios = general.puntosSecundarios + artistaEdicion.puntosSecundarios;
                                encontrado = true;
                            }
                        }
                        if(!encontrado){
                            clasificacionGeneral.add(artistaEdicion);
                        }
                    }
                }
            }
            Collections.sort(clasificacionGeneral);
            int i = 0;
            // Prints the final ranking to standard output, numbered from 1.
            System.out.println("ClasificacionGeneral_FMS");
            for (Artista_ClasificacionFMS item : clasificacionGeneral) {
                i++;
                System.out.println(i+"- "+item.artista.nombre_artistico+" "+item.victorias+"pts  "+item.puntosSecundarios);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clasificacionGeneral;
    }
}
