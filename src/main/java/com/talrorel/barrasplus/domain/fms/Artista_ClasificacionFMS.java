package com.talrorel.barrasplus.domain.fms;

import com.talrorel.barrasplus.domain.Artista;

public class Artista_ClasificacionFMS implements Comparable<Artista_ClasificacionFMS>{
    public Artista artista;
    public int victorias =0;
    public float puntosSecundarios = 0;//Desempate
    public int vic = 0; //VictoriasStarsUp
    public int der = 0; //DerrotasStarsUp
    public int rep = 0; //RepeticionStarsUp

    public Artista_ClasificacionFMS(){
        artista= new Artista();
        victorias=0;
        puntosSecundarios=0;
        vic = 0; //VictoriasStarsUp
        der = 0; //DerrotasStarsUp
        rep = 0; //RepeticionStarsUp
    }
    /**
     * v is stored as the tiebreak points, not as wins.
     */
    public Artista_ClasificacionFMS(int v){
        artista= new Artista();
        victorias=0;
        puntosSecundarios=v;
        vic = 0; //VictoriasStarsUp
        der = 0; //DerrotasStarsUp
        rep = 0; //RepeticionStarsUp
    }

    @Override
    public int compareTo(Artista_ClasificacionFMS o) {
        // A null argument sorts ahead of this entry. Equal wins and equal tiebreak points are a
        // tie (0), so the order is the same whichever side is asked.
        if (o==null)return -1;
        try{
            // Orders by most wins first, then by the higher puntosSecundarios as the tiebreak.
            if(victorias > o.victorias)return -1;
            else{
                if(victorias==o.victorias){
                    if(puntosSecundarios>o.puntosSecundarios)return -1;
                    else if(puntosSecundarios<o.puntosSecundarios)return 1;
                    else return 0;
                }
                else return 1;
            }
        }catch (Exception e){e.printStackTrace();}
        return -1;
    }
}
