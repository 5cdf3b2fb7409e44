/*
 * Represents one battle between a winner and a loser artist within a jornada, with its scores,
 * YouTube link, vote tallies and, for tournaments, a round code. Derived values come from these
 * fields: rondas() picks round formats from torneo_fms, ronda and the edition year, and foto()
 * builds a thumbnail URL from the video id that parteImportanteLink() pulls out of the link.
 * compareTo orders battles by the jornada date and then by round. equals and the contiene
 * overloads match battles by id or by artist. Most methods catch exceptions and return a default
 * value instead of throwing.
 */
package com.talrorel.barrasplus.domain.fms;

import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;

import java.util.ArrayList;
import java.util.Date;

public class FMS_Batalla implements Comparable<FMS_Batalla>  {

    public int idBatalla_FMS = 0;
    public float puntos_ganador = 0;
    public float puntos_perdidos = 0;
    public String link_youtube = "";

    public FMS_Jornada jornadaFMS = new FMS_Jornada();

    public Artista ganador = new Artista();
    public Artista perdedor = new Artista();
    public boolean replica = false;
    public boolean sin_empezar = false;

    public boolean amistosa = false;
    public ValoracionBatalla valoracionBatalla = new ValoracionBatalla();
    public boolean publico = false;
    public int res3_0 = 0;
    public int res2_1 = 0;
    public int res1_2 = 0;
    public int res0_3 = 0;

    public boolean torneo_fms = false;
    public int ronda = 0;

    //INICIO CONTRUCTORES
    public FMS_Batalla(){}

    public FMS_Batalla(int idBatalla_FMS){this.idBatalla_FMS = idBatalla_FMS;}
    //FIN CONSTRUCTORES

    //INICIO GETTERS
    public ArrayList<String> rondas(){
        ArrayList<String> rondas_posibles = new ArrayList<>();
        try{
            // Non-tournament battles and tournament finals (ronda 1) get the full six-format list.
            // Other tournament rounds get shorter lists.
            if (!torneo_fms || ronda == 1) {
                rondas_posibles.add("Easy Mode");
                rondas_posibles.add("Hard Mode");
                rondas_posibles.add("Tematicas");
                // A new battle (id 0) or an edition from 2020 on lists "Random Mode". Older
                // editions list "Personajes" instead, so battle 12 in a 2019 edition gets
                // "Personajes".
                if(idBatalla_FMS == 0 || jornadaFMS.edicion_fms.año>=2020) rondas_posibles.add("Random Mode"); else rondas_posibles.add("Personajes");
                rondas_posibles.add("Sangre");
                rondas_posibles.add("Deluxe");
            }
            else {
                // Only rounds 2, 3 and 4 add formats here. Any other round code returns an empty
                // list.
                if(ronda == 2){
                    rondas_posibles.add("Hard Mode");
                    rondas_posibles.add("Xtreme Mode");
                    rondas_posibles.add("Sangre");
                    rondas_posibles.add("Deluxe");
                }
                if(ronda == 3){
                    rondas_posibles.add("Hard Mode");
                    rondas_posibles.add("Random Mode");
                    rondas_posibles.add("Sangre");
                }
                if(ronda == 4){
                    rondas_posibles.add("Easy Mode");
                    rondas_posibles.add("Tematicas");
                    rondas_posibles.add("Deluxe");
                }
            };
        }catch (Exception e){e.printStackTrace();}
        return rondas_posibles;
    }
    public int conseguirAño(){
        return jornadaFMS.conseguirAño();
    }
    public Date fecha() {return jornadaFMS.fecha;}
    public String foto() {return ("https://img.youtube.com/vi/" + parteImportanteLink() + "/maxresdefault.jpg");}
    public String parteImportanteLink(){
        try {
            // Keeps the text after the first "=" up to the next "&", so "v=abc&list=x" gives "abc".
            // Without "=", the short-link prefix is stripped instead. A link ending in "=" throws
            // and falls through to "".
            if (link_youtube.contains("=")) return link_youtube.split("=")[1].split("&")[0];
            else return link_youtube.replace("https://youtu.be/","");
        }
        catch (Exception e){e.printStackTrace();}
        return "";
    }
    //FIN GETTERS

    //INICIO COMEPRATORES, EQUALS, CONTAINT
    @Override
    public int compareTo(FMS_Batalla o) {
        try {
            // A null jornada date throws a NullPointerException, which is caught, and the pair
            // then compares as equal.
            if(this.jornadaFMS.fecha.before(o.jornadaFMS.fecha)) return -1;
            else if(this.jornadaFMS.fecha.after(o.jornadaFMS.fecha)) return 1;
            else {
                // On the same date, tournament battles sort by ascending round code, so a final
                // (1) comes before a semifinal (2). Only this side's torneo_fms is checked.
                // Non-tournament battles on the same date tie.
                if(this.torneo_fms){
                    return new Integer(this.ronda).compareTo(Integer.valueOf(o.ronda));
                }
                return 0;
            }
        } catch (Exception e) {e.printStackTrace();}
        return 0;
    }
    @Override
    public boolean equals(Object obj) {
        boolean res = false;
        if (obj == null) return res;
        try {
            // Equality depends on the id alone, so two unsaved battles with id 0 count as equal.
            if (obj instanceof FMS_Batalla && (this.idBatalla_FMS == ((FMS_Batalla) obj).idBatalla_FMS))
                res = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
    public boolean contiene(Artista artista) {
        try {
            // True when the artist's id matches either side. A null artist throws and is caught,
            // which gives false.
            if (this.ganador.getIdArtista() == artista.getIdArtista() || this.perdedor.getIdArtista() == artista.getIdArtista())
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public boolean contiene(Artista artista1, Artista artista2) {
        try {
            // An artist whose getIdArtista() is 0 counts as already present. So passing one such
            // artist checks only the other, and passing two always gives true.
            boolean res1 = (artista1.getIdArtista() == 0), res2 = (artista2.getIdArtista() == 0);
            if (this.ganador.getIdArtista() == artista1.getIdArtista() || this.perdedor.getIdArtista() == artista1.getIdArtista())
                res1 = true;
            if (this.ganador.getIdArtista() == artista2.getIdArtista() || this.perdedor.getIdArtista() == artista2.getIdArtista())
                res2 = true;
            if (res1 && res2) return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public boolean contiene(String artista1, String artista2) {
        boolean res = false;
        try {
            // Both lowercased names are joined with spaces, and each argument only has to be a
            // substring of the joined text. Text that spans both names therefore matches, and an
            // empty argument always matches.
            String nombre = this.ganador.nombre_artistico.toLowerCase() + " " + this.perdedor.nombre_artistico.toLowerCase() + " ";
            String art1 = artista1.toLowerCase(), art2 = artista2.toLowerCase();
            System.out.println("contiene: ");
            System.out.println("nombre: "+nombre);
            System.out.println("artista1: "+art1 + "    artista2: "+art2);
            System.out.println("res: "+(nombre.contains(art1)&&nombre.contains(art2)));

            if(nombre.contains(art1)&&nombre.contains(art2)) res =true ;
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String rondaBatalla(){
        try {
            // Maps round codes to display labels. Code 100 marks a friendly battle, and any
            // unlisted code gives "".
            switch (ronda){
                case 1:
                    return "Final";
                case 2:
                    return "Semifinal";
                case 3:
                    return "Cuartos";
                case 4:
                    return "Octavos";
                case 5:
                    return "Dieciseisavos";
                case 6:
                    return "3º y 4º puesto";
                case 7:
                    return "5º puesto";
                case 8:
                    return "Ronda de 24";
                case 100:
                    return "Amistosa";
                default:
                    return "";
            }
        }catch (Exception e){e.printStackTrace();}
        return "";
    }
    //FIN COMEPRATORES, EQUALS, CONTAINT

}
